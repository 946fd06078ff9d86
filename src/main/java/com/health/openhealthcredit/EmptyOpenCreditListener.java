/*
 * OpenCreditAdapter subclass whose onJoinResult override does nothing with the error code and
 * message.
 */
package com.health.openhealthcredit;

import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;

public class EmptyOpenCreditListener extends OpenCreditAdapter {


    @Override
    public void onJoinResult(String errorCode, String message) {

    }
}
