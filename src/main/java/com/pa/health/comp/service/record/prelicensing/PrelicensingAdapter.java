/*
 * Shows pre-authorization records in a RecyclerView. setItems copies a list into the adapter's own
 * list and refreshes. onBindViewHolder writes the hospital, item name, admission date and type
 * text into a ViewHolder. bindStatus turns the numeric progress value into a status label using
 * the Context passed to the constructor. A tap on a row's content layout goes to the registered
 * ItemClickListener with that row's record, and the listener is read at click time, so it can be
 * set before or after rows are bound.
 */
package com.pa.health.comp.service.record.prelicensing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.PreAuthorization;
import com.cylevo.util.LogUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述</p>:预授权列表适配器
 * <p/>
 */

public class PrelicensingAdapter extends RecyclerView.Adapter {
	private static final String TAG = "a";
	/**
	 * Owned list that backs the rows. setItems replaces its contents instead of keeping the
	 * caller's list, so later changes to the caller's list (the presenter keeps appending to its
	 * own) show only after the next setItems.
	 */
	private List<PreAuthorization> items = new ArrayList<>();

	/**
	 * May stay null; taps are then ignored.
	 */
	private ItemClickListener itemClickListener;
	private Context context;

	public interface ItemClickListener {
		void onItemClick(PreAuthorization preAuthorization);
	}

	public PrelicensingAdapter(Context context) {
		this.context = context;
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		itemClickListener = listener;
	}

	/**
	 * Clears and refills rather than assigning, so items must not be null or addAll throws. One
	 * notifyDataSetChanged call then redraws every row.
	 */
	public void setItems(List<PreAuthorization> items) {
		this.items.clear();
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout is inflated with a null parent, which drops the root's XML layout params, so
		// full-width, wrap-content params are set explicitly below.
		View itemView =
				LayoutInflater.from(parent.getContext())
						.inflate(R.layout.service_fragment_prelicensing_list_item, null);
		itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return new ViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ViewHolder) holder).position = position;
		// position comes from the RecyclerView and indexes the owned list directly, so it stays
		// within 0 to getItemCount() - 1.
		final PreAuthorization item = items.get(position);

		((ViewHolder) holder).hospitalNameView.setText(item.getHospitalName());
		((ViewHolder) holder).projectView.setText(item.getPreAuthorizationItemName());
		((ViewHolder) holder).dateView.setText(item.getDateInPatient());
		((ViewHolder) holder).typeView.setText(item.getPreAuthorizationTypeName());

		bindStatus(item.getPreAuthorizationProgress(), (ViewHolder) holder);

		// A new listener is set on every bind, so a recycled view always reports the record it
		// currently shows rather than an earlier one.
		bindClickListener(((ViewHolder) holder), item);
	}

	private void bindClickListener(final ViewHolder holder, final PreAuthorization item1) {
		holder.contentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, PrelicensingAdapter.class);
				if (itemClickListener != null) {
					itemClickListener.onItemClick(item1);
				}
			}
		});
	}

	//根据type值判断显示的状态文案
	private void bindStatus(int type, ViewHolder holder) {
		LogUtil.info(TAG, "type is: " + type);
		String statusText;
		int resId;
		// Codes 3 to 6 each pick their own label. Code 2 and any other value, such as 0 or 1, use
		// the dealing label. Example: progress 5 shows service_label_status_already_cancel.
		switch (type) {
			case 2:
				resId = R.string.service_label_status_dealing;
				break;
			case 3:
				resId = R.string.service_label_status_already_filed;
				break;
			case 4:
				resId = R.string.service_label_status_already_temporary;
				break;
			case 5:
				resId = R.string.service_label_status_already_cancel;
				break;
			case 6:
				resId = R.string.service_label_status_failed;
				break;
			default:
				resId = R.string.service_label_status_dealing;
				break;
		}
		// Resolved through the constructor Context, which must still be usable whenever rows are
		// bound.
		statusText = context.getString(resId);
		holder.statusView.setText(statusText);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	/**
	 * Caches a row's child views once per inflated view so binding avoids repeated lookups.
	 * position holds the index last bound to it.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		public int position;
		public TextView hospitalNameView;
		public TextView statusView;
		public TextView projectView;
		public TextView dateView;
		public TextView typeView;
		public View contentLayout;

		public ViewHolder(View view) {
			super(view);
			hospitalNameView = (TextView) view.findViewById(R.id.tv_order_name);
			statusView = (TextView) view.findViewById(R.id.tv_order_status);
			projectView = (TextView) view.findViewById(R.id.tv_prelicensing_project);
			dateView = (TextView) view.findViewById(R.id.tv_date_in_patient);
			typeView = (TextView) view.findViewById(R.id.tv_appointment_type);
			// Only this inner layout takes taps, not the whole item view.
			contentLayout = view.findViewById(R.id.ll_content_item_content);
		}
	}
}
