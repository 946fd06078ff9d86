/*
 * Reads a cached template string on a background thread and passes it to the callback on the main
 * thread. The Context is held weakly: once it has been collected, queryData returns null without
 * reading and deliverResult skips the callback. setCallback has to be called before the task
 * finishes, or the result is dropped.
 */
package com.pa.health.templatenew.base;

import android.content.Context;
import android.os.AsyncTask;

import com.pa.health.templatenew.util.TemplateCacheUtil;

import java.lang.ref.WeakReference;

public class LoadDataTask extends AsyncTask<Void, Void, String> {
    private String dataKey;
    private WeakReference<Context> contextRef;
    private ResultCallback2 listener;

    public interface ResultCallback2 {
        void onResult(String result);
    }
    public LoadDataTask(Context context,String dataKey){
        this.contextRef=new WeakReference<>(context);
        this.dataKey=dataKey;
    }

    @Override
    protected void onPreExecute() {
        if (contextRef.get() == null) {
            return;
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        // queryData and deliverResult are protected, so a subclass can change where the string
        // comes from or how it is handed back.
        return queryData(params);
    }

    protected String queryData(Void... params){
        if (contextRef.get() == null) {
            return null;
        }
        return TemplateCacheUtil.loadTemplate(contextRef.get(),dataKey);
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    protected void deliverResult(String result) {
        if (contextRef.get() == null) {
            return;
        }
        if(listener!=null){
            listener.onResult(result);
        }
    }

    public void setCallback(ResultCallback2 callback){
        this.listener=callback;
    }
}
