/*
 * Presenter that shows progress, asks the data source to upload the step figures, and maps the
 * numeric type of the returned Vitality to one view navigation. It holds the view passed to its
 * constructor and always creates a VitalityRemoteSource as its data source. Both the success and
 * error paths hide progress before doing anything else.
 */
package com.brivinor;

import android.content.Context;

import com.cylevo.callback.ObjectCallback;
import com.brivinor.bean.Vitality;

public class VitalityPresenterImpl implements VitalityContract.VitalityPresenter {

    private VitalityContract.VitalityDataSource dataSource;
    private VitalityContract.VitalityView view;


    public VitalityPresenterImpl(VitalityContract.VitalityView view, Context context) {
        // The data source is always the remote one, built from the context given here.
        this.dataSource = new VitalityRemoteSource(context);
        this.view = view;
    }





    @Override
    public void requestVitality(final String clkStrp, final String reqCal, final String reqDis,final String imeiId) {
        // Progress is shown before the request, and each callback path below hides it again.
        view.showProgress();
        dataSource.requestVitality(clkStrp,reqCal,reqDis, imeiId, new ObjectCallback<Vitality>(Vitality.class) {
            @Override
            public void onData(Vitality entity) throws Exception {
                view.hideProgress();
                // A null reply only hides progress, and no navigation or error is shown.
                if(entity == null){
                    return;
                }
                // For example, a reply with type 3 calls gotoVitalityStartNew and type 4 calls
                // gotoVitalityOld. A type that matches none of these values, such as 7, leads to
                // no navigation.
                if(1 == entity.getType()){//点亮 vip 等级
                    view.gotoVitalityLevel(entity);
                }else if(2 == entity.getType()){// vip
                }else if(3 == entity.getType()){// 点亮新页
                    view.gotoVitalityStartNew(entity);
                }else if(4 == entity.getType()){// 老 vip
                    view.gotoVitalityOld(entity);
                }else if(5 == entity.getType()){// vip 无效
                    view.gotoVitalityInvalid(entity);
                }else if(9 == entity.getType()){//绑五维
                    view.gotoBinding5Info(entity);
                }
            }

            @Override
            public boolean handleError(int error, String errorMesg) {
                view.hideProgress();
                // Error code 117 only hides progress. Any other code passes errorMesg to
                // vitalityFailure, which shows it and closes the screen.
                if (error == 117) {
                }else{
                    view.vitalityFailure(errorMesg);
                }
                return true;
            }

        });
    }
}
