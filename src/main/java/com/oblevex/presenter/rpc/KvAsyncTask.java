/*
 * Runs an AsyncTask on a caller-supplied executor when the SDK level is above HONEYCOMB. Otherwise
 * it falls back to the platform's default execute, ignoring the executor.
 */
package com.oblevex.presenter.rpc;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;

public abstract class KvAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public void execute(Executor aExecutor, Params... aParams){
        if (isExecutorSupported()){
            executeOnExecutor(aExecutor, aParams);
        } else {
            execute(aParams);
        }
    }

    private static final boolean isExecutorSupported(){
        // Strictly greater, so HONEYCOMB itself takes the fallback path.
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB;
    }
}
