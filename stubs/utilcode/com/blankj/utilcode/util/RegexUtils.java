// Stand-in for utilcode (com.blankj:utilcode 1.x) RegexUtils: mainland mobile and 18-digit ID card numbers.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** 11 digits starting 13 to 19. */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";
    /** Area code, birth date 18xx-20xx, sequence, check digit (0-9 or X). */
    private static final String REGEX_ID_CARD18 =
            "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$";

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return input != null && Pattern.matches(REGEX_ID_CARD18, input);
    }
}
