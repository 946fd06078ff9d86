/*
 * Shows the signed-in user's avatar full size and lets the user replace it. onCreate loads the
 * cached user's avatar into mAvatarIV and sets up an AvatarUploader. The title bar's right button
 * opens the uploader's picker on that image. Activity results and destruction are forwarded to the
 * uploader, and upload progress is mapped to the base activity's loading view.
 */
package com.pa.health.usercenter.perinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.photo.AvatarUploader;
import com.pa.health.lib.photo.UploadLoadingView;
import com.pa.health.usercenter.cache.LoginHelper;
import com.cylevo.app.BaseActivity;
import com.cylevo.event.ResultEvent;
import com.cylevo.util.StringUtils2;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

@Route(name = "头像", path = "/usercenter/userIcon")
public class AvatarDetailActivity extends BaseActivity
        implements UploadLoadingView {

    @BindView(R.id.photo_view)
    protected ImageView mAvatarIV;


    /***
     * 处理拍照相关逻辑Helper
     */
    private AvatarUploader photoHelper;



    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.usercenter_activity_avatar_detail);
        initTitle();

        // With no cached user, the image keeps whatever the layout set.
        user = LoginHelper.getUser();
        if (user != null) {
            loadAvatar(user.getAvatar());
        }

        // The uploader is created after initTitle attaches the right button, which is why the
        // click handler checks photoHelper for null.
        photoHelper = new AvatarUploader(this);
        photoHelper.openPhotoPicker();
        photoHelper.setLoading(false);
    }

    private void initTitle() {
        setTitleBar(R.string.usercenter_title_avatar_detail, mBackClickListener);
        SystemTitle title = (SystemTitle)findViewById(R.id.system_title);
        title.setRightTextColor(ContextCompat.getColor(AvatarDetailActivity.this, R.color.primary));
        title.setRightBtn(getString(R.string.usercenter_action_change_avatar), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, AvatarDetailActivity.class);
                if (photoHelper != null) {
                    photoHelper.showAvatarPicker(mAvatarIV);
                }
            }
        });
    }

    private void loadAvatar(String imgUrl) {
        // An empty URL shows the default icon. A URL equal to the view's tag skips reloading: a
        // tag of "a.png" with a URL of "a.png" does nothing, while a null or empty tag always
        // loads.
        if (StringUtils2.isEmpty(imgUrl)) {
            mAvatarIV.setImageResource(R.mipmap.wode_icon_tx);
        } else if (StringUtils2.isEmpty((String)mAvatarIV.getTag()) || !mAvatarIV.getTag().equals(imgUrl)){
            ImageLoader.getInstance().loadImage(this,imgUrl,mAvatarIV,R.mipmap.wode_icon_tx);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (photoHelper != null) {
            // Releases the uploader's service; this is skipped if onCreate never created the
            // uploader.
            photoHelper.releaseService();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (photoHelper != null) {
            // Every result is handed to the uploader without checking requestCode.
            photoHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ResultEvent) {
        }
    }


    @Override
    public void showUploadLoadingView() {
        showLoadingView();
    }

    @Override
    public void dismissUploadLoadingView() {
        dismissLoadingView();
    }
}
