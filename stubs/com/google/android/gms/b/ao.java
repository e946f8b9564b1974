// Stand-in for Play services' executor that runs its work on a looper's thread.
package com.google.android.gms.b;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class ao implements Executor {
    private final Handler handler;

    public ao(Looper looper) {
        this.handler = new Handler(looper);
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
