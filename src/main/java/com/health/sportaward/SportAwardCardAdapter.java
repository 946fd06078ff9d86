/*
 * Binds award-card beans to cards whose width depends on how many cards there are. One, two or
 * three cards share the screen width, and four or more get a width of roughly a third and a half.
 * The width is decided in onCreateItemViewHolder from the item count at that moment. bindData then
 * fills in the name, the formatted price and the description, and marks obtained cards through the
 * selected state and a tag label.
 */
package com.health.sportaward;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.SportAwardCardBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;

/**
 * 描述:运动奖励卡片
 */

public class SportAwardCardAdapter extends BaseRecyclerAdapter<SportAwardCardBean> {

  public SportAwardCardAdapter(Activity activity) {
    super(activity);
  }

  @Override
  public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(activity)
                              .inflate(R.layout.item_sport_award, parent, false);
    int type = getItemCount();
    int screenWidth = DensityUtil.getScreenSize((Context) activity)[0];
    int cardWidth = 0;
    // Worked example on a 1080 px wide screen at 3 px per dp. One card is 1080 - 174 = 906 px. Two
    // cards are (1080 - 198) / 2 = 441 px each. Three are (1080 - 228) / 3 = 284 px. Four or more
    // are (1080 - 219) / 3.5 = 246 px. A count of zero also takes the default branch.
    switch (type){
      case 1:
        cardWidth = screenWidth - DensityUtil.dpToPx(activity,58);
        break;
      case 2:
        cardWidth = (screenWidth - DensityUtil.dpToPx(activity,66))/2;
        break;
      case 3:
        cardWidth = (screenWidth - DensityUtil.dpToPx(activity,76))/3;
        break;
      default:
        cardWidth = (int) ((screenWidth - DensityUtil.dpToPx(activity,73))/3.5);
        break;
    }
    // The cast relies on the view having RecyclerView layout params. It does, because inflate was
    // given the RecyclerView parent with attachToRoot false.
    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
    layoutParams.width = cardWidth;
    view.setLayoutParams(layoutParams);
    return new SportAwardCardViewHolder(view);
  }

  static class SportAwardCardViewHolder extends BaseViewHolder<SportAwardCardBean> {
    private View bodyView;
    private TextView priceView;

    public SportAwardCardViewHolder(View itemView) {
      super(itemView);
      bodyView = findView(R.id.body);
      priceView = (TextView) findView(R.id.tvSecond);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SportAwardCardBean item, int position) {
      super.bindData(holder, item, position);
      setText2(R.id.tvFirst, item.outpatientCouponName);
      FontUtils.applyFont(priceView.getContext(),priceView,
                          "dincond-bold-webfont.ttf");
      String outCardPrice = bodyView.getContext().getString(R.string.health_sport_award_card_price);
      // The price string resource is used as a format pattern, with the coupon price as its only
      // argument.
      setText2(R.id.tvSecond, String.format(outCardPrice, item.outpatientCouponPrice));
      setText2(R.id.tvThread, item.outpatientCouponDes);
      // Setting selected from hadObtain on every bind also clears it on recycled cards whose new
      // item is not obtained.
      bodyView.setSelected(item.hadObtain);
      priceView.setSelected(item.hadObtain);
      // The tag is hidden for unobtained cards, and its text is written only when it is shown.
      findView(R.id.tvTag).setVisibility(item.hadObtain?View.VISIBLE:View.GONE);
      if(item.hadObtain){
        setText2(R.id.tvTag,bodyView.getContext().getString(R.string.health_sport_award_card_obtain));
      }
    }
  }
}
