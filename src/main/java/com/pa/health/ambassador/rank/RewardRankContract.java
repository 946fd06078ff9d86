/*
 * Interfaces that split a ranking tab into view, presenter and network requester. The presenter
 * takes a rank type on each load call. The requester fetches one page of a given type and answers
 * through RankDataCallback with the raw response body or an error message.
 */
package com.pa.health.ambassador.rank;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.ambassador.bean.RewardRankList;

import java.util.List;

/**
 * 功能描述： 排行榜
 */

public class RewardRankContract {
	public interface RewardRankView {
		void showToast(String msg);

		void setRankInfo(String rank);

		void showRankList(List<RewardRankList.UserRank> rankList);

		void setRefreshMode(PullToRefreshBase.Mode mode);

		void showLoading();

		void hideProgress();
	}

	public interface RewardRankPresenter {
		void loadRankPage(int claimType, boolean showLoading);

		boolean hasCachedRank(int claimType);

		void loadNextPage(int claimType);

		void refreshPage(int currentPageIndex);
	}

	public interface RankDataCallback {
		void onSuccess(String body);

		void onFailure(String message);
	}

	public interface RankRequester {
		void requestRank(int pageNo, int type, RankDataCallback callback);
	}
}
