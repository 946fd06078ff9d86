/*
 * Base activity that lets a subclass pick photos for several upload sections and upload them
 * through a bound UploadPhotoService. onCreate builds the PhotoPicker and binds the service. When
 * the picker returns photos, they are merged into the section view for the current
 * uploadPhotoType, and the merged list is sent to the service by startService along with the
 * subclass's URL, params and selection state. After binding, a background thread retries for about
 * ten seconds to attach an UploadViewUpdater listener to the binder. Most click listeners are
 * ignored while the service reports an upload in progress, and onDestroy cancels uploads and
 * unbinds.
 */
package com.pa.health.comp.service.photo

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.pa.health.comp.service.R
import com.pa.health.comp.service.util.ServiceNavigator
import com.pa.health.lib.photo.PhotoUploadListener
import com.pa.health.lib.photo.UploadPhotoService
import com.pa.health.lib.photo.UploadViewUpdater
import com.pa.health.lib.photo.bean.Photo
import com.pa.health.lib.photo.bean.UploadPhotoType
import com.pa.health.lib.photo.dialog.PhotoPicker
import com.pa.health.lib.photo.utils.PhotoPickerLauncher
import com.pa.health.lib.photo.utils.SelectPhotoState
import com.pa.health.lib.photo.view.UploadPhotoItemView
import com.cylevo.util.ClickGuard
import com.cylevo.util.ToastUtil2
import java.util.concurrent.TimeUnit

abstract class KtBaseUploadPhotoActivity<T : Presenter> : BaseActivity<T>() {

    /**照片上传事件监听器*/
    private var uploadListener: PhotoUploadListener? = null
    /**上传服务*/
    private var uploadService: UploadPhotoService.UploadBinder? = null
    /**照片选择器*/
    private lateinit var uploadPic: PhotoPicker

    companion object {
        private const val TAG = "KtBasePhotoActivity"
        private const val REQUEST_CODE_GO_BIG_IMAGE = 100
    }

    /**
     * 添加照片点击事件监听
     * */
    protected val addOnClickListener: View.OnClickListener = View.OnClickListener { v ->
        Log.d(TAG, "mAddOnClickListener")
        // The clicked view carries its section's UploadPhotoType under the
        // photo_update_photo_item_tag key, and the cast throws if that tag is absent or of another
        // type.
        val targetPhotoType = v.getTag(R.id.photo_update_photo_item_tag) as UploadPhotoType
        // The picker callback does not carry the section, so it is stored here for
        // updateUploadPhotoItemView to route the picked photos later.
        uploadPhotoType = targetPhotoType
        val uploadPhotoItemView = targetPhotoType.getUploadPhotoItemView(mainLayout)
        // Passing the current selection and the section's maximum lets the picker limit how many
        // more photos can be added.
        uploadPic.selectPhotos(uploadPhotoItemView.selectedPhotoList, targetPhotoType.photoCountMax)
    }

    /**
     * 删除照片点击事件监听
     * */
    protected val deleteOnClickListener: View.OnClickListener = View.OnClickListener { view ->
        Log.d(TAG, "mDeleteOnClickListener")
        // While the service is uploading, the isImageUploadWaiting getter shows a toast and the
        // delete is skipped.
        if (isImageUploadWaiting) return@OnClickListener
        val photoType = view.getTag(R.id.photo_update_photo_item_tag) as UploadPhotoType
        // The index comes from the view's plain tag, while the section comes from the keyed tag,
        // so both must be set on the same view.
        val deletePosition = view.tag as Int
        photoType.getUploadPhotoItemView(mainLayout).removePhotoAt(deletePosition)
    }

    /**
     * 点击查看大图事件监听
     * */
    protected val itemOnClickListener: View.OnClickListener = View.OnClickListener { view ->
        Log.d(TAG, "mItemOnClickListener")
        if (isImageUploadWaiting) return@OnClickListener
        val photoList = view.getTag(R.id.photo_update_photo_item_tag) as UploadPhotoType
        val uploadPhotoItemView = photoList.getUploadPhotoItemView(mainLayout)
        val selectedList = uploadPhotoItemView.selectedPhotoList
        // The section's selection is passed as both lists, and the clicked index is read from the
        // view's plain tag in goBigPhotoActivity.
        goBigPhotoActivity(view, selectedList, selectedList)
    }

