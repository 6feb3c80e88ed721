/*
 * Checks a string against a precompiled mobile-number pattern; matches() needs the whole string to
 * fit, not just part of it.
 */
package net.zf.office.utils;

import java.util.regex.Pattern;

public class SmsPhoneUtils {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    /**
     * A mainland mobile number: 11 digits, 1 then 3-9.
     */
    public static boolean isPhone(String phone) {
        return PHONE.matcher(phone).matches();
    }
}
