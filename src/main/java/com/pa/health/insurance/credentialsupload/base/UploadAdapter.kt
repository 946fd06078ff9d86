/*
 * Binds each UploadBean row: a title, a left photo slot that is always shown, and a right slot
 * shown only when needShowRight is true. Each slot shows its image and delete button only when its
 * image id is non-empty. Tapping an empty slot's add button records the side in uploadIndex and
 * hands the bean to the listener set by setAddPhotoListener. The delete buttons clear that side's
 * id, path and URL and hide its views directly.
 */
package com.pa.health.insurance.credentialsupload.base

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.pa.health.insurance.R
import com.pa.health.insurance.bean.Location
import com.pa.health.insurance.bean.UploadBean

class UploadAdapter<DATA : UploadBean> :
    BaseAdapter2<DATA, BaseViewHolder>(R.layout.insurance_adapter_ocr_upload) {

    /**
     * Null until setAddPhotoListener is called; add taps do nothing while it is null.
     */
    private var addPhotoListener: OnAddPhotoListener? = null

    /**
     * Called for each bound row. The click listeners are re-created on every bind, so they hold
     * the current item and holder.
     */
    override fun convert(helper: BaseViewHolder, item: DATA?) {
        if (item == null) {
            return
        }
        //title text

        helper.getView<TextView>(R.id.tvExplain).text = item.obtainTitleCharSequence()

        //left
        helper.getView<TextView>(R.id.tvLeftLabel).text = item.obtainLeftLabel()

        val imageIdLeft = item.imageIdLeft
        val imgLeftUrl = item.imgLeftUrl
        val imagePathLeft = item.imagePathLeft
        val imageLeft = helper.getView<ImageView>(R.id.ivLeftImage)
        val deleteLeft = helper.getView<ImageView>(R.id.ivLeftDeleteImg)
        bindImage(imageIdLeft, imgLeftUrl, imagePathLeft, imageLeft, deleteLeft)


        //right
        if (item.needShowRight) {
            helper.setVisible(R.id.ivRightAddImg, true)
            helper.getView<TextView>(R.id.tvRightLabel).text = item.obtainRightLabel()

            val imageIdRight = item.imageIdRight
            val imgRightUrl = item.imgRightUrl
            val imagePathRight = item.imagePathRight
            val imageRight = helper.getView<ImageView>(R.id.ivRightImage)
            val deleteRight = helper.getView<ImageView>(R.id.ivRightDeleteImg)
            bindImage(imageIdRight, imgRightUrl, imagePathRight, imageRight,deleteRight)
        } else {
            // The add button is hidden, and the right label, image and delete views are cleared
            // in this branch.
            helper.setVisible(R.id.ivRightAddImg, false)
            helper.getView<TextView>(R.id.tvRightLabel).text = ""
            helper.setVisible(R.id.ivRightDeleteImg, false)
            helper.setVisible(R.id.ivRightImage, false)
        }

        //图片删除事件
        helper.getView<View>(R.id.ivLeftDeleteImg).setOnClickListener(DeleteLeftListener(item,helper))

        //上传图片 A 点击事件
        helper.getView<View>(R.id.ivLeftAddImg)
            .setOnClickListener {
                val listener = addPhotoListener
                // Acts only when the left slot is empty, so a tap on a filled slot does nothing.
                // uploadIndex must be set before onAddPhoto, because the activity later reads it
                // to decide which fields receive the uploaded photo.
                if (TextUtils.isEmpty(item.imageIdLeft) && listener != null) {
                    item.uploadIndex = Location.LEFT.ordinal
                    listener.onAddPhoto(item, getItemPosition(item))
                }
            }

        //图片删除事件
        helper.getView<View>(R.id.ivRightDeleteImg).setOnClickListener(DeleteRightListener(item,helper))

        //上传图片 B 点击事件
        helper.getView<View>(R.id.ivRightAddImg)
            .setOnClickListener {
                val listener: OnAddPhotoListener? = addPhotoListener
                // Same rule for the right slot, marking uploadIndex as Location.RIGHT.ordinal.
                if (TextUtils.isEmpty(item.imageIdRight) && listener != null) {
                    item.uploadIndex = Location.RIGHT.ordinal
                    listener.onAddPhoto(item, getItemPosition(item))
                }
            }
    }

    private class DeleteLeftListener( val bean: UploadBean, val helper:BaseViewHolder)
        : View.OnClickListener{
        /**
         * Clears the bean and hides the views in place without notifying the adapter. With
         * imageIdLeft now null, the add tap works again for this slot.
         */
        override fun onClick(v: View?) {
            bean.imageIdLeft = null
            bean.imgLeftUrl = null
            bean.imagePathLeft = null
            helper.setVisible(R.id.ivLeftDeleteImg, false)
            helper.setVisible(R.id.ivLeftImage, false)
        }
    }

    private class DeleteRightListener( val bean: UploadBean, val helper:BaseViewHolder)
        : View.OnClickListener{
        /**
         * Right-side counterpart, clearing the right fields and hiding the right views.
         */
        override fun onClick(v: View?) {
            bean.imageIdRight = null
            bean.imgRightUrl = null
            bean.imagePathRight = null
            helper.setVisible(R.id.ivRightDeleteImg, false)
            helper.setVisible(R.id.ivRightImage, false)
        }
    }

    private fun bindImage(imageId: String?,
                          imgUrl: String?,
                          imagePath: String?,
                          imageView: ImageView,
                          deleteView: ImageView) {
        // A null or empty id means no photo, so both views are hidden. Otherwise the local path is
        // preferred: with imageId set, imagePath empty and imgUrl set, the image loads from
        // imgUrl.
        if (TextUtils.isEmpty(imageId)) {
            deleteView.visibility = View.GONE
            imageView.visibility = View.GONE
        } else {
            deleteView.visibility = View.VISIBLE
            imageView.visibility = View.VISIBLE
            ImageLoader.getInstance().loadImage(if (!TextUtils.isEmpty(imagePath)) imagePath else imgUrl,
                imageView, -1, 4)
        }
    }

    /**
     * 添加图片按钮监听
     */
    fun setAddPhotoListener(listener: OnAddPhotoListener) {
        addPhotoListener = listener
    }

    interface OnAddPhotoListener {

        fun onAddPhoto(data: UploadBean, position: Int)

    }
}
