/*
 * Drives the health-credit page. loadFloors starts three loaders, and their results arrive through
 * onSuccess2 and onError keyed by type: 1 for the header floors, 2 for insurance and 3 for the
 * walk ad. Results are stored by display slot, and after each callback showFloors decides whether
 * to render. It waits until both header and insurance have answered and gives up when both failed.
 * Otherwise it drops unusable beans and floorType 1 beans, merges the insurance floor into the
 * header floor and passes the list to the view.
 */
package com.health.newcreditdetails.presenter;

import android.util.SparseArray;

import com.base.nethelper.BaseObserver;
import com.health.bean.LotteryResultBean;
import com.health.newcreditdetails.bean.CreditPageHeadFloorBean;
import com.health.newcreditdetails.bean.CreditPageInsuranceFloorBean;
import com.health.newcreditdetails.bean.netdata.CreditPageFloors;
import com.health.newcreditdetails.presenter.HealthCreditContract.HealthCreditModel;
import com.health.newcreditdetails.presenter.HealthCreditContract.HealthCreditPresenter;
import com.health.newcreditdetails.presenter.HealthCreditContract.HealthCreditView;
import com.health.newcreditdetails.presenter.base.AbstractHealthCreditPresenter;
import com.health.newcreditdetails.presenter.base.CreditPageLoader;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class NHealthCreditPresenterImpl extends AbstractHealthCreditPresenter<HealthCreditModel, HealthCreditView>
        implements HealthCreditPresenter, CreditPageLoader.LoadCallback<CreditPageFloors> {

    /**
     * Keyed by display slot. SparseArray iterates keys in ascending order, so slots 0 to 5 come
     * before the bottom floor at 20, and repeated loads overwrite the same slots.
     */
    private SparseArray<AbstractWalkPageFloorBean> floorBeans = new SparseArray<>();

    /**
     * Cleared only after a list has actually been shown, so an earlier error or empty result still
     * counts as the first load.
     */
    private boolean firstLoad = true;
    //-1.初始值 1.成功 2失败
    private int headFloorState = -1;
    private int insuranceFloorState = -1;

    public NHealthCreditPresenterImpl(HealthCreditView view) {
        super(new HealthCreditModelImpl(),view);
    }

    @Override
    public void loadFloors() {
        getLoader(1).load(false,this);
        getLoader(2).load(false,this);
        getLoader(3).load(false,this);
    }

    @Override
    public void drawLottery(String taskCode) {
        //领取健康任务-显示奖励内容
        subscribe(model.fetchLottery(taskCode),new BaseObserver(){
            @Override
            public void onSuccess(Object o) {
                showLottery((LotteryResultBean) o);
            }

            public void showLottery(LotteryResultBean lotteryResultBean) {
                // The view is called only when it is attached and the result carries rights info.
                if (null!=view&&null!=lotteryResultBean.showRightsInfoVo) {
                    view.showAward(lotteryResultBean.showRightsInfoVo);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (null!=view) {

                    view.showMessage(t.getMessage());
                }
            }
        });
    }

    /*** CreditPageLoader.LoadCallback **/

    @Override
    public void onSuccess2(int type, CreditPageFloors creditPageFloors) {
        LogUtil.d("NHealthCreditPresenterImpl",Thread.currentThread().getName()+",onSuccess:floorType="+type);
        if (type == 1){

            headFloorState = 1;
            floorBeans.put(0,creditPageFloors.headFloor);
            floorBeans.put(1,creditPageFloors.headRightsFloor);
            floorBeans.put(2,creditPageFloors.taskFloor);
            floorBeans.put(20,creditPageFloors.bottomFloor);
        }else if (type == 2){

            insuranceFloorState = 1;
            floorBeans.put(3,creditPageFloors.insuranceFloor);
            floorBeans.put(4,creditPageFloors.safeguardFloor);
        }else if (type == 3){

            floorBeans.put(5,creditPageFloors.walkAdFloor);
        }

        // The floors have already been copied into floorBeans, so the carrier goes back to the
        // pool before rendering.
        creditPageFloors.recycle();

        showFloors();

    }

    @Override
    public void onError(int type, String errorMsg) {
        LogUtil.d("NHealthCreditPresenterImpl",Thread.currentThread().getName()+",onFailed:floorType="+type);

        if (type == 1){

            headFloorState = 2;
        }
        if (type == 2){

            insuranceFloorState = 2;
        }

        // An error is shown only when header and insurance both failed. A type 3 failure leaves
        // both states unchanged.
        if (null!=view&&headFloorState==2&&insuranceFloorState==2){//头2都错误才显示

            view.showError(errorMsg,firstLoad);
        }

        // Rendering is still attempted, so floors from a loader that succeeded appear even when
        // the other one failed.
        showFloors();

    }

    private void showFloors(){
        if (headFloorState==-1||insuranceFloorState==-1){//头2没有回来都不显示

            return;
        }

        if (headFloorState==2&&insuranceFloorState==2){//头2都错误不显示

            return;
        }

        //1,过滤
        List<AbstractWalkPageFloorBean> floors = new ArrayList<>();
        for (int i = 0; i < floorBeans.size(); i++) {

            AbstractWalkPageFloorBean bean = floorBeans.valueAt(i);
            if (null!=bean&&bean.isCanUsed()){

                if (bean.floorType==1){

                    continue;//头明细项不显示
                }
                floors.add(floorBeans.valueAt(i));
            }
        }

        if (null==view||!ListUtil.isNotEmpty(floors)){

            return;
        }

        //2,consume
        for (int i = 0; i < floors.size(); i++) {
            if (floors.get(i).floorType == 3){
                AbstractWalkPageFloorBean adBean = floors.get(i);
                if (floors.get(0) instanceof CreditPageHeadFloorBean
                        &&adBean instanceof CreditPageInsuranceFloorBean){
                    //保险楼层合并到头部
                    CreditPageHeadFloorBean head = (CreditPageHeadFloorBean)floors.get(0);
                    CreditPageInsuranceFloorBean ad = (CreditPageInsuranceFloorBean)adBean;
                    head.setInsuranceFloorBean(ad);
                    floors.remove(ad);
                }
                break;
            }
        }

        //3,show
        view.showFloors(floors,firstLoad);
        firstLoad = false;

    }

}
