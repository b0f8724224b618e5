// Stand-in for Google Mobile Ads' background executor (shrunk name com.google.android.gms.internal.ads.s8): runs a task on a worker thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class s8 {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AdWorker");
        thread.setDaemon(true);
        return thread;
    });

    private s8() {
    }

    public static <T> Future<T> a(Callable<T> task) {
        return EXECUTOR.submit(task);
    }
}
