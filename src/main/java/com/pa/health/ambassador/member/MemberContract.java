/*
 * Groups the three roles of the member-list screen: the model fetches one page through a callback,
 * the presenter drives loading and paging, and the view shows progress, errors, rows, totals and
 * the pull-to-refresh mode.
 */
package com.pa.health.ambassador.member;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.ambassador.bean.UserMemberList;
import com.cylevo.callback.BaseCallback;

import java.util.List;

public class MemberContract {

    public interface MemberListModel {
        void requestMemberList(int page, BaseCallback callback);
    }


    public interface MemberListView {

        void showProgress();

        void hideProgress();

        void setHttpException(String msg);

        void showMemberList(List<UserMemberList.UserMember> list);

        void updatePullToRefreshViewMode(PullToRefreshBase.Mode listMode);

        void refreshTopInfo(String salesAmount, String saleCount);

    }

    public interface MemberListPresenter {

        void loadData();
        void loadMore();
        void setPage(int page);
    }
}
