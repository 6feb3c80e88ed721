/*
 * Pins isPhone to exactly 11 digits, 1 then 3 to 9, rejecting 10 or 12 digits, a second digit of
 * 2, a letter and the empty string.
 */
package net.zf.office.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmsPhoneUtilsTest {

    @Test
    public void acceptsOnlyMainlandMobileNumbers() {
        assertTrue(SmsPhoneUtils.isPhone("13812345678"));
        assertFalse(SmsPhoneUtils.isPhone("1381234567"));
        assertFalse(SmsPhoneUtils.isPhone("138123456789"));
        assertFalse(SmsPhoneUtils.isPhone("12812345678"));
        assertFalse(SmsPhoneUtils.isPhone("1381234567a"));
        assertFalse(SmsPhoneUtils.isPhone(""));
    }
}
