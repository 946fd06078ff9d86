/*
 * Defines the three roles in the vitality entry flow: the presenter the screen calls, the view the
 * presenter reports back to, and the data source the presenter uses to reach the server. All
 * request figures travel as strings. The data source also takes a BaseCallback that delivers the
 * reply.
 */
package com.brivinor;

import com.cylevo.callback.BaseCallback;
import com.brivinor.bean.Vitality;

public class VitalityContract {
    public interface VitalityPresenter {
        void requestVitality(String clkStrp, String reqCal, String reqDis,
               String imeiId);

    }

    public interface VitalityView {
        void showProgress();

        void hideProgress();

        /**
         * Each goto method receives the parsed reply, so implementations can read fields such as
         * the H5 address.
         */
        void gotoVitalityOld(Vitality entity);// 老 vip

        void gotoVitalityInvalid(Vitality entity);// vip无效

        void gotoVitalityStartNew(Vitality entity);//点亮新页

        void gotoVitalityLevel(Vitality entity);//点亮 vip 等级

        void gotoBinding5Info(Vitality entity);//绑五维

        void vitalityFailure(String error);
    }

    public interface VitalityDataSource {
        void requestVitality(String clkStrp, String reqCal, String reqDis, String imeiId, BaseCallback callback);

    }
}
