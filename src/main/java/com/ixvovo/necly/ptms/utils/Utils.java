/*
 * Stateless helpers. One gives number-format symbols for a fixed English locale, so formatting
 * does not follow the device language. Another decodes received bytes with a named charset and
 * falls back to US-ASCII. The third renders bytes as spaced upper-case hex for display.
 */
package com.ixvovo.necly.ptms.utils;

import com.ixvovo.necly.ptms.MainActivity;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormatSymbols;

/**
 * 通用小工具: 数字格式符号与字节数组转换
 */
public class Utils {

    // 英文数字符号, 小数点固定为 '.', 与设备语言无关
    public static DecimalFormatSymbols getDecimalFormatSymbols_EN() {
        return new DecimalFormatSymbols(MainActivity.MyLocale_EN);
    }

    // 按指定字符集(如 gb2312)把接收到的字节转为文本; 字符集不可用时按 US-ASCII 转换
    public static String byteToString(byte[] data, String charsetName) {
        try {
            // An unknown charset name throws UnsupportedEncodingException. Any exception here
            // falls back to ASCII decoding instead of reaching the caller.
            return new String(data, charsetName);
        } catch (Exception e) {
            return new String(data, StandardCharsets.US_ASCII);
        }
    }

    // 十六进制显示: 每个字节两位大写, 后跟一个空格, 例如 {0x41,0x31} -> "41 31 "
    public static String ByteArraytoHex(byte[] data) {
        StringBuilder str = new StringBuilder();
        for (byte b : data) {
            // Formatting a byte with %02X shows negative values as their unsigned form, so 0xB2
            // prints as "B2", not a negative number.
            str.append(String.format(MainActivity.MyLocale_EN, "%02X", b)).append(" ");
        }
        return str.toString();
    }
}
