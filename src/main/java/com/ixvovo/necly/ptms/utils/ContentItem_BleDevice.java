/*
 * Holds the name and description for a list row, like ContentItem, and can also be built from a
 * Bluetooth device. For a device, the device name becomes the row name and the hardware address
 * becomes the description. A device without a name turns into a heading-style row with an empty
 * name.
 */
package com.ixvovo.necly.ptms.utils;

import android.bluetooth.BluetoothDevice;

import com.ixvovo.necly.ptms.DataModel.ProjectInforItem;

public class ContentItem_BleDevice {
    public boolean isSection = false;
    public String name = null;
    public String desc = null;

    /**
     * Builds a section heading with an empty description.
     */
    public ContentItem_BleDevice(String name) {
        this.name = name;
        this.desc = "";
        isSection = true;
    }

    /**
     * Builds a plain entry; isSection stays false.
     */
    public ContentItem_BleDevice(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    /**
     * If both the name and the address are null, both fields become the text "Null", and the same
     * happens when there is a name but no address. If there is an address but no name, the address
     * stays as the description, the name becomes an empty string and isSection is set to true, so
     * the row is flagged as a heading.
     */
    public ContentItem_BleDevice(BluetoothDevice device) {
        isSection = false;
        String Item_Name = device.getName();
        String Item_Desc = device.getAddress();
        if(Item_Name == null && Item_Desc == null) {
            Item_Name = "Null";
            Item_Desc = "Null";
        }else if(Item_Name == null) {
            Item_Name = "";
            isSection = true;
        }else if(Item_Desc == null) {
            Item_Name = "Null";
            Item_Desc = "Null";
        }
        this.name = Item_Name;
        this.desc = Item_Desc;
    }

    /**
     * Builds the description in the same way as the ContentItem project constructor: "孔数量："
     * followed by the hole count. A null project name is replaced by that description text.
     */
    public ContentItem_BleDevice(ProjectInforItem inforItem) {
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
