/*
 * Rx mapper that turns an elapsed tick into 3 minus it: 0 gives 3, 3 gives 0 and 4 gives -1.
 */
package com.dortatec.app.start;

import rx.functions.Func1;

class RemainingSecondsMapper implements Func1<Long, Long> {

    final StartActivity activity;

    RemainingSecondsMapper(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long call(Long aLong) {
        return 3L - aLong;
    }
}
