/*
 * Loads heart-rate data, advertising banners and device sync results through the model and passes
 * each result or error to the view. Every callback checks that the view is still present before
 * touching it. Heart data and advertising results are mapped on a new thread into display beans
 * and then delivered on the Android main thread. Sync shows a loading state first and clears it on
 * both success and failure.
 */
package com.health.exercise.heart;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.AdcertisingBannerBean;
import com.health.bean.AwardButtonBean;
import com.health.bean.ExerciseAdvertisingBean;
import com.health.bean.HeartBean;
import com.health.bean.RouterPropertiesBean;
import com.health.bean.SyncDeviceBean;
import com.pa.health.lib.common.bean.BannerModel;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class HeartPresenterImpl extends BasePresenter<HeartContract.HeartModel, HeartContract.HeartMvpView>
   implements HeartContract.HeartPresenter {

   HeartPresenterImpl(HeartContract.HeartMvpView view) {
      super(new HeartModelImpl(), view);

   }

   @Override
   public void loadHeartData() {
      // The heart data is not shown directly; handleHeartData may first build award buttons from
      // it.
      subscribe(model.fetchHeartData(), new BaseObserver<HeartBean>() {
         @Override
         public void onSuccess(HeartBean bean) {
            onHeartLoaded(bean);
         }

         // With no view attached the result is dropped, and no mapping work is started.
         protected void onHeartLoaded(HeartBean bean) {
            if (view != null) {
               handleHeartData(bean);
            }
         }

         @Override
         public void onFailure(Throwable e) {
            if (view != null) {
               view.showLoadError(e.getMessage());
            }
         }
      });
   }

   @Override
   public void loadAdvertising(final boolean open) {
      // The same open flag goes both to the request and to the view, so the banners are shown with
      // the flag they were fetched for.
      subscribe(model.fetchAdvertising(open), new BaseObserver<ExerciseAdvertisingBean>() {

         @Override
         public void onSuccess(ExerciseAdvertisingBean bean) {
            onAdvertisingLoaded(bean);
         }

         protected void onAdvertisingLoaded(ExerciseAdvertisingBean bean) {
            if (view != null) {
               showAdvertising(bean, open);
            }
         }

         @Override
         public void onFailure(Throwable e) {
            if (view != null) {
               view.showAdvertisingError(e.getMessage());
            }
         }
      });
   }

   @Override
   public void syncDevice(String deviceCode) {
      // Loading is shown before the request starts, and both callbacks turn it off before
      // reporting the result.
      view.showLoading();
      subscribe(model.fetchSyncDevice(deviceCode), new BaseObserver<SyncDeviceBean>() {
         @Override
         public void onSuccess(SyncDeviceBean bean) {
            onSyncLoaded(bean);
         }

         protected void onSyncLoaded(SyncDeviceBean bean) {
            if (view != null) {
               view.setSyncLoading(false);
               view.showSyncResult(bean);
            }
         }

         @Override
         public void onFailure(Throwable e) {
            if (view != null) {
               view.setSyncLoading(false);
               view.showSyncError(e.getMessage());
            }
         }
      });
   }

   private void showAdvertising(ExerciseAdvertisingBean bean, final boolean open) {
      // A missing bean or banner list ends the call silently: the view gets neither banners nor an
      // error.
      if (bean == null || bean.getButadd() == null) {
         return;
      }

      // Wrapping the list in a one-element array makes the Observable emit the whole list once, so
      // map converts it in a single pass.
      Observable.fromArray((List<AdcertisingBannerBean>[]) new List[]{bean.getButadd()})
          .map(new Function<List<AdcertisingBannerBean>, List<BannerModel>>() {
             @Override
             public List<BannerModel> apply(List<AdcertisingBannerBean> beans) throws Exception {
                List<BannerModel> list = new ArrayList<>();
                // Order is kept: two advertising entries give two BannerModels in the same order,
                // each with the picture URL as thumbnail and the router URL as link.
                for (AdcertisingBannerBean adcertisingBannerBean : beans) {
                   BannerModel bannerModel = new BannerModel();
                   bannerModel.setThumbnailImage(adcertisingBannerBean.getPicUrl());
                   bannerModel.setLinkUrl(adcertisingBannerBean.getRouterUrl());
                   list.add(bannerModel);
                }
                return list;
             }
          })
          .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(new Consumer<List<BannerModel>>() {
             @Override
             public void accept(List<BannerModel> sportBanners) throws Exception {
                if (view != null) {
                   view.showBanners(sportBanners, open);
                }
             }
          });
   }

   private void handleHeartData(final HeartBean bean) {
      // Award buttons are built only when router properties are present; otherwise the bean is
      // shown as it is, even when it is null.
      if (bean != null && bean.getRouterProperties() != null) {
         Observable.fromArray((List<RouterPropertiesBean>[]) new List[]{bean.getRouterProperties()})
            .map(new Function<List<RouterPropertiesBean>, List<AwardButtonBean>>() {
               @Override
               public List<AwardButtonBean> apply(List<RouterPropertiesBean> list) throws Exception {
                  List<AwardButtonBean> list2 = new ArrayList<>();
                  for (RouterPropertiesBean routerProperties :list) {
                     AwardButtonBean awardButtonBean = new AwardButtonBean();
                     awardButtonBean.setButtonCaption(routerProperties.getUrlDes());
                     awardButtonBean.setButtonUrl(routerProperties.getUrl());
                     // Every button gets the same event id, whatever its URL.
                     awardButtonBean.setEventId("Health_sportsman_heartjump");
                     list2.add(awardButtonBean);
                  }
                  return list2;
               }
            })
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Consumer<List<AwardButtonBean>>() {
               @Override
               public void accept(List<AwardButtonBean> list) throws Exception {
                  if (view != null) {
                     // The button list is attached to the bean on the main thread, just before the
                     // view reads it.
                     bean.setAwardButtonList(list);
                     view.showHeartData(bean);
                  }
               }
         });
      } else {
         if (view != null) {
            view.showHeartData(bean);
         }
      }
   }
}
