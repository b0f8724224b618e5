// Stand-in for Google Mobile Ads' result poster (shrunk name com.google.android.gms.internal.ads.p0): hands o0's response to o0's callback.
package com.google.android.gms.internal.ads;

public final class p0 implements Runnable {
    private final o0 task;
    private final t7 response;

    public p0(o0 task, t7 response) {
        this.task = task;
        this.response = response;
    }

    @Override
    public void run() {
        this.task.adCallback.a(this.response);
    }
}
