// Stand-in for the rule factory of an unidentified form-validation library (shrunk com.a.a.b.p), which no registry serves.
package com.a.a.b;

import java.util.regex.Pattern;

/** Each call makes a new rule, so no form shares a message with another. */
public class p {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** Required: the trimmed value is not empty. */
    public static n a() {
        return new n() {
            @Override
            protected boolean test(String value) {
                return !value.isEmpty();
            }
        };
    }

    /** Not blank; values are trimmed, so it checks what a() checks. */
    public static n c() {
        return a();
    }

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public static n i() {
        return new n() {
            @Override
            protected boolean test(String value) {
                return MOBILE.matcher(value).matches();
            }
        };
    }
}
