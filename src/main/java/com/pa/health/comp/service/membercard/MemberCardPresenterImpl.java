/*
 * Connects the member card view to the model. Each fetch may show a loading state, then issues the
 * query with an ObjectCallback typed to the expected response class. A result goes to the view; an
 * error hides loading and reports a typed error.
 */
package com.pa.health.comp.service.membercard;

import android.content.Context;

import com.pa.health.comp.service.bean.MemberCardCode;
import com.pa.health.comp.service.bean.MemberCardList;
import com.cylevo.callback.ObjectCallback;

public class MemberCardPresenterImpl implements MemberCardContract.MemberCardPresenter {
    private MemberCardContract.MemberCardView view;
    private MemberCardContract.MemberCardModel model;

    public MemberCardPresenterImpl(MemberCardContract.MemberCardView view, Context context) {
        this.view = view;
        model = new MemberCardModelImpl(context);
    }

    /**
     * 会员卡列表
     *
     * @param customerNo
     */
    @Override
    public void fetchCardList(String customerNo, boolean isShowLoading) {
        // Loading is shown only when asked. On success only showCardList is called; hideLoading2
        // is called only on the error path.
        if (isShowLoading) {
            view.showLoading();
        }
        model.queryCardList(customerNo, new ObjectCallback<MemberCardList>(MemberCardList.class) {
            @Override
            public void onData(MemberCardList memberCardList) throws Exception {
                view.showCardList(memberCardList);
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideLoading2();
                view.showError(1, msg);
                return true;
            }
        });
    }

    @Override
    public void fetchCardCode(String customerNo, String subPolicyNo, String memberCardNo) {
        // A code fetch always shows loading and hides it on both success and error.
        view.showLoading();
        model.queryCardCode(customerNo, subPolicyNo, memberCardNo, new ObjectCallback<MemberCardCode>(MemberCardCode.class) {
            @Override
            public void onData(MemberCardCode code) throws Exception {
                view.hideLoading2();
                view.showCardCode(code);
            }

            @Override
            public boolean handleError(int code, String msg) {
                view.hideLoading2();
                // Type 2 marks this as a code failure, as opposed to the list failure reported
                // with type 1.
                view.showError(2, msg);
                return true;
            }
        });
    }
}