    /**
     * "查看示例"事件监听
     * */
    protected val lookExampleOnClickListener: View.OnClickListener = View.OnClickListener { view ->
        Log.d(TAG, "mLookExampleOnClickListener")
        if (isImageUploadWaiting) return@OnClickListener
        val photoType = view.getTag(R.id.photo_update_photo_item_tag) as UploadPhotoType
        // Nothing happens when the section has no example URL or when ClickGuard flags a repeated
        // quick click.
        if (TextUtils.isEmpty(photoType.exampleUrl) || ClickGuard.isFastClick()) return@OnClickListener
        var title = photoType.leftTitle
        Log.d(TAG, "mLookExampleOnClickListener originTitle = $title")
        try {
            // A title containing a dot loses its first two characters, so "1.Invoice" becomes
            // "Invoice". A one-character title such as "." throws here and falls back to the
            // generic sample title.
            if (title.contains('.')) title = title.substring(2)
        } catch (ex: Exception) {
            ex.printStackTrace()
            title = getString(R.string.photo_claim_upload_image_look_sample)
        }
        ServiceNavigator.startClaimsUploadSampleForResult(this, photoType.exampleUrl, title, photoType.imageType,
                false, -1)
    }

    /**
     * 重新上传事件监听
     * */
    protected val againUploadOnClickListener: View.OnClickListener = View.OnClickListener { view ->
        Log.d(TAG, "mAgainUploadOnClickListener")
        if (isImageUploadWaiting) return@OnClickListener
        // The retry tag holds a Photo rather than an UploadPhotoType, and that single photo goes
        // through the same service path as new picks.
        val againUploadPhoto = view.getTag(R.id.photo_update_photo_item_tag) as Photo
        val againUploadPhotoList = mutableListOf<Photo>()
        againUploadPhotoList.add(againUploadPhoto)
        startUploadPhotoService(againUploadPhotoList)
    }

    /**
     * 当前正在选择照片的上传类型
     * */
    protected var uploadPhotoType: UploadPhotoType? = null

