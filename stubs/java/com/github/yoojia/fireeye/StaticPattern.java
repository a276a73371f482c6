// Stand-in for StaticPattern of the FireEye library (com.github.yoojia.fireeye), which no registry serves.
package com.github.yoojia.fireeye;

import com.a.a.b.p;

import java.util.regex.Pattern;

/** Fixed checks; setMessage makes a new rule each time, so forms never share one. */
public enum StaticPattern {
    Required {
        @Override
        com.a.a.b.n rule() {
            return p.a();
        }
    },
    Mobile {
        @Override
        com.a.a.b.n rule() {
            return p.i();
        }
    },
    /** A bank card number: 13 to 19 digits that pass the Luhn check. */
    BankCard {
        @Override
        com.a.a.b.n rule() {
            return new com.a.a.b.n() {
                @Override
                protected boolean test(String value) {
                    if (!DIGITS.matcher(value).matches()) {
                        return false;
                    }
                    int sum = 0;
                    for (int i = value.length() - 1, k = 0; i >= 0; i--, k++) {
                        int digit = value.charAt(i) - '0';
                        if (k % 2 == 1) {
                            digit *= 2;
                            if (digit > 9) {
                                digit -= 9;
                            }
                        }
                        sum += digit;
                    }
                    return sum % 10 == 0;
                }
            };
        }
    };

    private static final Pattern DIGITS = Pattern.compile("\\d{13,19}");

    abstract com.a.a.b.n rule();

    public com.a.a.b.n setMessage(int messageRes) {
        return rule().setMessage(messageRes);
    }
}
