/*
 * Gives activities built on the non-generic BaseActivity a private copy of the traceback sensor
 * parameters and swaps that copy into TraceBackSensorUtil on creation and resume. A saved bundle
 * takes precedence over the shared holder when the activity is recreated, and saving writes the
 * same "traceBackParam" key.
 */
package com.pa.health.insurance.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pa.health.insurance.traceback.TraceBackSensorParam;
import com.pa.health.insurance.traceback.TraceBackSensorUtil;
import com.cylevo.app.BaseActivity;

public class BaseTracebackSensorOldActivity extends BaseActivity {
    /**
     * Null when nothing was restored or copied, and in that case onResume clears the shared
     * holder.
     */
    public TraceBackSensorParam param=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restoring from the bundle also overwrites the shared holder straight away, before the
        // base class initialises.
        if(savedInstanceState!=null){
            param=(TraceBackSensorParam)savedInstanceState.getSerializable("traceBackParam");
            TraceBackSensorUtil.setSensorParam(param);
        }else{
            initTraceBackParam();
        }
        super.onCreate(savedInstanceState);
        mContext =this;
    }
    /**
     * Takes a field-by-field copy of nine values, so this activity is unaffected by later changes
     * to the shared object.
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
        // Placed before super.onResume so the shared value is current by the time base-class
        // resume logic runs.
        TraceBackSensorUtil.setSensorParam(param);
        super.onResume();
    }




}
