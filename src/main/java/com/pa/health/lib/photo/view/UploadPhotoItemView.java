/*
 * Shows one photo-upload row: a title, optional hint text, and a list of photos drawn by an
 * UploadImageAdapter inside a LinearLayoutForListView. photoList is the backing list for all of it
 * and ends with the addPhoto entry, the add button, while the real photos number fewer than
 * photoCountMax. Each public edit (mergePhotos, replacePhotos, removePhotos, removePhotoAt)
 * changes photoList, calls refreshAddPhoto to move or drop that entry, then calls bindPhotoList to
 * build a new adapter. Clicks from the adapter and the example link go to listeners set through
 * setters, most of them after the view is tagged with onClickViewTag.
 */
package com.pa.health.lib.photo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pa.health.lib.common.bean.RelativeCustomerInfo;
import com.pa.health.lib.photo.R;
import com.pa.health.lib.photo.adapter.UploadImageAdapter;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.bean.UploadPhotoType;
import com.pa.health.lib.photo.utils.ListDiffUtils;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.cylevo.bean.ClaimDetailInfo;
import com.cylevo.view.LinearLayoutForListView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：上传列表每项布局View
 *
 */

public class UploadPhotoItemView extends LinearLayout {

    /**
     * Kept for inflating and for resolving string resources in removeUploadedImage and
     * setUploadDesc.
     */
    private Context context;

    /**
     * Shared by every edit method and passed to each new adapter, so it includes the addPhoto
     * entry; getSelectedPhotoList strips that entry for callers.
     */
    private List<Photo> photoList = new ArrayList<>();

    private UploadImageAdapter photoAdapter; // 图片适配器

    /**
     * Marker entry that stands for the add button; initPhotos gives it a fixed path and
     * refreshAddPhoto keeps it as the last element.
     */
    private Photo addPhoto = new Photo();   // 添加图片按钮
    /**
     * Cap on real photos before the add entry is hidden: with 9, eight photos give nine entries
     * including the add entry, while nine photos give nine entries without it. Type 1 in
     * mergePhotos does not check it.
     */
    private int photoCountMax = 9;
    private LinearLayoutForListView listView;   // 图片列表

    public UploadPhotoItemView(Context context) {
        super(context);
        initView(context);
    }

    public UploadPhotoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UploadPhotoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Only stored and returned; nothing in this class reads it to change behavior.
     */
    private boolean must = false;
    /**
     * Attached to clicked views under the photo_update_photo_item_tag key before add, delete, item
     * and example clicks are forwarded; fail clicks are forwarded without it.
     */
    private Object onClickViewTag = null;

    public Object getOnClickViewTag() {
        return onClickViewTag;
    }

    public void setOnClickViewTag(Object onClickViewTag) {
        this.onClickViewTag = onClickViewTag;
    }

    /**
     * Picks the image store used by removeUploadedImage and, when non-empty, enables the collapse
     * button. It only takes effect at the next bindPhotoList call, because initPhotos binds while
     * it is still empty.
     */
    private String preTag = "";

    public void setPreTag(String preTag) {
        this.preTag = preTag;
    }

    /**
     * The layout is inflated before any findViewById, and initPhotos comes last because
     * bindPhotoList needs listView and buttonLayout.
     */
    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(this.context).inflate(R.layout.photo_view_upload_photo_item, this, true);

