/*
 * Holds one item name, which is set directly or copied from another instance of this class through
 * CopyValue.
 */
package com.ixvovo.necly.ptms.utils;

public class ContentItem_ItemName {
    private String m_ItemName = "";

    public ContentItem_ItemName(String name) {
        m_ItemName = name;
    }

    public void CopyValue(ContentItem_ItemName item) {
        m_ItemName = item.GetItemName();
    }
    public void SetItemName(String name) {
        m_ItemName = name;
    }
    public String GetItemName() {
        return m_ItemName;
    }
}
