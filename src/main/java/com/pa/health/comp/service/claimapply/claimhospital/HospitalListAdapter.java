/*
 * Binds HospitalInfo rows for a RecyclerView. Each row shows the address, the hospital name with
 * the first match of the search keyword coloured, and a strip of tag chips built from claims tags
 * followed by hospital type tags. Two adapter-wide settings, the expanded flag and the search
 * keyword, are read on every bind. Their setters do not notify the adapter, so a caller must
 * refresh the list before a change shows. Each view holder keeps a scratch tag list that is
 * cleared and refilled on every bind.
 */
package com.pa.health.comp.service.claimapply.claimhospital;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.lib.common.bean.HospitalInfo;
import com.pa.health.lib.common.bean.HospitalTagBean;
import com.cylevo.util.DensityUtil2;

import java.util.ArrayList;
import java.util.List;

public class HospitalListAdapter extends BaseRecyclerAdapter<HospitalInfo> {

	private boolean expanded = false;
	/**
	 * The context is cast to Activity, so passing an application or service context throws
	 * ClassCastException here.
	 */
	public HospitalListAdapter(Context activity) {
		super((Activity) activity);
	}

	@Override
	public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return new HospitalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_visiting_hospital,parent, false) );
	}

	private String searchKeyword;

	/**
	 * Stored only; rows pick up the new keyword the next time they are bound.
	 */
	public void setSearchKeyword(String searchKeyword) {
		this.searchKeyword = searchKeyword;
	}
	class HospitalViewHolder extends BaseViewHolder<HospitalInfo> {
		View headSplit;

		View headSplit2;
		public HospitalViewHolder(View itemView) {
			super(itemView);
			headSplit = findView(R.id.head_split);
			headSplit2 = findView(R.id.head_split2);
			tvHospitalName = (TextView) findView(R.id.tv_hospital_name);
			layoutTagRight =(LinearLayout) findView(R.id.layout_tag_right);
			splitBottom = findView(R.id.split_bottom);
		}

		/**
		 * Kept per holder and cleared on each bind, so tags from a recycled row's previous item
		 * never carry over.
		 */
		List<HospitalTagBean> tagList;
		@Override
		protected void bindData(BaseViewHolder holder, HospitalInfo item, int position) {
			super.bindData(holder, item, position);
			if(getItemCount() > 0) {
				// In expanded mode the first row drops both head dividers; every other row shows
				// them.
				if(position == 0 && expanded) {
					headSplit.setVisibility(View.GONE);
					headSplit2.setVisibility(View.GONE);
				} else {
					headSplit.setVisibility(View.VISIBLE);
					headSplit2.setVisibility(View.VISIBLE);
				}
				// Only the last row shows the bottom split; with 5 items that is position 4.
				getView(R.id.split_bottom).setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);
			} else {
				headSplit.setVisibility(View.GONE);
				headSplit2.setVisibility(View.GONE);
			}
			setText2(R.id.tv_address, item.getAddress());
			String hospitalName = item.getHospitalName();

			// Expanded mode lets the name wrap freely; otherwise it is cut to one line.
			tvHospitalName.setMaxLines(expanded ? Integer.MAX_VALUE : 1);
			// The match is case-sensitive and only the first occurrence is coloured. For "City
			// First Hospital" with keyword "First", indexOf gives 5 and the span covers 5 to 10.
			if( !TextUtils.isEmpty(searchKeyword) && !TextUtils.isEmpty(hospitalName) && hospitalName.contains(searchKeyword) ) {
				int kwLength = searchKeyword.length();
				int startOffset = hospitalName.indexOf(searchKeyword);
				SpannableString ssb = new SpannableString(hospitalName);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.primary));
				ssb.setSpan(colorSpan,startOffset,startOffset + kwLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvHospitalName.setText(ssb);
			} else {
				tvHospitalName.setText(item.getHospitalName());
			}
			if(tagList == null) {
				tagList = new ArrayList<>();
			}
			tagList.clear();
			// Claims tags are added before hospital type tags, which sets the chip order.
			if(item.getClaimsTags() != null && item.getClaimsTags().size() >0) {
				tagList.addAll(item.getClaimsTags());
			}
			if(item.getHospitalTypeTags() != null && item.getHospitalTypeTags().size() >0) {
				tagList.addAll(item.getHospitalTypeTags());
			}
			// INVISIBLE rather than GONE keeps the tag strip's space, so row height stays steady
			// whether or not tags exist.
			if(tagList != null && tagList.size() > 0 ) {
				layoutTagRight.setVisibility(View.VISIBLE);
			} else {
				layoutTagRight.setVisibility(View.INVISIBLE);
			}
			if(tagList != null && tagList.size() > 0) {
				// Old chips are removed only when new tags exist; with no tags the stale chips
				// stay but are hidden by the INVISIBLE strip.
				layoutTagRight.removeAllViews();
				for(HospitalTagBean tag : tagList) {

					// Each chip is 11sp primary-coloured text on a 4dp rounded light background,
					// with 5dp by 1dp padding and 4dp top and right margins.
					TextView textView = new TextView(activity);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
					textView.setTextColor(activity.getResources().getColor(R.color.primary));
					textView.setText(tag.getTagName());

					GradientDrawable drawable = new GradientDrawable();
					drawable.setCornerRadius(DensityUtil2.dp2px(activity, 4));
					drawable.setColor(activity.getResources().getColor(R.color.color_FFF0E6));
					textView.setBackgroundDrawable(drawable);
					textView.setPadding(DensityUtil2.dp2px(activity, 5), DensityUtil2.dp2px(activity, 1), DensityUtil2.dp2px(activity, 5), DensityUtil2.dp2px(activity, 1));
					ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(0,DensityUtil2.dp2px(activity, 4),DensityUtil2.dp2px(activity, 4), 0);
					textView.setLayoutParams(params);
					layoutTagRight.addView(textView);
				}
			}
		}

		TextView tvHospitalName;

		LinearLayout layoutTagRight;
		View splitBottom;
	}

	/**
	 * Like the keyword setter, this only takes effect on the next bind.
	 */
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
