// Stand-in for the unit formatter of an unidentified library (shrunk com.a.a.a.a), which no registry serves.
package com.a.a.a;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Formats a value as a cascade of the units it is given: each unit is ratio times the one before,
 * and only non-zero parts are written, each followed by its unit's name.
 */
public class a {
    private final List<String> units = new ArrayList<>();
    /** Size of each unit, counted in the value's own unit. */
    private final List<Double> sizes = new ArrayList<>();
    private int precision;

    private a() {
    }

    /** Starts with the smallest unit, ratio times the value's own unit. */
    public static a a(String unit, int ratio) {
        return new a().b(unit, ratio);
    }

    /** Adds the next larger unit, ratio times the previous one. */
    public a b(String unit, int ratio) {
        units.add(unit);
        sizes.add(sizes.isEmpty() ? ratio : sizes.get(sizes.size() - 1) * ratio);
        return this;
    }

    /** Decimal places of the smallest unit's part. */
    public a a(int precision) {
        this.precision = precision;
        return this;
    }

    public String a(double value) {
        final StringBuilder sb = new StringBuilder();
        for (int i = units.size() - 1; i > 0; i--) {
            final long count = (long) (value / sizes.get(i));
            if (count != 0) {
                sb.append(count).append(units.get(i));
                value -= count * sizes.get(i);
            }
        }
        final BigDecimal rest = BigDecimal.valueOf(value / sizes.get(0)).setScale(precision, RoundingMode.DOWN);
        if (rest.signum() != 0 || sb.length() == 0) {
            sb.append(rest.toPlainString()).append(units.get(0));
        }
        return sb.toString();
    }
}
