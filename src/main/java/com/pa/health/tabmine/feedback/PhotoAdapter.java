/*
 * Grid adapter for up to nine feedback photos. setData adds a null slot that renders as the add
 * button. Tapping that slot opens a gallery or camera dialog that requests permissions before
 * calling the listener. Tapping a real photo, or its delete badge, goes to PhotoActionListener.
 * refreshItem updates upload progress on one visible cell.
 */
package com.pa.health.tabmine.feedback;

import com.calviro.okpermission.PermissionCallback;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.calviro.okpermission.PermissionUtil;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.R;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.dialog.UploadChannelDialog;
import com.pa.health.util.PermissionGroups;
import com.pa.health.view.UpPicImageView;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends BaseRecyclerAdapter<Photo> {
    private PhotoActionListener mListener;
    private GridLayoutManager layoutManager;

    protected PhotoAdapter() {
        super(null);
    }

    class PhotoViewHolder extends BaseViewHolder<Photo> {

        public PhotoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, final Photo photo, final int position) {
            super.bindData(holder, photo, position);
            final UpPicImageView imageView = (UpPicImageView) holder.itemView;
            imageView.setPhoto(photo);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, PhotoAdapter.class);
                    // A null photo is the placeholder slot appended by setData, so tapping it
                    // starts picking instead of reporting an item click.
                    if (photo == null) {
                        showPickerDialog();
                    }
                    else if (mListener != null) {
                        // The position is the one captured at bind time.
                        mListener.onItemClick(position);
                    }
                }
            });

            // The placeholder slot gets this handler too, in which case onDeleteClick receives
            // null.
            imageView.setDeleteClick(new Runnable() {
                @Override
                public void run() {
                    if(mListener!=null){
                        mListener.onDeleteClick(photo);
                    }
                }
            });//图片上的取消事件

            if (photo == null)
                return;
        }
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(new UpPicImageView(parent.getContext()));
    }

    @Override
    public void setData(List<Photo> data) {
        // The list passed in is changed in place, so a list that cannot be modified throws here.
        if(data == null)
            data = new ArrayList<>();
        //移除空白占位图，未满9张时在尾部添加一个空白占位图
        data.remove(null);

        // Only a size of exactly 9 skips the add slot: 3 photos give 4 items, 9 give 9, and 10
        // give 11.
        if (data.size() != 9) {
            data.add(null);
        }
        super.setData(data);
    }
    private void showPickerDialog() {
        final UploadChannelDialog dialog = new UploadChannelDialog(context, R.style.CustomUploadChannelDialog);
        dialog.setGalleryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PhotoAdapter.class);
                // When requestPermissions returns true, the listener is called at once. Otherwise it is called
                // from the callback, and only if every permission was granted.
                if (PermissionUtil.requestPermissions(context, PermissionGroups.storagePermissions, new PermissionCallback() {
                    @Override
                    public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean allGranted) {
                        if (allGranted && mListener != null) {
                            mListener.onAlbumClick();
                        }
                    }
                }) && mListener != null)
                    mListener.onAlbumClick();
                // The dialog closes without waiting for the permission result.
                dialog.dismiss();
            }
        });
        dialog.setCameraClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PhotoAdapter.class);
                //判断用户的SD卡状态；
                if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    //判断有没有拍照权限，没有就申请
                    if (PermissionUtil.requestPermissions(context, PermissionGroups.cameraStoragePermissions, new PermissionCallback() {
                        @Override
                        public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean allGranted) {
                            if (allGranted) {
                                mListener.onCameraClick();
                            }
                        }
                    }))
                        mListener.onCameraClick();

                } else {
                    // Without mounted external storage the camera is not offered; a toast is shown
                    // and the dialog still closes.
                    ToastUtil2.get().show(R.string.no_sdcard);
                }

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    public void refreshItem(int index,int percentage){
        // getChildAt counts the currently attached child views, not adapter positions, so index
        // must refer to a visible cell.
        UpPicImageView imageView = (UpPicImageView) layoutManager.getChildAt(index);
        imageView.setProgress(percentage);
    }

    public interface PhotoActionListener{
        /**
         * 图片点击事件
         */
        public void onItemClick(int pos);

        /**
         * Receives null when the placeholder slot's delete badge is used.
         */
        void onDeleteClick(Photo photo);
        /**
         * Called once the storage permissions are granted.
         */
        void onAlbumClick();
        /**
         * Called once camera and storage permissions are granted and external storage is mounted.
         */
        void onCameraClick();
    }
}
