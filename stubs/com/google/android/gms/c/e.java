// Stand-in for a finished Play services task: it holds a result or an exception and tells each
// listener added to it of that outcome on the listener's executor.
package com.google.android.gms.c;

import java.util.concurrent.Executor;

public class e {
    private final Object result;
    private final Exception exception;

    public e(Object result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** Adds a failure listener. */
    public e a(Executor executor, final b listener) {
        if (exception != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.a(exception);
                }
            });
        }
        return this;
    }

    /** Adds a success listener. */
    public e a(Executor executor, final a_2 listener) {
        if (exception == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    listener.a(result);
                }
            });
        }
        return this;
    }
}
