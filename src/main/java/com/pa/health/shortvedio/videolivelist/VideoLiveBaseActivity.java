/*
 * Base for the video and live screens that styles the shared tabtitle_view title bar when the
 * title is set up. initTitleBar adds spacing around the bar's right image and left button, swaps
 * in the back icon, and puts the "back" text on the left button with the activity's
 * backClickListener. Each title-bar helper first looks up tabtitle_view and does nothing when the
 * layout lacks it.
 */
package com.pa.health.shortvedio.videolivelist;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.base.mvp.BaseActivity;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.widget.TabTitleView;
import com.cylevo.util.DensityUtil;

public abstract class VideoLiveBaseActivity extends BaseActivity {
// 初始化标题
@Override
public void initTitle() {
    super.initTitle();
    initTitleBar();
}

private void initTitleBar() {
    TabTitleView titleView = findViewById(R.id.tabtitle_view);
    if (titleView != null) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getRightImage().getLayoutParams();
        // Adds 5 dp to the existing margin rather than setting it, so each extra call widens the
        // gap again.
        layoutParams.rightMargin += DensityUtil.dp2px(this, 5);
        titleView.setLeftBtnLeftPadding(DensityUtil.dp2px(this, 15));
    }
    overrideLeftBtnDrawable(R.drawable.shortvideo_icon_back);
    // setBackClickListener passes "" as the right text, so from here only the left button is set
    // and the title text is left unchanged.
    setBackClickListener(this.backClickListener);
}

    protected void setBackClickListener(View.OnClickListener clickListener){
        setupTitleBar((TabTitleView) findViewById(R.id.tabtitle_view),
                getString(com.cylevo.lib.R.string.title_back), "", clickListener);
    }

    @Override
    protected void overrideRightImageBtn(int imgResId, View.OnClickListener listener) {
        TabTitleView titleView = findViewById(R.id.tabtitle_view);
        if (null != titleView) {
            titleView.setRightImage(imgResId, listener);
        }
    }

    /**
     * 重新设置左侧按钮的图片
     */
    @Override
    protected void overrideLeftBtnDrawable(int drawableId) {
        TabTitleView view = findViewById(R.id.tabtitle_view);
        if (view != null) {
            view.setLeftBtnDrawable(drawableId);
        }
    }

    /**
     * Empty or null strings count as absent: left sets the left button text and listener, right
     * sets the title, and a null bar is ignored.
     */
    private static void setupTitleBar(TabTitleView title, String left, String right, View.OnClickListener listener) {
        if (title == null)
            return;
        String left_text = left;
        String right_text = right;
        if(TextUtils.isEmpty(left)) {
            left_text = null;
        }
        if(TextUtils.isEmpty(right)){
            right_text = null;

        }
        if (left_text != null) {
            title.setLeftBtn(left_text, listener);
        }
        if (right_text != null) {
            title.setTitle(right_text);
        }
    }

}
