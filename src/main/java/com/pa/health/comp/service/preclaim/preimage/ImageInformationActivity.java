/*
 * Shows a claim's or pre-claim's images, grouped by type, in a scroll view. initView hides both
 * the status view and the list, then asks the presenter to load images for claimsApplyId. The
 * presenter answers through setClaimsImage, which adds one ImageItemView per group or shows the
 * empty state. On failure it calls setHttpException, which shows the error state with a reload
 * action. initData reads claimsApplyId from the intent extras and finishes when there are none.
 */
package com.pa.health.comp.service.preclaim.preimage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimsImageBean;
import com.pa.health.comp.service.bean.ClaimsImageList;
import com.pa.health.comp.service.util.photoview.ImageItemView;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Callers reach this screen through the router path and pass the ID as the "claimsApplyId" extra.
 */
@Route(name = "预赔/理赔详情 图片预览", path = "/services/claimsImageShow")
public class ImageInformationActivity extends BaseActivity<ImageInformationContract.ImageInformationPresenter>
    implements ImageInformationContract.ImageInformationView {

  @BindView(R2.id.layout_image_list)
  LinearLayout mLayoutImageList;

  @BindView(R2.id.layout_all_image)
  ScrollView mLayoutAllImage;

  @BindView(R2.id.page_status_view)
  NewPageNullOrErrorView mNullOrErrorView;

  /**
   * 理赔/预赔 ID
   */
  @Autowired(name = "claimsApplyId", desc = "理赔/预赔 ID")
  protected String claimsApplyId;

  @Override
  protected int getlayoutId() {
    return R.layout.service_activity_image_information;
  }

  @Override
  protected Presenter createPresenter() {
    // Each presenter gets a new model and this activity as its view.
    return new ImageInformationPresenterImpl(new ImageInformationModelImpl(), this);
  }

  @Override
  public void setClaimsImage(ClaimsImageList claimsImageList) {
    // A null list returns without switching views, so the status view and list stay as they were.
    if (claimsImageList == null) {
      return;
    }

    // 如果存在图片列表
    if (claimsImageList.getContent().size() > 0) {
      // Hides the status view and shows the scrolling list.
      NewPageNullOrErrorView.switchToView(mNullOrErrorView, mLayoutAllImage);
      for (int i = 0; i < claimsImageList.getContent().size(); i++) {
        ClaimsImageBean claimsImageBean = claimsImageList.getContent().get(i);

        ImageItemView imageItemView = new ImageItemView(this);
        imageItemView.setLeftTitle(claimsImageBean.getTypeName());
        imageItemView.setImageList(claimsImageBean.getClaimsImageList());
        // With three groups, indices 0 and 1 show their divider and index 2 hides it, so only the
        // last item has no trailing line.
        int visibility = i == claimsImageList.getContent().size() - 1 ? View.GONE : View.VISIBLE;
        imageItemView.setLineVisibility(visibility);
        // Group views are appended in the order the list returns them.
        mLayoutImageList.addView(imageItemView);
      }
    } else {
      // 不存在图片列表, 显示为空布局
      NewPageNullOrErrorView.showEmpty(mNullOrErrorView, "");
    }
  }

  @Override
  public void setHttpException(String errorMsg) {
    // A failure that arrives after the activity is gone touches no views and shows no toast.
    if (!ActivityUtils.isActivityAlive(this)) {
      return;
    }

    NewPageNullOrErrorView.showError(mNullOrErrorView, "");
    // Reload repeats the same load with the current claimsApplyId; each failure sets the listener
    // again.
    mNullOrErrorView.setReloadClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, ImageInformationActivity.class);
        mPresenter.loadClaimsImage(claimsApplyId);
      }
    });
    ToastUtil2.getInstance().showToast(errorMsg);
  }

  @Override
  public void initTitle() {
    super.initTitle();
    decodeSystemTitle(R.string.service_claim_image_list, backClickListener);
  }

  @Override
  public void initData() {
    super.initData();
    // Without extras there is no ID to load, so the screen closes.
    if (getIntent() == null || getIntent().getExtras() == null) {
      finish();
      return;
    }
    Bundle bundle = getIntent().getExtras();
    claimsApplyId = bundle.getString("claimsApplyId");
  }

  @Override
  public void initView() {
    super.initView();
    // Both views stay hidden while the request runs; the presenter shows the loading view itself.
    NewPageNullOrErrorView.hideAll(mNullOrErrorView, mLayoutAllImage);
    mPresenter.loadClaimsImage(claimsApplyId);
  }
}
