/*
 * Loads the member list page by page and hands it to the view. loadData asks the model for the
 * current page. Its callback merges the rows into a list kept across pages, updates the totals,
 * sets whether pulling up may load more, and shows the whole list. loadMore advances the page
 * before loading. The page counter is shared by setPage, loadMore and both callbacks, so
 * setPage(1) must come before loadData for a fresh reload.
 */
package com.pa.health.ambassador.member;

import android.content.Context;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.bean.UserMemberList;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.LogUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MemberListPresenterImpl implements MemberContract.MemberListPresenter {
    private final String logTag = getClass().getSimpleName();
    private Context context;
    private MemberContract.MemberListView view;
    private MemberContract.MemberListModel model;
    /**
     * 1-based; the callback clears the earlier rows only when a reply arrives while this is 1.
     */
    private int page = 1;
    private Method pageMethod;
    /**
     * Holds every row received since the last page-1 reply and is passed whole to the view each
     * time.
     */
    private List<UserMemberList.UserMember> memberList = new ArrayList<>();

    public MemberListPresenterImpl(MemberContract.MemberListView view, Context context) {
        this.view = view;
        this.model = new MemberModelImpl(context);
        this.context = context;
    }

    @Override
    public void loadData() {
        view.showProgress();
        model.requestMemberList(page, new ObjectCallback<UserMemberList>(UserMemberList.class) {
            @Override
            public void onData(UserMemberList object) throws Exception {
                view.hideProgress();
                try {
                    if (object != null) {
                        view.refreshTopInfo(object.getMemberTotal(),object.getIndirectPrize());
                    }
                    // A null body counts as a parse error. A body whose member list is null
                    // updates only the totals and leaves the shown rows alone.
                    if (object == null) {
                        view.setHttpException(context.getString(R.string.error_back_json_parse_exception));
                    } else if (object.getMembers() != null) {
                        if (page == 1) {
                            memberList.clear();
                        }
                        memberList.addAll(object.getMembers());
                        // Fewer than 10 rows marks the last page, so only pull-down stays enabled:
                        // 7 rows on page 3 turns off pull-up, while exactly 10 keeps both
                        // directions.
                        if (object.getMembers().size() < 10) {
                            int currentPage = page;
                            view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            view.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                        }
                        view.showMemberList(memberList);
                    }
                } catch (Exception e) {
                    // Any exception from the view calls is only logged, so the callback itself
                    // completes.
                    LogUtil.error(logTag, "exception:" + e.getMessage());
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                // Ends progress, steps a failed later page back and shows the server's message as a toast.
                view.hideProgress();
                // For example, a failed request for page 3 leaves page at 2, so the next pull-up
                // asks for page 3 again; page 1 never drops to 0.
                if (page > 1) {
                    page--;
                }
                view.setHttpException(errorMessage);
                return true;
            }
        });
    }

    @Override
    public void loadMore() {
        // Incrementing first means the callback sees a page above 1 and appends instead of
        // clearing.
        page++;
        LogUtil.debug("load more data mPage:" + this.page);
        // Reflective lookup; a failure is only logged.
        try {
            this.pageMethod = SubApplicationApi.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            LogUtil.error(this.logTag, e.getMessage());
        }
        this.loadData();
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }


}
