/*
 * Shows the claim material images carried by a NotificationDetail that arrives in the launching
 * intent, one titled image row per material type. initView relies on initData having set the
 * lateinit field first; otherwise the access throws. It drops types without images, and
 * fillImageViews appends one ImageItemView per remaining type to layout_image_list, in list order.
 */
package com.pa.health.insurance.assure.image

import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.pa.health.comp.service.util.photoview.ImageItemView
import com.pa.health.insurance.R
import com.pa.health.insurance.bean.NotificationDetail
import com.cylevo.bean.ImageInfo

class ImageListActivity : BaseActivity<Presenter>() {

    private val tag = "ImageListActivity"
    private lateinit var notificationDetail: NotificationDetail

    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_image_list
    }

    override fun initTitle() {
        super.initTitle()
        decodeSystemTitle(R.string.service_claim_image_list, backClickListener)
    }

    override fun createPresenter(): Presenter? {
        return null
    }

    override fun initData() {
        super.initData()
        val bundle = intent
        // This non-null cast throws if the extra is missing or of another type, so callers must
        // put a NotificationDetail under this key.
        notificationDetail =
            bundle.getSerializableExtra("insurance_image_data") as NotificationDetail

    }

    override fun initView() {
        super.initView()

        // Only material types that actually carry images are shown
        val filteredMaterialList = notificationDetail.materialList!!.filter {
            // A null materialInfo counts as empty, so types with null or an empty list are both
            // dropped.
            it.materialInfo?.isNotEmpty() ?: false
        }

        fillImageViews(filteredMaterialList)

    }

    private fun fillImageViews(filteredMaterialList: List<NotificationDetail.MaterialTypeInfo>) {
        Log.d(tag, "fillImageViews")
        filteredMaterialList.forEach {
            val imageItemView = ImageItemView(this@ImageListActivity)
            imageItemView.setLeftTitle(it.materialType)

            val imageList = ArrayList<ImageInfo>()
            // The filter in initView ensures materialInfo is non-null and non-empty here.
            it.materialInfo!!.forEach {
                val imageInfo = ImageInfo()
                imageInfo.imageId = it.materialId
                imageInfo.imageUrl = it.materialUrl
                imageList.add(imageInfo)
            }
            imageItemView.setImageList(imageList)
            // The last item has no separator line
            imageItemView.setLineVisibility(if (it == filteredMaterialList.last()) View.GONE else View.VISIBLE)
            val layoutImageList = findViewById<LinearLayout>(R.id.layout_image_list)
            layoutImageList.addView(imageItemView)
        }
    }
}
