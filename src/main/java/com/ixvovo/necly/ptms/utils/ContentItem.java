/*
 * Holds the name and description for one list row, which is either a section heading or a plain
 * entry. The one-argument constructor makes a heading with an empty description. The other
 * constructors make entries, and the two that take a project record build the description from its
 * hole count.
 */
package com.ixvovo.necly.ptms.utils;

import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;

// isSection 标明该条目是分组标题还是普通条目
public class ContentItem {
    public boolean isSection = false;
    public String name = null;
    public String desc = null;

    /**
     * Builds a section heading; desc is set to an empty string rather than left null, so readers
     * of GetDescription get text.
     */
    public ContentItem(String name) {
        this.name = name;
        this.desc = "";
        isSection = true;
    }

    /**
     * Builds a plain entry, and isSection keeps its default of false.
     */
    public ContentItem(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * The description is the fixed label "孔数量：" followed by the hole count, so a count of 12 gives
     * "孔数量：12". If the project name is null, the description text is used as the name as well.
     */
    public ContentItem(ProjectInforItem inforItem) {
        String Item_Name = inforItem.GetProjectName();
        String Item_Desc = "孔数量："+inforItem.GetHoleCount();
        if(Item_Name == null && Item_Desc == null) {
            Item_Name = "Null";
            Item_Desc = "Null";
        }else if(Item_Name == null) {
            Item_Name = Item_Desc;
        }else if(Item_Desc == null) {
            Item_Name = "Null";
            Item_Desc = "Null";
        }
        this.name = Item_Name;
        this.desc = Item_Desc;
        isSection = false;
    }

    /**
     * Works like the project constructor above, but the caller's prefix replaces the fixed label;
     * prefix "Holes: " and a count of 3 give "Holes: 3".
     */
    public ContentItem(ProjectInforItem inforItem,String prefix) {
        String Item_Name = inforItem.GetProjectName();
        String Item_Desc = prefix+inforItem.GetHoleCount();
        if(Item_Name == null && Item_Desc == null) {
            Item_Name = "Null";
            Item_Desc = "Null";
        }else if(Item_Name == null) {
            Item_Name = Item_Desc;
        }else if(Item_Desc == null) {
            Item_Name = "Null";
            Item_Desc = "Null";
        }
        this.name = Item_Name;
        this.desc = Item_Desc;
        isSection = false;
    }

    public void SetName(String newName) {
        name = newName;
    }
    public void SetDescription(String newDesc) {
        desc = newDesc;
    }

    public String GetName() {
        return name;
    }
    public String GetDescription() {
        return desc;
    }
}
