/*
 * Holds one hole name, which is set directly or copied from a HoleInforItem's hole name through
 * CopyValue.
 */
package com.ixvovo.necly.ptms.utils;

import com.ixvovo.necly.ptms.DataModel.HoleInforItem;

public class ContentItem_HoleName {
    private String m_HoleName = "";

    public ContentItem_HoleName(String name) {
        m_HoleName = name;
    }
    public void CopyValue(HoleInforItem item) {
        m_HoleName = item.GetHoleName();
    }
    public void SetHoleName(String name) {
        m_HoleName = name;
    }
    public String GetHoleName() {
        return m_HoleName;
    }
}
