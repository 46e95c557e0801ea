package com.meltetor.wzllm.util;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RxCountDown {

    /**
     * Emits seconds, seconds - 1, ..., 0 one second apart on the main thread, then -1 as the end
     * mark one second later.
     */
    public static Observable<Integer> countdown(int seconds) {
        return Observable.interval(0, 1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .map(tick -> seconds - tick.intValue())
                .take(seconds + 2);
    }
}
