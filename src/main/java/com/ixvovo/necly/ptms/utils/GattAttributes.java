/*
 * Static table that maps BLE service, characteristic and descriptor UUID strings to readable names
 * for debug output. The table is filled once when the class loads. lookup lower-cases the given
 * UUID and returns the caller's default for any UUID not in the table.
 */
package com.ixvovo.necly.ptms.utils;

import com.ixvovo.necly.ptms.MainActivity;

import java.util.HashMap;

/**
 * BLE GATT 服务与特征值 UUID 对应的名称(调试信息用)
 */
public class GattAttributes {

    /**
     * Every key is stored in lower case, which lookup depends on to match input written in upper
     * or mixed case.
     */
    private static HashMap<String, String> m_Attributes = new HashMap<>();

    static {
        // 标准服务
        m_Attributes.put("00001800-0000-1000-8000-00805f9b34fb", "Generic Access");
        m_Attributes.put("00001801-0000-1000-8000-00805f9b34fb", "Generic Attribute");
        // 标准特征值与描述符
        m_Attributes.put("00002a00-0000-1000-8000-00805f9b34fb", "Device Name");
        m_Attributes.put("00002a01-0000-1000-8000-00805f9b34fb", "Appearance");
        m_Attributes.put("00002a04-0000-1000-8000-00805f9b34fb", "Peripheral Preferred Connection Parameters");
        m_Attributes.put("00002a05-0000-1000-8000-00805f9b34fb", "Service Changed");
        m_Attributes.put("00002902-0000-1000-8000-00805f9b34fb", "Client Characteristic Configuration");
        // 探头串口服务
        m_Attributes.put("0003cdd0-0000-1000-8000-00805f9b0131", "BleUart Service");
        m_Attributes.put("0003cdd1-0000-1000-8000-00805f9b0131", "BleUart Notify");
        m_Attributes.put("0003cdd2-0000-1000-8000-00805f9b0131", "BleUart Write");
    }

    // 查找 UUID 的名称, 不认识的返回 defaultName (大小写均可)
    public static String lookup(String uuid, String defaultName) {
        // Lower-casing uses a fixed English locale, so the result does not change with the device
        // language. A null uuid throws NullPointerException here.
        String name = m_Attributes.get(uuid.toLowerCase(MainActivity.MyLocale_EN));
        return name == null ? defaultName : name;
    }
}