    /**
     * 跳转大图界面
     * */
    private fun goBigPhotoActivity(view: View, photoList: ArrayList<Photo>, uploadPhotos: ArrayList<Photo>) {
        Log.d(TAG, "goBigPhotoActivity")
        val clickPosition = view.getTag() as Int
        PhotoPickerLauncher.startMultiPicker(this, clickPosition, photoList, uploadPhotos, null, 1, REQUEST_CODE_GO_BIG_IMAGE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(TAG, "onCreate")
        // selectPhotoState is read here, so a subclass must be able to supply it as soon as
        // super.onCreate has returned.
        uploadPic = PhotoPicker(this, selectPhotoState)
        uploadPic.setPhotoSelectCallback(object : PhotoPicker.PhotoSelectCallback {
            override fun onPhotosSelected(photoList: MutableList<Photo>, targetCount: Int) {
                // Only the list returned by mergePhotos is uploaded. When there is no current type
                // or view it is null, and startUploadPhotoService returns without doing anything.
                startUploadPhotoService(updateUploadPhotoItemView(photoList, targetCount))
            }
        })
        // Binding yields the binder used for the listener and the isUploading checks, while the
        // upload work itself is delivered by startService.
        bindService(Intent(this, UploadPhotoService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * 启动上传服务
     * */
    private fun startUploadPhotoService(photoList: List<Photo>?) {
        Log.d(TAG, "startUploadPhotoService")
        if (photoList == null || photoList.isEmpty()) return
        val url = uploadPhotoUrl
        val params = uploadPhotoParam
        val photoState = selectPhotoState
        Log.d(TAG, "startUploadPhotoService url = $url , params = $params , state = $photoState")
        val intent = Intent(this, UploadPhotoService::class.java)
        for (photo in photoList) {
            // Each photo is marked as started. The listener is notified only if initUploadListener
            // has already attached one; before that, no view update is sent.
            photo.uploadType = Photo.UPLOAD_TYPE.UPLOAD_START
            uploadListener?.onUploadStart(photo)
        }
        // The safe cast puts null into the extra when the list is not an ArrayList.
        intent.putExtra("upload_photo_List", photoList as? ArrayList<Photo>)
        intent.putExtra("param_upload_url", url)
        intent.putExtra("param_upload_param", params)
        intent.putExtra("param_select_photo_state", photoState)
        startService(intent)
    }

    /**
     * 更新最新的界面
     * */
    private fun updateUploadPhotoItemView(photoList: List<Photo>, targetCount: Int): MutableList<Photo>? {
        Log.d(TAG, "updateUploadPhotoItemView")
        for (photo in photoList) {
            // Each picked photo is stamped with the section chosen in addOnClickListener before it
            // is merged into that section's view.
            photo.uploadPhotoType = uploadPhotoType
        }
        uploadPhotoType?.getUploadPhotoItemView(mainLayout)?.let {
            return it.mergePhotos(photoList, targetCount)
        }
        return null
    }

    private fun initUploadListener() {
        // 这里主要是做延时获取上传监听对象
        Thread(object : Runnable {
            private var count = 0
            override fun run() {
                // The loop runs ten times, one second apart, and each check runs on the UI thread.
                // The null check means a listener is created and registered at most once, as soon
                // as a binder is present.
                while (count < 10) {
                    try {
                        TimeUnit.MILLISECONDS.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    runOnUiThread {
                        if (uploadListener == null && uploadService != null) {
                            uploadListener = UploadViewUpdater(this@KtBaseUploadPhotoActivity, serviceConnection, uploadService, mainLayout)
                            uploadService!!.setUploadListener(uploadListener)
                        }
                    }
                    count++
                }
            }
        }).start()
    }

    abstract val uploadPhotoParam: HashMap<String, String>

    abstract val uploadPhotoUrl: String

    abstract val selectPhotoState: SelectPhotoState

    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Log.d(TAG, "onServiceConnected name = $name")
            uploadService = service as UploadPhotoService.UploadBinder
            initUploadListener()
        }

        // Nothing is cleared on disconnect, so uploadService keeps the old binder and
        // isServiceConnected stays true.
        override fun onServiceDisconnected(name: ComponentName) {}
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "onActivityResult")
        // Every result, including REQUEST_CODE_GO_BIG_IMAGE, is forwarded unchanged to the picker.
        uploadPic.onActivityResult(requestCode, resultCode, data)
    }

    abstract val mainLayout: ViewGroup

    override fun onSaveInstanceState(outState: Bundle) {
        Log.d(TAG, "onSaveInstanceState")
        // Picker state is written to the same bundle that onRestoreInstanceState later hands back
        // to restoreState.
        uploadPic.saveState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        Log.d(TAG, "onRestoreInstanceState")
        super.onRestoreInstanceState(savedInstanceState)
        uploadPic.restoreState(savedInstanceState)
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        super.onDestroy()
        // Uploads are cancelled, the listener is detached and the binder reference is dropped, in
        // that order. The connection is then unbound whether or not a binder was ever received.
        if (isServiceConnected) {
            uploadService?.setCancelled(true)
            uploadListener = null
            uploadService?.setUploadListener(uploadListener)
            uploadService = null
        }
        unbindService(serviceConnection)
    }

    private val isServiceConnected: Boolean
        get() = uploadService != null

    // 上传过程中，弹Toast提示
    protected open val isImageUploadWaiting: Boolean
        get() {
            Log.d(TAG, "imageUploadWait")
            // Reading this property has a side effect: each read that returns true also shows the
            // wait toast, so each listener that bails out also informs the user.
            if (isServiceConnected && uploadService != null && uploadService!!.isUploading) {
                ToastUtil2.getInstance().show(getString(R.string.service_image_uploading_wait_tips))
                return true
            }
            return false
        }

    /**
     * 判断指定类型上传模块是否有选择图片
     * */
    protected open fun hasSelectedPhotos(uploadPhotoItemView: UploadPhotoItemView?): Boolean {
        Log.d(TAG, "isUpload")
        uploadPhotoItemView?.let {
            val photoList = uploadPhotoItemView.selectedPhotoList
            // A null view or an empty selection both count as having no photos.
            if (photoList != null && photoList.isNotEmpty()) return true
        }
        return false
    }

    /**
     * 判断是否有上传失败的图片
     * */
    protected open fun hasFailedUpload(uploadPhotoItemView: UploadPhotoItemView): Boolean {
        Log.d(TAG, "isFailsUpload")
        val photoList = uploadPhotoItemView.selectedPhotoList
        for (photo in photoList) {
            // This returns true as soon as any selected photo is in UPLOAD_FAILS, and an empty
            // selection returns false.
            if (Photo.UPLOAD_TYPE.UPLOAD_FAILS == photo.uploadType) return true
        }
        return false
    }
}
