/*
 * Loads award data through the model and prepares it for the page before handing it to the view.
 * loadSportAward subscribes through BasePresenter. On success, dispatchSportAward builds the
 * insured-person dialog list and flags the award card that matches the yearly credit score,
 * working on a new thread, then calls onSportAwardSuccess on the main thread. Failures go straight
 * to onSportAwardFailed. Every call to the view is guarded by a null check on view.
 */
package com.health.sportaward;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.InsuredNameListBean;
import com.health.bean.SportAwardBean;
import com.health.bean.SportAwardCardBean;
import com.health.sportaward.SportAwardContract.SportAwardModel;
import com.health.sportaward.SportAwardContract.SportAwardPresenter;
import com.health.sportaward.SportAwardContract.SportAwardView;
import com.health.view.BottomListDialog.ListItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:运动无惧有保障
 */

public class SportAwardPresenterImpl extends BasePresenter<SportAwardModel, SportAwardView> implements
    SportAwardPresenter {

  SportAwardPresenterImpl(SportAwardView view) {
    super(new SportAwardModelImpl(), view);
  }

  @Override
  public void loadSportAward(String policyNo, String From,final boolean isRefresh) {
    subscribe(model.requestSportAward(policyNo, From), new BaseObserver<SportAwardBean>() {
      @Override
      public void onSuccess(SportAwardBean bean) {
        if (view != null) {
          dispatchSportAward(bean, isRefresh);
        }
      }

      @Override
      public void onFailure(Throwable e) {
        if (view != null) {
          // A null throwable is reported as an empty message. Otherwise getMessage is passed,
          // which can itself be null.
          view.onSportAwardFailed(e == null?"":e.getMessage(), isRefresh);
        }
      }
    });
  }

  private void dispatchSportAward(SportAwardBean bean,final boolean isRefresh) {
    Observable.just(bean).map(new Function<SportAwardBean, SportAwardBean>() {
      @Override
      public SportAwardBean apply(SportAwardBean bean) throws Exception {
        // dialogData is rebuilt from scratch, so a null insuredNameList yields an empty list
        // rather than null.
        bean.dialogData = new ArrayList<>();
        for (int i = 0; bean.insuredNameList != null && i < bean.insuredNameList.size(); i++) {
          InsuredNameListBean insuredNameListBean = bean.insuredNameList.get(i);
          ListItem listItem = new ListItem();
          // Each item's id is its index in insuredNameList. It starts selected only when
          // choiceFlag equals "1" exactly.
          listItem.id = i;
          listItem.text = insuredNameListBean.insuredName;
          listItem.selected = TextUtils.equals(insuredNameListBean.choiceFlag, "1");
          bean.dialogData.add(listItem);
        }
        // Cards are flagged only when joinHeathCreditFlag is 1. Otherwise every hadObtain keeps
        // the value it arrived with.
        if(bean.joinHeathCreditFlag == 1){
          int score = bean.healthYearCreditScore;
          List<SportAwardCardBean> awardCards = bean.creditOutpatientGiveInsuranceList;
          if(awardCards != null){
            // Cards are scanned in order, the first match is flagged, and the loop stops. Each
            // card except the last matches when minScore <= score <= targetScore, while the last
            // one only needs score >= minScore. Example with cards [0..99], [100..199], [200..]:
            // score 150 flags the second card, 250 flags the third, and -5 flags none.
            for (int i = 0;i < awardCards.size();i++){
              SportAwardCardBean cardBean = awardCards.get(i);
              if(i < awardCards.size() - 1){
                if(score >= cardBean.minScore && score <= cardBean.targetScore){
                  cardBean.hadObtain = true;
                  break;
                }
              }else {
                if(score >= cardBean.minScore){
                  cardBean.hadObtain = true;
                  break;
                }
              }
            }
          }
        }
        return bean;
      }
    }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SportAwardBean>() {
      @Override
      public void accept(SportAwardBean bean) throws Exception {
        // The view may be gone by the time the background mapping finishes, which is why the null
        // check is repeated here.
        if (view != null) {
          view.onSportAwardSuccess(bean, isRefresh);
        }
      }
    });
  }
}
