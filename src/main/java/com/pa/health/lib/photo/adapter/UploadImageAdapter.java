/*
 * Lays out a photo list as rows of four tiles, so each adapter row stands for up to four photos.
 * getView reuses a row's four tile views through a ViewHolder and shows only as many tiles as that
 * row has photos. Each tile shows either an "add" tile, for the entry whose path is "tag_add_pic",
 * or the photo's thumbnail with an overlay chosen by its upload state. Taps on the add tile, the
 * thumbnail, the delete icon and the failure overlay go to listeners set through the setters. The
 * tapped views carry the photo's list index, or the Photo itself, as a tag so a listener can tell
 * which photo was hit.
 */
package com.pa.health.lib.photo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.lib.photo.R;
import com.pa.health.lib.photo.bean.Photo;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

/**
 * 图片上传适配器
 */

public class UploadImageAdapter extends BaseAdapter {

    private Context context;
    private List<Photo> photos;
    private View.OnClickListener deleteListener;
    private View.OnClickListener addListener;
    private View.OnClickListener uploadListener;
    private View.OnClickListener failListener;

    public UploadImageAdapter(Context context, List<Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    /**
     * Swaps in a new list reference and redraws all rows from it.
     */
    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    /**
     * 如果照片上传数量大于四张，适配器需按照每行四个item渲染
     * @return 条目数
     */
    @Override
    public int getCount() {
        // This is the row count, rounded up: 8 photos give 2 rows, 9 give 9/4 + 1 = 3, and an
        // empty list gives 0.
        if (photos.size() % 4 == 0) {
            return photos.size() / 4;
        } else {
            return photos.size() / 4 + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object here; this always returns an empty string.
        return "";
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 说明请看photo_adapter_upload_image.xml布局
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(this.context).inflate(R.layout.photo_adapter_upload_image, null);
            viewHolder = new ViewHolder();
            // Index j of this array is the tile that shows photo position*4 + j.
            viewHolder.uploadViews = new ViewGroup[]{
                    (ViewGroup) view.findViewById(R.id.uploadView1),
                    (ViewGroup) view.findViewById(R.id.uploadView2),
                    (ViewGroup) view.findViewById(R.id.uploadView3),
                    (ViewGroup) view.findViewById(R.id.uploadView4)};
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // count is how many photos fall in this row. For 10 photos there are 3 rows: rows 0 and 1
        // get 4, and the last row gets 10 % 4 = 2. A single full row of 4 takes the else branch
        // and gets 4.
        int count;
        if (getCount() <= 1) {
            if (photos.size() % 4 != 0) {
                count = photos.size() % 4;
            } else {
                count = 4;
            }
        } else {
            if (getCount() == position + 1 && photos.size() % 4 != 0) {
                count = photos.size() % 4;
            } else {
                count = 4;
            }
        }

        int startPos = position * 4;
        for (int j = 0; j < 4; ++j) {
            // INVISIBLE, rather than GONE, keeps the unused tiles of a short last row taking up
            // space.
            viewHolder.uploadViews[j].setVisibility(j < count ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = startPos; i < count + startPos; ++i) {
            Photo photoBean = photos.get(i);
            // startPos is a multiple of 4, so i % 4 equals i - startPos, the tile's place in the
            // row.
            ViewGroup uploadView = viewHolder.uploadViews[i % 4];
            uploadView.setTag(photoBean.getPath());

            ViewGroup addLayout = uploadView.findViewById(R.id.addImageLayout);
            ViewGroup progressLayout = uploadView.findViewById(R.id.fl_upload_progress);
            // The overlays are reset to hidden for every tile, because a recycled row may still
            // show the state of the photos it drew before.
            progressLayout.setVisibility(View.GONE);
            ViewGroup failLayout = uploadView.findViewById(R.id.fl_upload_fails);
            failLayout.setTag(R.id.photo_update_photo_item_tag, photoBean);
            failLayout.setVisibility(View.GONE);
            TextView tvProgress = uploadView.findViewById(R.id.tv_progress);
            // The tags set here are absolute indexes into photos, not indexes within the row.
            tvProgress.setTag(i);
            ViewGroup waitLayout = uploadView.findViewById(R.id.fl_upload_wait);
            waitLayout.setVisibility(View.GONE);

            ViewGroup uploadLayout = uploadView.findViewById(R.id.uploadLayout);
            uploadLayout.setTag(i);
            ImageView uploadImageView = uploadView.findViewById(R.id.uploadImageView);
            uploadImageView.setTag(i);
            ImageView deleteImageView = uploadView.findViewById(R.id.deleteImageView);
            deleteImageView.setTag(i);

            // 判断是否显示为添加的item
            if (photoBean.getPath() != null && photoBean.getPath().equals("tag_add_pic")) {
                addLayout.setVisibility(View.VISIBLE);
                uploadLayout.setOnClickListener(null);
                uploadLayout.setVisibility(View.GONE);

                // 直接销毁上传图片布局中的监听事件
                uploadLayout.setOnClickListener(null);
                deleteImageView.setOnClickListener(null);

                addLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, UploadImageAdapter.class);
                        // The listener field is read when the tap happens, so a listener set after
                        // the row was drawn still receives it.
                        if (UploadImageAdapter.this.addListener != null) {
                            UploadImageAdapter.this.addListener.onClick(v);
                        }
                    }
                });
            } else {
                // 图片状态在上传开始、上传失败、上传中、上传完成四种状态之间切换
                switch (photoBean.getUploadType()) {
                    case UPLOAD_START:
                        progressLayout.setVisibility(View.GONE);
                        failLayout.setVisibility(View.GONE);
                        waitLayout.setVisibility(View.VISIBLE);
                        break;
                    case UPLOAD_DEFAULT:
                        progressLayout.setVisibility(View.GONE);
                        failLayout.setVisibility(View.GONE);
                        waitLayout.setVisibility(View.GONE);
                        break;
                    case UPLOADING:
                        progressLayout.setVisibility(View.VISIBLE);
                        failLayout.setVisibility(View.GONE);
                        waitLayout.setVisibility(View.GONE);
                        break;
                    case UPLOAD_DONE:
                        progressLayout.setVisibility(View.GONE);
                        failLayout.setVisibility(View.GONE);
                        waitLayout.setVisibility(View.GONE);
                        break;
                    case UPLOAD_FAILS:
                        progressLayout.setVisibility(View.GONE);
                        failLayout.setVisibility(View.VISIBLE);
                        waitLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // The local path wins, and an empty one falls back to the remote URL. The local
                // path is still replaced when path equals imageUrl and contains "http", for
                // example a path and imageUrl both set to an http address.
                String url = photoBean.getNativePicturePath();
                if (TextUtils.isEmpty(url)) {
                    url = photoBean.getImageUrl();
                } else {
                    if (photoBean.getPath().equals(photoBean.getImageUrl())) {
                        if (photoBean.getPath().contains("http")) {
                            url = photoBean.getImageUrl();
                        }
                    }
                }

                ImageLoader.getInstance().loadImage(url, uploadImageView, R.drawable.photo_add_photo_bg, 4);
                addLayout.setVisibility(View.GONE);
                uploadLayout.setVisibility(View.VISIBLE);

                // 直接销毁添加布局中的监听事件
                addLayout.setOnClickListener(null);

                uploadLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, UploadImageAdapter.class);
                        if (UploadImageAdapter.this.uploadListener != null) {
                            UploadImageAdapter.this.uploadListener.onClick(v);
                        }
                    }
                });

                deleteImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, UploadImageAdapter.class);
                        if (UploadImageAdapter.this.deleteListener != null) {
                            UploadImageAdapter.this.deleteListener.onClick(v);
                        }
                    }
                });

                // The fail listener finds the Photo in this view's tag under
                // R.id.photo_update_photo_item_tag, not as an index.
                failLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, UploadImageAdapter.class);
                        if (UploadImageAdapter.this.failListener != null) {
                            UploadImageAdapter.this.failListener.onClick(v);
                        }
                    }
                });
            }
        }

        return view;
    }

    /**
     * Each setter replaces one listener. Since taps read these fields when they happen, they may
     * be called before or after rows are drawn.
     */
    public void setDeleteListener(View.OnClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setAddListener(View.OnClickListener addListener) {
        this.addListener = addListener;
    }

    public void setUploadListener(View.OnClickListener uploadListener) {
        this.uploadListener = uploadListener;
    }

    public void setFailListener(View.OnClickListener failListener) {
        this.failListener = failListener;
    }

    // 渲染item的布局附耦容器
    static class ViewHolder {
        /**
         * The four tile containers are found once per inflated row and reused whenever that row
         * view is recycled.
         */
        ViewGroup[] uploadViews;
    }
}
