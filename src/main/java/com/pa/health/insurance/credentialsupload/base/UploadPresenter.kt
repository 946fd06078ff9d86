/*
 * Extends Presenter and declares no members of its own.
 */
package com.pa.health.insurance.credentialsupload.base

import com.base.mvp.Presenter

interface UploadPresenter : Presenter {
}
