/*
 * Keeps a per-activity copy of the traceback sensor parameters and pushes it into the shared
 * holder in TraceBackSensorUtil whenever the activity is created or resumed. On first creation the
 * copy is built from whatever the shared holder currently has. After recreation it is read back
 * from the saved-state bundle under the "traceBackParam" key that onSaveInstanceState writes, so
 * the two keys must match.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;

public abstract class BaseTracebackSensorActivity<T extends Presenter> extends BaseActivity<T> {
    /**
     * Null until onCreate runs, and it stays null if neither the bundle nor the shared holder
     * supplied a value.
     */
    public TraceBackSensorParam param=null;
    public Context mContext=null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate, so param and the shared holder are ready before base-class
        // setup runs.
        if(savedInstanceState!=null){
            param=(TraceBackSensorParam)savedInstanceState.getSerializable("traceBackParam");
            TraceBackSensorUtil.setSensorParam(param);
        }else{
            initTraceBackParam();
        }
        super.onCreate(savedInstanceState);
         mContext=this;
    }
    /**
     * Copies nine fields into a new object, so later edits to the shared object do not change this
     * activity's copy. If the holder is empty, param is left as it was.
     */
    public void initTraceBackParam(){
        TraceBackSensorParam old=TraceBackSensorUtil.getSensorParam();
        if(old!=null){
            param=new TraceBackSensorParam();
            param.UUID=old.UUID;
            param.systemCode=old.systemCode;
            param.channelCode=old.channelCode;
            param.codeVersion=old.codeVersion;
            param.contentVersion=old.contentVersion;
            param.productId=old.productId;
            param.productName=old.productName;
            param.originalOrderNo=old.originalOrderNo;
            param.originalPolicyNo=old.originalPolicyNo;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        (outState==null?new Bundle():outState).putSerializable("traceBackParam",param);
    }

    @Override
    protected void onResume() {
        // Re-publishes this activity's own copy, null included, so returning to this screen
        // restores its values in the shared holder.
        TraceBackSensorUtil.setSensorParam(param);
        super.onResume();
    }
}
