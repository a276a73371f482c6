/*
 * Rx predicate that passes only counts above zero, so 0 and negative values are dropped.
 */
package com.dortatec.app.start;

import rx.functions.Func1;

class PositiveCountFilter implements Func1<Long, Boolean> {

    final StartActivity activity;

    PositiveCountFilter(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Long aLong) {
        return aLong > 0;
    }
}
