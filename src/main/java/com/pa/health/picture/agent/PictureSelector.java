/*
 * Drives photo picking for a FragmentActivity. Building a selector attaches or reuses a headless
 * IntermediaryPhotoFragment tagged "PA_PhotoTaker", and camera, gallery, permission and result
 * calls are all routed through that fragment to PhotoSelectHelper. showSelectDialog offers camera
 * or gallery: the camera branch enforces the selection limit and then asks for storage permission,
 * while the gallery branch goes straight to dispatchSelect. The crop flag and the
 * SelectPictureState together choose which helper method runs, and onActivityResult parses
 * returned data for the optional PhotoSelectCallback.
 */
package com.pa.health.picture.agent;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pa.health.picture.PictureResultParser;
import com.pa.health.picture.R;
import com.pa.health.picture.entity.LocalMedia;
import com.pa.health.picture.permissions.PermissionRequest;
import com.pa.health.picture.pubilic_utils.IntermediaryPhotoFragment;
import com.pa.health.picture.pubilic_utils.PhotoSelectHelper;
import com.pa.health.picture.pubilic_utils.SelectPictureState;
import com.pa.health.picture.util.AppSettingsUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ToastUtil2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class PictureSelector {

    /**
     * Shared per activity: selectors created on the same activity end up holding the same fragment
     * instance.
     */
    private IntermediaryPhotoFragment fragment;

    private FragmentActivity activity;

    /**
     * May be null, since create(activity) passes none; onActivityResult checks it before each use.
     */
    private PhotoSelectCallback callback;

    /**
     * Chooses the cropping variant of the avatar camera call and of both gallery calls; the
     * non-avatar camera path ignores it.
     */
    private boolean crop;

    public static PictureSelector create(FragmentActivity activity) {
        return create(activity, false, null);
    }

    public static PictureSelector create(FragmentActivity activity, boolean crop, PhotoSelectCallback callback) {
        return new PictureSelector(activity, crop, callback);

    }

    private PictureSelector(FragmentActivity activity, boolean crop, PhotoSelectCallback callback) {
        this.callback = callback;
        this.activity = activity;
        this.crop = crop;
        // The fragment is created before it is registered because later permission and helper
        // calls all go through it.
        fragment = attachFragment(activity);
        fragment.setPictureSelector(this);
    }

    private IntermediaryPhotoFragment attachFragment(FragmentActivity activity) {
        IntermediaryPhotoFragment expireFragment = findFragment(activity);
        boolean isNewInstance = expireFragment == null;
        // A fragment is added only when none with the tag exists, so repeated create calls on one
        // activity share one fragment.
        if (isNewInstance) {
            expireFragment = new IntermediaryPhotoFragment();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            fragmentManager.beginTransaction().add(expireFragment, "PA_PhotoTaker").commitAllowingStateLoss();
            // Runs the add at once so the fragment is attached on return; otherwise a second
            // create before the transaction ran would not find it by tag and would add another.
            fragmentManager.executePendingTransactions();
        }
        return expireFragment;
    }

    private IntermediaryPhotoFragment findFragment(FragmentActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        return (IntermediaryPhotoFragment) fragmentManager.findFragmentByTag("PA_PhotoTaker");
    }

    public void showSelectDialog(SelectPictureState state, final List<LocalMedia> list, int maxSelectNum) {
        if (activity == null) {
            throw new NullPointerException("PhotoTaker activity  is null");
        }
        final int maxSelect = maxSelectNum;
        SelectPhotoDialog selectPhotoDialog = new SelectPhotoDialog(activity);
        selectPhotoDialog.setCameraRun(() -> {
             // The camera is allowed when the current list is empty or below the limit. For
             // example, with maxSelect 9, a list of three goes on to the permission request and a
             // list of nine shows the max-count toast.
             if (!ListUtil.isNotEmpty(list) || list.size() < maxSelect) {
                checkPermissionAndSelect(state);
            } else {
                ToastUtil2.getInstance().show(activity.getString(R.string.picture_message_max_num, String.valueOf(maxSelect)));
            }
        })
                .setWallRun(() -> {
                    dispatchSelect(state, list);
                })
                .show();
    }

    private void checkPermissionAndSelect(SelectPictureState state) {
        new PermissionRequest(fragment.getActivity())
                .request(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}) // 申请存储权限
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // do nothing
                    }

                    @Override
                    public void onNext(Object permission) {
                        // The emitted item is treated as a Boolean grant flag.
                        onPermissionResult((Boolean) permission);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // do nothing
                    }

                    @Override
                    public void onComplete() {
                        // do nothing
                    }

                    public void onPermissionResult(Boolean granted) {
                        if (granted) {
                            // The avatar state picks the crop or the plain avatar camera; every
                            // other state opens the general camera.
                            if (state == SelectPictureState.AVATAR_SELECT) {
                                if (crop) {
                                    PhotoSelectHelper.openAvatarCameraWithCrop(fragment, state);
                                } else {
                                    PhotoSelectHelper.openAvatarCamera(fragment, state);
                                }
                            } else {
                                PhotoSelectHelper.openCamera(fragment, state);
                            }
                        } else {
                            // On denial the user is told and sent to the app settings screen to
                            // grant the permission there.
                            ToastUtil2.getInstance().show(fragment.getContext().getString(R.string.picture_jurisdiction));
                            AppSettingsUtil.openAppSettings(activity);
                        }
                    }
                });
    }


    public void dispatchSelect(SelectPictureState state, List<LocalMedia> list) {
        // Avatar gallery calls take neither state nor list; other states pass the current list
        // along.
        if (state == SelectPictureState.AVATAR_SELECT) {
            if (crop) {
                PhotoSelectHelper.openAvatarGalleryWithCrop(fragment);
            } else {
                PhotoSelectHelper.openAvatarGallery(fragment);
            }
        } else {
            if (crop) {
                PhotoSelectHelper.openGalleryWithCrop(fragment, state, list);
            } else {
                PhotoSelectHelper.openGallery(fragment, state, list);
            }
        }
    }

    /**
     * Pure forwarding, with the shared fragment as the helper's host.
     */
    public void onPhotoSelected(int requestCode, List<LocalMedia> list) {
        PhotoSelectHelper.onPhotoSelected(fragment, requestCode, list);
    }

    public void onRequestPermissionsResult(int requestCode, List<String> permissionList) {
        PhotoSelectHelper.onRequestPermissionsResult(fragment, requestCode, permissionList);
    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 delivers only the first parsed item, and nothing if the parse is empty;
        // 188 delivers the full list even when empty. Other codes, and any result other than
        // RESULT_OK, are ignored.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureResultParser.parseResult(data);
            if (callback != null && !result.isEmpty()) {
                callback.onMediaSelected(result.get(0));
            }
        } else if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureResultParser.parseResult(data);
            if (callback != null) {
                callback.onMediaListSelected(result);
            }
        }
    }
}
