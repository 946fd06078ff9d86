/*
 * Shows one recommended insurance item: an image, an optional badge, a title, content and a
 * get-type label. Construction inflates the layout and binds every child view, so the setters can
 * be called immediately afterwards. The setters return the same instance, which lets callers chain
 * them. setJumpUrl makes the content area clickable. A click records the event, opens the URL
 * through the app's routed provider, and then notifies an optional callback.
 */
package com.pa.health.insurance.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.image.ImageLoader
import com.pa.health.insurance.R
import com.pa.health.lib.component.app.AppProvider
import com.ixreza.agent.android.harvest.crash.CrashTrail

class InsuranceRecommendView constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {

    interface ClickCallback {
        fun onClick()
    }

    /**
     * Stored here for loadImage, which casts it to Activity, so this view must be created with an
     * Activity context.
     */
    private lateinit var context: Context
    private lateinit var insuranceImage: ImageView
    private lateinit var iconText: TextView
    private lateinit var titleText: TextView
    private lateinit var contentText: TextView
    private lateinit var getTypeText: TextView
    private lateinit var contentLayout: RelativeLayout
    private var clickCallback: ClickCallback? = null

    /**
     * Runs after the superclass is built, so the lateinit views are bound before any setter can
     * use them.
     */
    init {
        initViews(context)
    }

    fun initViews(context: Context) {
        this.context = context
        var inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.insurance_view_insurance_recommend, this, true);
        insuranceImage = this.findViewById<ImageView>(R.id.iv_insurance_img)
        iconText = this.findViewById<TextView>(R.id.tv_icon)
        titleText = this.findViewById<TextView>(R.id.tv_title)
        contentText = this.findViewById<TextView>(R.id.tv_content)
        getTypeText = this.findViewById<TextView>(R.id.tv_get_type)
        contentLayout = this.findViewById<RelativeLayout>(R.id.rl_content)
    }

    fun loadImage(value: String): InsuranceRecommendView {
        ImageLoader.getInstance().loadImageWithTransform(
            context as Activity, value,
            insuranceImage,
            R.color.pincode_background,
            5
        )
        return this
    }

    fun setIconText(value: String): InsuranceRecommendView {
        // An empty value leaves the badge at whatever visibility it already has; it is never
        // hidden here.
        if (value.isNotEmpty()) {
            iconText.visibility = View.VISIBLE
            iconText.text = value
        }
        return this
    }

    fun setTitle(value: String): InsuranceRecommendView {
        titleText.text = value
        return this
    }

    fun setContent(value: String): InsuranceRecommendView {
        contentText.text = value
        return this
    }

    fun setGetType(value: String): InsuranceRecommendView {
        getTypeText.text = value
        return this
    }

    fun setJumpUrl(jumpUrl: String, callback: ClickCallback?): InsuranceRecommendView {
        // An empty URL sets no listener, and any listener set by an earlier call stays in place.
        if (jumpUrl.isNotEmpty()) {
            contentLayout.setOnClickListener(object : OnClickListener {
                override fun onClick(v: View?) {
                    CrashTrail.getInstance().onClickEventEnter(v, InsuranceRecommendView::class.java)
                    // Looks up the AppProvider service through ARouter and hands it the parsed
                    // URI.
                    ARouter.getInstance().navigation(AppProvider::class.java)
                        .openUri(Uri.parse(jumpUrl))
                    // The callback is stored and invoked only after navigation is requested; a
                    // null callback leaves the stored one unchanged.
                    callback?.let { clickCallback = callback; clickCallback?.onClick() }
                }
            })
        }
        return this
    }
}