        listView = (LinearLayoutForListView) findViewById(R.id.linearLayoutForListView);
        indicateText = (TextView) findViewById(R.id.tv_indicate);
        indicateIcon = (ImageView) findViewById(R.id.iv_indicate);
        buttonLayout=(LinearLayout) findViewById(R.id.layout_button);
        initPhotos();
    }

    private void initPhotos() {
        addPhoto.setPath("tag_add_pic");
        photoList.add(addPhoto);
        bindPhotoList(photoList);
    }

    /**
     * Removing and then appending keeps the add entry last after edits that inserted photos behind
     * it, and drops it once the photo count reaches photoCountMax.
     */
    private void refreshAddPhoto() {
        photoList.remove(addPhoto);
        if (photoList.size() < photoCountMax) {
            photoList.add(addPhoto);
        }
    }

    /**
     * True while the list is cut to its first four entries; every bindPhotoList resets it to
     * false, which shows the full list.
     */
    private boolean expanded = false;
    private TextView indicateText;//更多与收起的文字
    private ImageView indicateIcon;//更多与收起的箭头图片
    private LinearLayout buttonLayout;//更多按钮布局

    /**
     * Called at bind time and after each toggle so the arrow and text match expanded.
     */
    private void updateExpandIndicator() {
        indicateIcon.setImageResource(expanded ? R.mipmap.photo_icon_open : R.mipmap.photo_icon_close);
        indicateText.setText(expanded ? R.string.photo_open : R.string.photo_close);
    }

    /**
     * 添加图片
     *
     * @param photos 图片列表
     * @param type   1:追加照片, 3:刷新（移除不在列表中的已上传照片）, 其他:与列表同步增删
     * @return 新添加的图片
     */
    public List<Photo> mergePhotos(List<Photo> photos, int type) {
        // Filled with the photos this call adds and returned to the caller; it stays empty when
        // nothing is added.
        List<Photo> newPhotos = new ArrayList<>();
        // Type 1 appends every given photo with no duplicate or photoCountMax check. The add
        // entry, now in the middle, is moved to the end by refreshAddPhoto.
        if (1 == type) {
            photoList.addAll(photos);
            newPhotos.addAll(photos);
        } else if (3 == type) {
            // Taking the add entry out first keeps it out of the diffs and path comparisons below.
            photoList.remove(addPhoto);
            // The list from ListDiffUtils.subtract is appended and reported as new; the list from
            // subtractReverse holds photos that are matched by path for removal.
            List<Photo> inter = ListDiffUtils.subtract(photos, photoList);
            List<Photo> delete = ListDiffUtils.subtractReverse(photos, photoList);
            if (delete != null && delete.size() > 0) {
                // An iterator is used so entries can be dropped during the walk. Only matches
                // already marked UPLOAD_DONE are removed here; matches in any other upload state
                // stay.
                Iterator<Photo> iterator = photoList.iterator();
                while (iterator.hasNext()) {
                    Photo p = iterator.next();
                    for (int j = 0; j < delete.size(); j++) {
                        if (p.getPath().equals(delete.get(j).getPath())) {
                            if (p.getUploadType() == Photo.UPLOAD_TYPE.UPLOAD_DONE) {
                                iterator.remove();
                            }
                        }
                    }
                }
            }
            if (inter != null && inter.size() > 0) {
                photoList.addAll(inter);
                newPhotos.addAll(inter);
            }
        } else {
            // Unlike type 3, every path match is removed here whatever its upload state, and
            // uploaded ones are also dropped from the stored claim images.
            photoList.remove(addPhoto);
            List<Photo> inter = ListDiffUtils.subtract(photos, photoList);   // 新添加的
            List<Photo> delete = ListDiffUtils.subtractReverse(photos, photoList);
            if (delete != null && delete.size() > 0 && photoList.size() > 0) {
                // After a removal, i-- makes the loop recheck the same index, which now holds the
                // next element, and break stops after the first matching delete entry. With [A, B,
                // C] and B to delete, B goes at i = 1 and C is checked next at i = 1.
                for (int i = 0; i < photoList.size(); i++) {
                    for (int j = 0; j < delete.size(); j++) {
                        if (photoList.get(i).getPath().equals(delete.get(j).getPath())) {
                                if (photoList.get(i).getUploadType() == Photo.UPLOAD_TYPE.UPLOAD_DONE) {
                                    // Called before the removal with the photo's index in
                                    // photoList as it stands, add entry excluded;
                                    // removeUploadedImage uses it as the position in the stored
                                    // image list.
                                    removeUploadedImage(photoList.get(i).getUploadPhotoType(), i);
                                }
                                photoList.remove(i--);
                                break;
                        }
                    }
                }
            }
            if (inter != null && inter.size() > 0) {
                photoList.addAll(inter);
                newPhotos.addAll(inter);
            }
        }
        // Appended photos can bring the count to photoCountMax, in which case the add entry is not
        // put back.
        refreshAddPhoto();
        bindPhotoList(photoList);
        return newPhotos;
    }

    /**
     * 替换图片
     *
     */
    public void replacePhotos(List<Photo> photoList) {
        // The caller's entries are copied into the field, so later changes to either list do not
        // affect the other; refreshAddPhoto then places the add entry.
        this.photoList.clear();
        this.photoList.addAll(photoList);
        refreshAddPhoto();
        bindPhotoList(this.photoList);
    }

    /**
     * 删除 已上传图片
     */
    private void removeUploadedImage(UploadPhotoType type, int index) {
        // Chooses the stored image list by preTag. The claims and expense tags each map to their
        // own key string, and any other preTag uses the current customer number; with no customer
        // or an empty number, nothing is removed.
        RelativeCustomerInfo.ContentBean customerInfo = PhotoAppFacade.getCustomerInfo();
        List<ClaimDetailInfo.ClaimsImageInfosBean> mDatas = null;
        if (TextUtils.equals(preTag,context.getString(R.string.photo_claims))) {
            mDatas = PhotoAppFacade.getClaimImages(context.getString(R.string.photo_claims_and_pre_claims_tag));
        } else if(TextUtils.equals(preTag,context.getString(R.string.photo_expense))){
            mDatas = PhotoAppFacade.getClaimImages(context.getString(R.string.photo_expense_tag));
        } else {
            if (customerInfo != null && !TextUtils.isEmpty(customerInfo.getCustomerNo())) {
                mDatas = PhotoAppFacade.getClaimImages(customerInfo.getCustomerNo());
            } else {
                return;
            }

        }
        // Removes from the first bean whose image type equals the photo's type and whose image
        // list is non-empty. index must be valid in that list, since List.remove throws
        // IndexOutOfBoundsException otherwise.
        if (mDatas != null && mDatas.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                if (type.getImageType() == mDatas.get(i).getImageType().intValue()) {
                    if (mDatas.get(i).getImageInfo() != null && mDatas.get(i).getImageInfo().size() > 0) {
                        mDatas.get(i).getImageInfo().remove(index);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 设置提示语文本
     *
     * @param desc
     */
    public void setUploadDesc(String desc) {
        // A null or empty desc hides the whole hint block; otherwise desc is formatted into the
        // photo_upload_problem_desc string.
        ViewGroup llDesc = (ViewGroup) findViewById(R.id.ll_desc);
        TextView tv_desc = (TextView) findViewById(R.id.tv_desc);
        if (TextUtils.isEmpty(desc)) {
            llDesc.setVisibility(View.GONE);
        } else {
            llDesc.setVisibility(View.VISIBLE);
            tv_desc.setText(
                    context.getString(R.string.photo_upload_problem_desc, desc)
            );
        }
    }


    /**
     * 隐藏分割线（参数不起作用）
     *
     * @param visibility
     */
    public void setDividerVisibility(int visibility) {
        View view = findViewById(R.id.view_divider);
        view.setVisibility(View.GONE);
    }

    /**
     * 移除图片
     *
     * @param toRemove
     */
    public void removePhotos(Integer[] toRemove) {
        // Each Integer is unboxed and used as a position, and the positions are applied in order
        // against the shrinking list: on [A, B, C, D], {1, 2} removes B and then D, not C.
        for (int i : toRemove) {
            photoList.remove(i);
        }
        refreshAddPhoto();
        bindPhotoList(photoList);
    }

    /**
     * 移除某个位置的
     * @param position 所要删除图片的位置
     */
    public void removePhotoAt(int position) {
        // position indexes photoList as displayed; afterwards refreshAddPhoto puts the add entry
        // back if it is missing and there is room.
        photoList.remove(position);
        refreshAddPhoto();
        bindPhotoList(photoList);
    }

    /**
     * 绑定数据
     */
    private void bindPhotoList(final List<Photo> photoList) {
        // The size counts the add entry. Three photos plus the add entry make four and show no
        // button; four photos plus it make five, which shows the button, and clip then holds the
        // first four entries.
        if(!TextUtils.isEmpty(preTag) && photoList.size() > 4) {
            expanded = false;
            updateExpandIndicator();
            buttonLayout.setVisibility(View.VISIBLE);
            final List<Photo> clip=new ArrayList();
            for(int i=0;i<4;i++){
                clip.add(photoList.get(i));
            }
            // Each bind sets a new listener that replaces the old one and captures this bind's
            // clip and list. It reads photoAdapter at click time, so it changes the data of the
            // adapter created below.
            buttonLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoItemView.class);
                    expanded = !expanded;
                    photoAdapter.setPhotos(expanded ? clip : photoList);
                    listView.notifyDataSetChanged();
                    updateExpandIndicator();
                }
            });
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
        // A new adapter per bind drops every listener set on the previous one, which is why the
        // four listeners below are set again each time.
        photoAdapter = new UploadImageAdapter(this.context, photoList);
        listView.setAdapter(photoAdapter); // 绑定页面列表
        photoAdapter.setAddListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoItemView.class);
                if (addClickListener != null) {
                    v.setTag(R.id.photo_update_photo_item_tag, onClickViewTag);
                    addClickListener.onClick(v);
                }
            }
        });

        photoAdapter.setDeleteListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoItemView.class);
                int index = (int) v.getTag();
                if (deleteClickListener != null) {
                    // A keyed setTag leaves the plain tag, the position read just above, unchanged
                    // for the listener.
                    v.setTag(R.id.photo_update_photo_item_tag, onClickViewTag);
                    deleteClickListener.onClick(v);
                }
            }
        });

        photoAdapter.setUploadListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoItemView.class);
                if (itemClickListener != null) {
                    v.setTag(R.id.photo_update_photo_item_tag, onClickViewTag);
                    itemClickListener.onClick(v);
                }
            }
        });

        photoAdapter.setFailListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoItemView.class);
                // Unlike the other adapter callbacks, this one forwards the view without attaching
                // onClickViewTag.
                if (failsClickListener != null) {
                    failsClickListener.onClick(v);
                }
            }
        });
    }

    public void setLeftTitle(String title) {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(title);
    }

    /**
     * The wrapper is installed even for a null listener; clicks are then only reported to
     * CrashTrail.
     */
    public void setLookExampleOnClickListener(final OnClickListener listener) {
        findViewById(R.id.tv_look_example).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, UploadPhotoItemView.class);
                if (listener != null) {
                    v.setTag(R.id.photo_update_photo_item_tag, onClickViewTag);
                    listener.onClick(v);
                }
            }
        });
    }

    public void setLookExampleVisibility(int visibility) {
        findViewById(R.id.tv_look_example).setVisibility(visibility);
    }

    /**
     * Only refreshAddPhoto reads it, so a new cap shows up at the next edit and not on the current
     * list.
     */
    public void setPhotoCountMax(int photoCountMax) {
        this.photoCountMax = photoCountMax;
    }

    public void setMust(boolean must) {
        this.must = must;
    }

    public boolean isMust() {
        return must;
    }

    /**
     * Returns a new list of the real photos with the add entry removed, so callers can change the
     * list without touching the view; the Photo objects themselves are shared.
     */
    public ArrayList<Photo> getSelectedPhotoList() {
        ArrayList<Photo> photoList = new ArrayList<>();
        photoList.addAll(UploadPhotoItemView.this.photoList);
        photoList.remove(addPhoto);
        return photoList;
    }

    public String getLeftTitle() {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        return textView.getText().toString();
    }

    /**
     * The click wrappers read these fields at click time, so listeners set after the photos are
     * bound still take effect.
     */
    private OnClickListener deleteClickListener;

    public void setDeleteOnClickListener(OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    private OnClickListener addClickListener;

    public void setAddOnClickListener(OnClickListener listener) {
        this.addClickListener = listener;
    }

    private OnClickListener itemClickListener;

    public void setItemOnClickListener(OnClickListener listener) {
        this.itemClickListener = listener;
    }

    private OnClickListener failsClickListener;//检测失败的回调

    public void setFailsOnClickListener(OnClickListener listener) {
        this.failsClickListener = listener;
    }

}
