/*
 * View contract for the sign presenter, adding no methods to BaseView.
 */
package com.pa.health.insurance.assure.sign

import com.base.mvp.BaseView

interface SignView : BaseView
