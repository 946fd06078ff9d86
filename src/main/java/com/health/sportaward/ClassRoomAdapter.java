/*
 * Shows a list of question-and-answer items where tapping a title expands its answer and collapses
 * every other item. The open flag on each bean holds the expanded state. A click rewrites the
 * flags across the whole data list and calls notifyDataSetChanged, so each visible row is rebound
 * and bindData derives the answer's visibility and the arrow icon from the flag.
 */
package com.health.sportaward;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.SmallClassRoomBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ReportUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 描述:小课堂
 */

public class ClassRoomAdapter extends BaseRecyclerAdapter<SmallClassRoomBean> {

  public ClassRoomAdapter(Activity activity) {
    super(activity);
  }

  @Override
  public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(activity)
                              .inflate(R.layout.item_sport_room_text, parent, false);
    return new ClassRoomViewHolder(view);
  }

  class ClassRoomViewHolder extends BaseViewHolder<SmallClassRoomBean> {
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvAnswer;

    public ClassRoomViewHolder(View itemView) {
      super(itemView);
      tvTitle = (TextView) findView(R.id.tvTitle);
      ivRight = (ImageView) findView(R.id.ivRight);
      tvAnswer = (TextView) findView(R.id.tvHint);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final SmallClassRoomBean item, int position) {
      super.bindData(holder, item, position);
      tvTitle.setText(item.titleName);
      tvAnswer.setText(item.answerDes);
      // The last row gets 22 dp of bottom padding and all other rows get 10 dp. Both branches set
      // it because recycled holders keep the padding from an earlier position.
      if(position == getItemCount() - 1){
        tvAnswer.setPadding(tvAnswer.getPaddingLeft(),tvAnswer.getPaddingTop(),tvAnswer.getPaddingRight(), DensityUtil.dpToPx(activity,22));
      }else {
        tvAnswer.setPadding(tvAnswer.getPaddingLeft(),tvAnswer.getPaddingTop(),tvAnswer.getPaddingRight(), DensityUtil.dpToPx(activity,10));
      }
      // The listener is set again on every bind so it captures this row's current item, not the
      // item from an earlier binding of the same holder.
      findView(R.id.titleGroup).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CrashTrail.getInstance().onClickEventEnter(v, ClassRoomAdapter.class);
          boolean isOpen = item.open;
          // The report is sent only when a closed item is being opened, not when one is collapsed.
          if(!isOpen){
            ReportUtils.reportClickEvent("Health_SR_QA",new String[]{item.titleName});
          }
          // All flags are cleared first so at most one item stays open. The tapped item then gets
          // the opposite of its state before the click, which closes it if it was open.
          for (SmallClassRoomBean bean : ClassRoomAdapter.this.getData()) {
            bean.open = false;
          }
          item.open = !isOpen;
          notifyDataSetChanged();
        }
      });
      int visibility = item.open?View.VISIBLE:View.GONE;
      tvAnswer.setVisibility(visibility);
      ivRight.setImageResource(item.open?R.mipmap.health_heart_award_close:R.mipmap.health_credit_right);
    }
  }
}
