// Stand-in for ValuePattern of the FireEye library (com.github.yoojia.fireeye), which no registry serves.
package com.github.yoojia.fireeye;

import com.a.a.b.p;

/**
 * Checks that take a value: Required takes setMessage, MinLength setValue, EqualsTo lazy. Each
 * call makes a new rule, so forms never share one.
 */
public enum ValuePattern {
    Required {
        @Override
        public com.a.a.b.n setMessage(int messageRes) {
            return p.a().setMessage(messageRes);
        }
    },
    MinLength {
        @Override
        public com.a.a.b.n setValue(final long min) {
            return new com.a.a.b.n() {
                @Override
                protected boolean test(String value) {
                    return value.length() >= min;
                }
            };
        }
    },
    EqualsTo {
        @Override
        public com.a.a.b.n lazy(final n other) {
            return new com.a.a.b.n() {
                @Override
                protected boolean test(String value) {
                    return value.equals(other.value());
                }
            };
        }
    };

    public com.a.a.b.n setMessage(int messageRes) {
        throw new UnsupportedOperationException(name() + " takes no message alone");
    }

    public com.a.a.b.n setValue(long value) {
        throw new UnsupportedOperationException(name() + " takes no value");
    }

    public com.a.a.b.n lazy(n value) {
        throw new UnsupportedOperationException(name() + " takes no other field");
    }
}
