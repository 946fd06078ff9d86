/*
 * RecyclerView adapter for one ranking list. It keeps its own copy of the rows and binds each one
 * to the row layout. updateRankList swaps the whole copy and redraws everything, so callers pass
 * the full list, not a single page. Rows ranked "1" to "3" show a medal image and the others show
 * the rank as text.
 */
package com.pa.health.ambassador.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.RewardRankList;

import java.util.ArrayList;
import java.util.List;

public class RewardRankAdapter extends RecyclerView.Adapter {
	private static final String TAG = "a";
	/**
	 * Owned by the adapter. updateRankList copies elements into it, so later changes to the
	 * caller's list do not show until the next update.
	 */
	private List<RewardRankList.UserRank> rankList = new ArrayList();
	private Context context;

	/**
	 * The context is kept only to format the amount string in onBindViewHolder.
	 */
	public RewardRankAdapter(Context ctx) {
		context = ctx;
	}

	public void updateRankList(List<RewardRankList.UserRank> rankList) {
		this.rankList.clear();
		// The list must not be null, since addAll would throw after the old rows are already
		// cleared. An empty list leaves the adapter with zero items.
		this.rankList.addAll(rankList);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		// The row is inflated without a parent, which drops the root's layout params, so the next
		// line sets full width and wrap-content height directly.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ambassador_fragment_reward_rank_list_item, null);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		RankViewHolder rankViewHolder = new RankViewHolder(view);
		return rankViewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		RankViewHolder rankViewHolder = (RankViewHolder) viewHolder;
		rankViewHolder.position = i;
		RewardRankList.UserRank player = rankList.get(i);
		// The rank is compared as a string: only exactly "1", "2" or "3" picks a medal, and
		// anything else, such as "01" or "12", is shown as text. A null rank throws, because
		// switching on a null String fails.
		switch (player.getRank()) {
			case "1":
				// Each branch sets both views because holders are recycled and may still carry the
				// other branch's visibility.
				rankViewHolder.serialNumberText.setVisibility(View.GONE);
				rankViewHolder.serialNumberIcon.setVisibility(View.VISIBLE);
				rankViewHolder.serialNumberIcon.setImageResource(R.mipmap.ambassador_jkds_phb_icon1);
				break;
			case "2":
				rankViewHolder.serialNumberText.setVisibility(View.GONE);
				rankViewHolder.serialNumberIcon.setVisibility(View.VISIBLE);
				rankViewHolder.serialNumberIcon.setImageResource(R.mipmap.ambassador_jkds_phb_icon2);
				break;
			case "3":
				rankViewHolder.serialNumberText.setVisibility(View.GONE);
				rankViewHolder.serialNumberIcon.setVisibility(View.VISIBLE);
				rankViewHolder.serialNumberIcon.setImageResource(R.mipmap.ambassador_jkds_phb_icon3);
				break;
			default:
				rankViewHolder.serialNumberText.setVisibility(View.VISIBLE);
				rankViewHolder.serialNumberIcon.setVisibility(View.GONE);
				rankViewHolder.serialNumberText.setText(player.getRank());
				break;
		}
		// The default avatar image is shown when the URL cannot be loaded.
		ImageLoader.getInstance().loadImage(player.getUserImageUrl(), rankViewHolder.avatarView, R.mipmap.ambassador_wode_icon_touxiang);
		rankViewHolder.nameText.setText(player.getUserName());
		// Whatever getInsuranceFeeOrPrize returns is formatted into the yuan price string.
		rankViewHolder.rewardText.setText(context.getString(R.string.ambassador_price_with_yuan, player.getInsuranceFeeOrPrize()));
	}

	@Override
	public int getItemCount() {
		return rankList.size();
	}

	/**
	 * Looks up the row's child views once, so binding does not search the view tree each time.
	 */
	class RankViewHolder extends RecyclerView.ViewHolder {
		
		public RankViewHolder(View itemView) {
			super(itemView);
			serialNumberIcon = (ImageView) itemView.findViewById(R.id.iv_serial_number);
			serialNumberText = (TextView) itemView.findViewById(R.id.tv_serial_number);
			avatarView = (RoundedImageView) itemView.findViewById(R.id.roiv_head);
			nameText = (TextView) itemView.findViewById(R.id.tv_name);
			rewardText = (TextView) itemView.findViewById(R.id.tv_reward_money);
		}

		public TextView rewardText;
		public TextView nameText;
		public RoundedImageView avatarView;
		public TextView serialNumberText;
		public ImageView serialNumberIcon;
		public int position;
		
	}
}
