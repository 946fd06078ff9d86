/*
 * Base screen for uploading card photos. Subclasses supply a list of UploadBean items plus the
 * upload URL, image type and extra params, and this class shows the items in a RecyclerView with a
 * tips footer and a submit button. When an item's add button is tapped, the adapter listener
 * stores that item in currData and calls the photo controller. This activity passes itself to the
 * controller and implements its result callbacks. uploadPhotoDone writes the photo into the left
 * or right slot chosen by the item's uploadIndex. The controller is created and configured in
 * initView and released in onDestroy.
 */
package com.pa.health.insurance.credentialsupload.base

import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.pa.health.insurance.R
import com.pa.health.insurance.bean.Location
import com.pa.health.insurance.bean.UploadBean
import com.pa.health.lib.photo.PhotoUploadController
import com.pa.health.lib.photo.UploadResultCallback
import com.pa.health.lib.photo.bean.Photo
import com.pa.health.lib.photo.utils.SelectPhotoState
import com.cylevo.util.DensityUtil
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.SystemTitle

abstract class BaseUploadActivity<T : Presenter, DATA : UploadBean> :
    BaseActivity<T>(), UploadResultCallback {

    // region memeber
    protected lateinit var tipsView: TextView

    /**
     * Created in initView with this activity as context; being lateinit, it must not be touched
     * before initView runs, and that includes the release call in onDestroy.
     */
    private lateinit var uploadSinglePhotoClient: PhotoUploadController

    private lateinit var adapter: UploadAdapter<DATA>

    /**
     * Item whose add button was tapped last. It stays set after a callback, so a later
     * uploadPhotoDone writes into the same item again until another add tap replaces it.
     */
    private var currData: UploadBean? = null
    // endregion

    //region life cycle
    override fun getlayoutId(): Int = R.layout.insurance_activity_upload

    /**
     * 子类方法
     */
    abstract fun getUploadUrl(): String?

    abstract fun getUploadType(): String?

    abstract fun getUploadParams(): Map<String, String>?

    abstract fun getListData(): ArrayList<DATA>

    override fun initTitle() {
        super.initTitle()
        decodeSystemTitle(R.string.insurance_upload_card, backClickListener)
        findViewById<SystemTitle>(R.id.system_title).setLeftBtnDrawable(R.mipmap.ic_new_info_back)

        findViewById<SystemTitle>(R.id.system_title).setBottomSpanLineVisible(false)

    }

    override fun initView() {
        super.initView()

        // initView reads getUploadUrl, getUploadType and getUploadParams here, so subclasses must have them
        // ready before initView runs. The update* methods below can change them later.
        uploadSinglePhotoClient = PhotoUploadController(this,
            SelectPhotoState.CARD_UPLOAD)
        uploadSinglePhotoClient.startSelection()

        // 初始化上传url
        uploadSinglePhotoClient.setUploadUrl(getUploadUrl())
        uploadSinglePhotoClient.setImageType(getUploadType())
        uploadSinglePhotoClient.setExtraParams(getUploadParams())

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect,
                                        view: View,
                                        parent: RecyclerView,
                                        state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Position 0 gets no top gap and every later position gets a 16dp top offset, so
                // items are spaced 16dp apart while the list starts flush.
                if (parent.getChildAdapterPosition(
                        view) == 0) {
                    outRect.set(0, 0, 0, 0) //第一项特殊处理
                } else {
                    outRect.set(0, DensityUtil.dp2px(this@BaseUploadActivity, 16),
                        0, 0)
                }
            }
        })

        adapter = UploadAdapter()
        //init footer
        val footer = LayoutInflater.from(this)
            .inflate(R.layout.insurance_adapter_ocr_upload_footer, null)
        // tipsView is assigned here, so setBottomTips and any subclass access to tipsView are only
        // valid after this point.
        tipsView = footer.findViewById(R.id.tvHint)
        adapter.addFooterView(footer)
        recyclerView.adapter = adapter
        adapter.setAddPhotoListener(object : UploadAdapter.OnAddPhotoListener {
            override fun onAddPhoto(data: UploadBean, position: Int) {
                // The item is remembered before calling the controller so that uploadPhotoDone
                // knows which bean to fill; the adapter has already set its uploadIndex to the
                // tapped side. The position argument is not used.
                currData = data
                uploadSinglePhotoClient.bindImageView(null)
            }

        })

        // Both calls use their defaults, which pull getListData and the footer string resource.
        setListData()
        setBottomTips()
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            onCommitClick()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        uploadSinglePhotoClient.release()
    }
    // endregion

    // region method
    abstract fun onCommitClick()

    /**
     * Live view of the adapter's list; reading it before initView throws because adapter is
     * lateinit.
     */
    protected val adapterData: List<DATA>?
        get() = adapter.data


    /**
     * An empty list hides the list container and submit button and shows the empty page, leaving
     * the adapter's old data in place. A non-empty list shows submit, switches the status view to
     * the list container and replaces the adapter data. The default argument calls getListData
     * again on each call, so a subclass can call setListData() to reload.
     */
    protected fun setListData(list: List<DATA> = getListData()) {
        if (list.isEmpty()) {
            findViewById<FrameLayout>(R.id.listContainer).visibility = View.GONE
            findViewById<TextView>(R.id.tv_submit).visibility = View.GONE
            NewPageNullOrErrorView.showEmpty(findViewById<NewPageNullOrErrorView>(R.id.page_status_view),
                null)
        } else {
            findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
            NewPageNullOrErrorView.switchToView(findViewById<NewPageNullOrErrorView>(R.id.page_status_view),
                findViewById<FrameLayout>(R.id.listContainer))
            adapter.setNewData(list)
        }
    }

    protected fun setBottomTips(tips: String = getString(R.string.insurance_upload_footer_tips)) {
        tipsView.text = tips
    }

    /**
     * These update methods reconfigure the controller after initView. Called with no argument,
     * each re-reads the matching subclass getter, so a subclass changes what its getter returns
     * and then calls the method.
     */
    protected fun updateUploadPhotoUrl(s: String? = getUploadUrl()) {
        uploadSinglePhotoClient.setUploadUrl(s)
    }

    protected fun updateUploadImageType(s: String? = getUploadType()) {
        uploadSinglePhotoClient.setImageType(s)

    }

    protected fun updateUploadParams(map: Map<String, String>? = getUploadParams()) {
        uploadSinglePhotoClient.setExtraParams(map)
    }
    // endregion

    // region interface implementation
    private val tag = "BaseUploadActivity"
    /**
     * Writes only when both currData and photo are non-null. uploadIndex picks the slot: for
     * example, Location.RIGHT.ordinal fills imageIdRight, imagePathRight and imgRightUrl. Any
     * other index writes nothing, yet the list is still refreshed and the success toast is still
     * shown.
     */
    override fun uploadPhotoDone(photo: Photo?) {
        Log.d(tag, "uploadPhotoDone")
        val data = currData
        if (data != null && photo != null) {
            when (data.uploadIndex) {
                Location.LEFT.ordinal -> {
                    data.imageIdLeft = photo.imageId
                    data.imagePathLeft = photo.path
                    data.imgLeftUrl = photo.imageUrl
                }
                Location.RIGHT.ordinal  -> {
                    data.imageIdRight = photo.imageId
                    data.imagePathRight = photo.path
                    data.imgRightUrl = photo.imageUrl
                }
            }
            // The whole list is refreshed because the position of currData is not kept.
            adapter.notifyDataSetChanged()

            ToastUtil2.getInstance()
                .showToast(getString(R.string.photo_image_uploading_success))
        }
    }

    /**
     * Only shows a toast; currData and the item are left unchanged.
     */
    override fun uploadPhotoFails(photo: Photo?) {
        Log.d(tag, "uploadPhotoFails")
        ToastUtil2.getInstance().showToast(getString(R.string.photo_upload_fails))
    }
    //endregion


}
