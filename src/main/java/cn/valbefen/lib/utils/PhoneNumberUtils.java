/*
 * Checks whether a string is a mainland mobile number by matching the whole string against a
 * regex; null gives false.
 */
package cn.valbefen.lib.utils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneNumberUtils {

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    private static final Pattern CELL_PHONE = Pattern.compile("^1\\d{10}$");

    private PhoneNumberUtils() {
    }

    public static boolean isCellPhone(String phone) {
        return phone != null && CELL_PHONE.matcher(phone).matches();
    }
}
