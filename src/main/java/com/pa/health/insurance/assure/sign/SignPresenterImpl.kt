/*
 * Checks the policy number and apply sequence, shows loading, resets the shared AssureSignManager
 * and requests the e-sign constants. On success, signing starts from the holder's data only if
 * both holder and insurant constants exist and are enabled. The sign callback captures session
 * data, releases the session and opens AuthenticationActivity. On failure, loading is hidden and a
 * toast shows the error. The view is cast to Activity throughout.
 */
package com.pa.health.insurance.assure.sign

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.base.mvp.BasePresenter
import com.base.nethelper.BaseObserver
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.authentication.AuthenticationActivity
import com.pa.health.insurance.bean.InsuranceESignConstant
import com.cylevo.util.ToastUtil2

class SignPresenterImpl(model: SignModel, view: SignView) :
    BasePresenter<SignModel, SignView>(model, view), SignPresenter {

    private val tag: String = "SignPresenterImpl"

    override fun autoValidateESign(policyNo: String?, applySeq: String?, addValidate: String?) {
        Log.d(tag, "getAutoValidateESignConstant addValidate = $addValidate")
        // Returns before any loading view is shown if the view is already gone.
        view ?: return

        // A false result from the helper stops the request. Each field passes its own message
        // resource.
        if (!AssureHelper.validateOrShowToast(
                policyNo,
                R.string.insurance_assure_policy_failed
            )
        ) return

        if (!AssureHelper.validateOrShowToast(
                applySeq,
                R.string.insurance_assure_seq_failed
            )
        ) return

        view.showLoadingView()
        // Clearing before the request means a failed or rejected fetch leaves no constant or
        // session from an earlier flow.
        AssureSignManager.INSTANCE.reset()
        // A null addValidate is sent as "1". The non-null assertions rely on the two checks above.
        subscribe(
            model.getESignConstant(
                policyNo!!,
                applySeq!!,
                addValidate ?: "1"
            ),
            object : BaseObserver<Any?>() {
                override fun onSuccess(rs: Any?) {
                    // A non-null result of another type would throw ClassCastException at this
                    // cast.
                    handleSuccess((rs as InsuranceESignConstant?))
                }

                override fun onFailure(throwable: Throwable?) {
                    Log.d(tag, "getAutoValidateESignConstant onFailure")
                    // Checked again because the response arrives asynchronously and the view may
                    // be gone.
                    view ?: return

                    view.hideLoadingView()

                    // The throwable's message wins, and the fallback string is read from the view
                    // as an Activity.
                    ToastUtil2.getInstance().show(
                        throwable?.message ?: (view as Activity).getString(
                            R.string.insurance_assure_info_confirm_error
                        )
                    )
                }
            }
        )
    }

    private fun handleSuccess(insConstant: InsuranceESignConstant?) {
        Log.d(tag, "getAutoValidateESignConstant onSuccess")
        view ?: return

        view.hideLoadingView()

        // If either constant is missing or not enabled, the method returns with loading hidden and
        // no message to the user.
        if (insConstant?.holderESignConstantVO == null || insConstant.insurantESignConstantVO == null || !insConstant.holderESignConstantVO?.esignEnable!! || !insConstant.insurantESignConstantVO?.esignEnable!!) return
        Log.d(tag, "getAutoValidateESignConstant onSuccess AssureSignManager")
        //init sign object
        AssureSignManager.INSTANCE.setConstant(insConstant)

        // Only the holder's constant drives signing here; the insurant's is kept in the manager
        // via setConstant.
        AssureSignManager.INSTANCE.startSign(
            view as Activity,
            insConstant.holderESignConstantVO!!
        ) {
            Log.d(tag, "onSignResult")
            // The capture must come before the release, or it would store null.
            AssureSignManager.INSTANCE.captureSessionData1()
            AssureSignManager.INSTANCE.releaseSession()
            val authIntent = Intent(view as Activity, AuthenticationActivity::class.java)
            // Policy number and apply sequence come from the manager's stored values, not this
            // method's arguments, with an empty string when unset.
            authIntent.putExtra(
                "insurance_policy_no",
                AssureSignManager.INSTANCE.getPolicyNo() ?: ""
            )
            authIntent.putExtra(
                "insurance_apply_seq",
                AssureSignManager.INSTANCE.getApplySeq() ?: ""
            )
            (view as Activity).startActivity(authIntent)
        }
    }

}
