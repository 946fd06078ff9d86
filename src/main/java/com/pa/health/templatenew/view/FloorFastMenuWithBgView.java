/*
 * Places a background image behind a FloorFastMenuView and sizes this container to the number of
 * grid rows. Both child views are found in onFinishInflate, so setData and exposeItems rely on the
 * layout having been inflated. setData resizes, loads the background, and then always forwards the
 * bean to the inner grid, which decides its own visibility.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorIdFastMenuListBean;
import com.cylevo.util.ListUtil;

public class FloorFastMenuWithBgView extends ConstraintLayout {

    private ImageView bgImage;
    private FloorFastMenuView menuView;

    public FloorFastMenuWithBgView(@NonNull Context context) {
        this(context, null);
    }

    public FloorFastMenuWithBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloorFastMenuWithBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bgImage = findViewById(R.id.iv_fast_enter_bg);
        menuView = findViewById(R.id.fm_view);
    }

    public void setData(FloorIdFastMenuListBean bean) {

        if (bean != null) {
            if (ListUtil.isNotEmpty(bean.getFastModelList()) && menuView != null){
                // The row count is the item count divided by the span count, rounded up. For
                // example, 7 items over 5 columns give 7 / 5 = 1 with remainder 2, so there are 2
                // rows.
                int count = bean.getFastModelList().size() / menuView.getSpanCount();
                if (bean.getFastModelList().size() % menuView.getSpanCount() != 0) count += 1;
                // The height is a fraction of the screen width: 72 units per row plus 25, over 375
                // units of width. With 2 rows that is (144 + 25) / 375 ≈ 0.4507, and on a
                // 1080-pixel-wide screen the height becomes (int) 486.7 = 486.
                float radio = (count * 72 + 25.0f) / 375.0f;
                ViewGroup.LayoutParams params = getLayoutParams();
                params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                params.height = (int) (ResUtils.getScreenWidth() * radio);
                // Setting the changed params back on the view makes the parent lay this view out
                // again with the new height.
                setLayoutParams(params);
            }

            if (!TextUtils.isEmpty(bean.getFloorBackImage())) {
                ImageLoader.newBuilder().placeholder(ResUtils.getDrawable(R.color.transparent))
                    .error(ResUtils.getDrawable(R.color.transparent))
                    .load(bean.getFloorBackImage()).into(bgImage);
            } else {
                // Without a background image the view is set to transparent, so an earlier floor's
                // picture does not stay visible.
                bgImage.setImageResource(R.color.transparent);
            }
        }

        // The bean is forwarded even when it is null; the inner grid then hides itself.
        menuView.setData(bean);
    }

    public void exposeItems(){
        menuView.exposeItems();
    }
}
