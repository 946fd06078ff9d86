/*
 * Receives a photo list and a start position through startForResult and shows the photos in a
 * pager. Edits go to the activity's list, and the adapter is told of them through
 * notifyDataSetChanged. After every page change or edit, refresh recomputes the index label, the
 * selection mark and the selected count from that list. The cancel button finishes without
 * setResult, so the caller sees RESULT_CANCELED; done, and deleting the last photo, return the
 * list with RESULT_OK.
 */
package com.pa.health.lib.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.lib.photo.adapter.PhotoPagerAdapter;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.view.PhotoViewPager;

import java.util.ArrayList;

/**
 * Shows photos full size, one a page: the user can select or unselect a photo, delete it, and
 * finish with "done", which returns the photos left (selected ones marked) as EXTRA_PHOTOS.
 */
public class BigPhotoActivity extends BaseActivity {

    public static final String EXTRA_PHOTOS = "photo_list";
    public static final String EXTRA_POSITION = "photo_position";

    protected ImageView mCancelImageView;
    protected ImageView mSelectedImageView;
    protected TextView mSelectedCountTextView;
    protected ImageView mImageDelImageView;
    protected ViewGroup mPhotoDoneLayout;
    protected TextView mDoneTextView;
    protected ViewGroup mBottomWidgetLayout;
    protected TextView mPhotoIndexTextView;
    protected PhotoViewPager mPhotoViewPager;

    private ArrayList<Photo> photos;
    private PhotoPagerAdapter adapter;

    /**
     * The list goes in as a Serializable extra, so each Photo in it must be serializable for the
     * intent to be written.
     */
    public static void startForResult(Activity activity, ArrayList<Photo> photos, int position, int requestCode) {
        Intent intent = new Intent(activity, BigPhotoActivity.class);
        intent.putExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Presenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.photo_activity_big_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        // A missing extra becomes an empty list, so refresh and onClick never dereference null;
        // with an empty list they skip the per-photo work.
        photos = (ArrayList<Photo>) getIntent().getSerializableExtra(EXTRA_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        adapter = new PhotoPagerAdapter(this, photos);
        mPhotoViewPager.setAdapter(adapter);
        mPhotoViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refresh();
            }
        });
        mPhotoViewPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
        // refresh is called directly because moving to the page already current, such as position
        // 0, fires no onPageSelected.
        refresh();
    }

    private void refresh() {
        int current = mPhotoViewPager.getCurrentItem();
        // For the third of five photos, current is 2, so the label reads 3/5; an empty list shows
        // an empty label.
        mPhotoIndexTextView.setText(photos.isEmpty() ? "" : (current + 1) + "/" + photos.size());
        // The empty check comes first so photos.get is never called on an empty list.
        mSelectedImageView.setSelected(!photos.isEmpty() && photos.get(current).isSelected());
        // The count is recomputed over the whole list each time, so it stays right after toggles
        // and deletions.
        int selected = 0;
        for (Photo photo : photos) {
            if (photo.isSelected()) {
                selected++;
            }
        }
        mSelectedCountTextView.setText(String.valueOf(selected));
        // The count badge is hidden while nothing is selected.
        mSelectedCountTextView.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
    }

    public void onClick(View view) {
        int id = view.getId();
        int current = mPhotoViewPager.getCurrentItem();
        if (id == R.id.iv_cancel) {
            finish();
        } else if (id == R.id.iv_selected) {
            if (!photos.isEmpty()) {
                Photo photo = photos.get(current);
                photo.setSelected(!photo.isSelected());
                refresh();
            }
        } else if (id == R.id.iv_delete) {
            if (!photos.isEmpty()) {
                // Removes the photo at the pager's current index; refresh then reads
                // getCurrentItem again rather than reusing current.
                photos.remove(current);
                adapter.notifyDataSetChanged();
                // Removing the last photo ends the screen with an empty list as the result, so the
                // caller learns that every photo was removed.
                if (photos.isEmpty()) {
                    done();
                } else {
                    refresh();
                }
            }
        } else if (id == R.id.ll_photo_done) {
            done();
        }
    }

    /**
     * Returns the whole remaining list, selected and unselected, under EXTRA_PHOTOS; the caller
     * reads the selection marks from each Photo.
     */
    private void done() {
        Intent data = new Intent();
        data.putExtra(EXTRA_PHOTOS, photos);
        setResult(RESULT_OK, data);
        finish();
    }
}
