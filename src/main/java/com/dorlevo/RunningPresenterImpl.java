/*
 * Loads the running screen's data through a RunningDataSourceImpl and hands the results to the
 * view. Only the home page load shows and hides progress and reports errors. The park run config
 * and free insurance loads stay silent on failure and skip the view when the response is null.
 */
package com.dorlevo;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cylevo.callback.ObjectCallback;
import com.dorlevo.bean.FreeInsurance;
import com.dorlevo.bean.RunningHomeBean;

public class RunningPresenterImpl implements RunningContract.RunningPresenter {
    private RunningContract.RunningView view;
    private RunningContract.RunningDataSource dataSource;
    private final String totalLengthKey = "totalRunningLength";
    private final String todayLengthKey = "todayRunningLength";
    private final String maxLengthKey = "runningMaxLength";
    private final String minLengthKey = "runningMinLength";
    private final String ruleUrlKey = "runRuleUrlAndroid";
    private final String codeKey = "code";

    public RunningPresenterImpl(RunningContract.RunningView view, Context context) {
        this.view = view;
        dataSource = new RunningDataSourceImpl(context);
    }

    @Override
    public void loadHomePageData(String signInDate) {
        view.showProgress();
        dataSource.fetchHomePageData(signInDate,new ObjectCallback<RunningHomeBean>(RunningHomeBean.class) {
            @Override
            public void onData(RunningHomeBean runningHomeBean) throws Exception {
                // Progress is hidden before the null check, so a null bean clears the spinner but
                // getHomePageData is not called.
                view.hideProgress();
                if(runningHomeBean!=null){
                    view.getHomePageData(runningHomeBean);
                }
            }

            @Override
            public boolean handleError(int errorCode, String message) {
                view.hideProgress();
                view.setHttpException(message);
                return true;
            }

        });
    }

    @Override
    public void loadParkRunConfig() {
        dataSource.fetchParkRunConfig(new ObjectCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject jsonObject) throws Exception {
                if(jsonObject!=null){
                    // Maps runningMaxLength to peakLength, runningMinLength to lowestLength and
                    // runRuleUrlAndroid to ruleUrl; a key missing from the JSON reaches the view
                    // as null.
                    view.getParkRunConfig(jsonObject.getString(maxLengthKey),
                            jsonObject.getString(minLengthKey),
                            jsonObject.getString(ruleUrlKey));
                }
            }

            @Override
            public boolean handleError(int errorCode, String message) {
                return true;
            }
        });
    }

    @Override
    public void loadFreeInsurance() {
        dataSource.fetchFreeInsurance(new ObjectCallback<FreeInsurance>(FreeInsurance.class) {
            @Override
            public void onData(FreeInsurance freeInsurance) throws Exception {
                if(freeInsurance!=null){
                    view.getFreeInsurance(freeInsurance);
                }
            }

            @Override
            public boolean handleError(int errorCode, String message) {
                return true;
            }
        });
    }


}
