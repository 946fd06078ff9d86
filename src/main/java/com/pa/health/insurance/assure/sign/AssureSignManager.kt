/*
 * Keeps one shared signing session per activity, together with the data of the current signing
 * flow, in a single app-wide object. startSign builds a new AnySignManager session from an
 * AnySign's fields when needed and then shows the signature UI. captureSessionData1 and
 * captureSessionData2 copy the session's sign request into fields. They must run before
 * releaseSession, which clears the session. reset drops the activity, the session and the
 * constant, but keeps the policy number, apply sequence, captured data and enable flag.
 */
package com.pa.health.insurance.assure.sign

import android.app.Activity
import android.util.Log
import com.pa.health.anysign.AnySign
import com.pa.health.anysign.AnySignManager
import com.pa.health.anysign.AnySignManager.SignCallback
import com.pa.health.insurance.bean.InsuranceESignConstant
import java.lang.ref.WeakReference

class AssureSignManager private constructor() {

    /**
     * Used only as the Log.d tag.
     */
    private val tag: String = "SignManagerWrapper"
    private var enableFlag = "Y"
    
    /**
     * Multiplies each of the four AnySign coordinates before they are cut to Int, e.g. left 100
     * becomes 222.0 and then 222.
     */
    private val coordScale: Float = 2.22f

    /**
     * Held weakly so the shared object does not keep the activity alive. startSign compares it
     * with the new activity to decide whether to reuse the session.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var signSession: AnySignManager? = null

    private var constant: InsuranceESignConstant? = null
    private var sessionData1: String? = null
    private var sessionData2: String? = null

    private var policyNo: String? = null
    private var applySeq: String? = null

    companion object {
        /**
         * Built once on first access; SYNCHRONIZED mode makes concurrent first calls all see the
         * same instance.
         */
        val INSTANCE: AssureSignManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AssureSignManager()
        }
    }

    fun getEnableFlag(): String {
        return enableFlag
    }

    fun setEnableFlag(enableFlag: String) {
        this.enableFlag = enableFlag
    }

    fun setConstant(insuranceESignConstant: InsuranceESignConstant) {
        this.constant = insuranceESignConstant
    }

    fun getConstant(): InsuranceESignConstant? {
        return this.constant
    }

    fun captureSessionData1() {
        // With no session this stores null and overwrites any earlier capture.
        sessionData1 = signSession?.getSignRequest()
    }

    fun captureSessionData2() {
        sessionData2 = signSession?.getSignRequest()
    }

    fun getSessionData1(): String? {
        return sessionData1
    }

    fun getSessionData2(): String? {
        return sessionData2
    }

    fun releaseSession() {
        // Clearing the field after release makes the next startSign build a fresh session and
        // makes later captures store null.
        signSession?.release()
        signSession = null
    }

    fun reset() {
        // Nulling the reference forces the next startSign to rebuild, because the comparison with
        // any activity then fails.
        activityRef = null
        signSession?.release()
        signSession = null
        this.constant = null
    }

    fun setPolicyNo(policyNo: String?) {
        this.policyNo = policyNo
    }

    fun setApplySeq(applySeq: String?) {
        this.applySeq = applySeq
    }

    fun getPolicyNo(): String? {
        return policyNo
    }

    fun getApplySeq(): String? {
        return applySeq
    }

    /**
     * Any Sign
     */
    fun startSign(activity: Activity, anySign: AnySign, signResultListener: SignCallback) {
        Log.d(tag, "gotoAnySign")

        // Rebuilds when the activity differs, when the referenced activity was collected (get() is
        // null), or when no session exists. A repeat call with the same live activity reuses the
        // first session and ignores the new anySign and listener.
        if (activity != activityRef?.get() || signSession == null) {
            // The old session is released before it is replaced, so only one stays live.
            signSession?.release()
            activityRef = WeakReference(activity)
            signSession = AnySignManager.Builder(activity)
                .setCallback(signResultListener)
                .setServiceId(anySign.channel)
                .setContentTitle(anySign.businessId)
                .setContentDescription(anySign.docStyleTid)
                .setContentType(anySign.contentType)
                .setEncAlgorithm(anySign.serverEncType)
                .setSignerName(anySign.uName)
                .setIdCardType(anySign.idType)
                .setIdNumber(anySign.idNumber)
                .setRuleType(anySign.ruleType)
                .setKeyword(anySign.kw)
                .setKeywordAlignType(anySign.kwPos)
                .setKeywordCount(anySign.kwOffset)
                .setKeywordOffset(anySign.pageNo)
                .setKeywordIndex(anySign.kwIndex)
                .setSignX((coordScale * anySign.left).toInt())
                .setSignY((coordScale * anySign.top).toInt())
                .setSignPageNo((coordScale * anySign.right).toInt())
                .setSignHeight((coordScale * anySign.bottom).toInt())
                .setDialogWidth(anySign.signImageWidth)
                .setDialogHeight(anySign.signImageHeight)
                .setScale(anySign.scale)
                .setIpAddress(anySign.ocr)
                .setOcrEnable(anySign.ocrEnable)
                .setLanguage(anySign.language)
                .build()
        }

        // Every path through the branch leaves a session assigned. The signature UI is given the
        // application context, not the activity.
        signSession!!.showSignature(activity.application)
    }
}
