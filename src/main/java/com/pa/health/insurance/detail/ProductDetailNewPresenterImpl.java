/*
 * Implements the product detail presenter by pairing each request method with a model call and an
 * anonymous BaseObserver that turns the result into a view callback. The model is created in the
 * constructor and held by BasePresenter together with the view. Every request method returns at
 * once when the model is null, and every view call checks the view for null so a detached view is
 * skipped. Seven of the requests show the loading view before subscribing and hide it in both the
 * success and the failure branch, so each indicator they show is matched by one hide.
 */
package com.pa.health.insurance.detail;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.base.image.ImageLoader;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.insurance.bean.InsuranceCalcInfo;
import com.pa.health.insurance.bean.InsuranceDetailNewBean;
import com.pa.health.insurance.bean.InsuranceDutyMsg;
import com.pa.health.insurance.bean.InsurancePlanNewBean;
import com.pa.health.insurance.bean.NetworkResponseBean;
import com.pa.health.insurance.bean.OnlineServiceResBean;
import com.pa.health.insurance.bean.ShareContent;

public class ProductDetailNewPresenterImpl extends BasePresenter<ProductDetailContract.ProductDetailModel, ProductDetailContract.ProductDetailView> implements ProductDetailContract.ProductDetailPresenter {
    /**
     * Passes a new InsuranceDetailPresenter to BasePresenter as the model, so each presenter
     * instance gets its own model object.
     */
    public ProductDetailNewPresenterImpl(ProductDetailContract.ProductDetailView view) {
        super(new InsuranceDetailPresenter(), view);
    }

    /**
     * Loads the product detail, passing the second argument through as the model's nameKey. On
     * success the bean reaches the view before the loading view is hidden. On failure the loading
     * view is hidden first and only the exception message is passed on, which is null for an
     * exception created without one.
     */
    @Override
    public void loadInsuranceDetail(String productCode, String complex) {
        if (model == null) {
            return;
        }
        if (view != null) {
            view.showLoadingView();
        }
        // onSuccess receives the payload as Object and casts it to the bean type declared inside
        // the model's TopResponse, so a payload of another type would throw ClassCastException
        // inside the observer.
        subscribe(model.getInsuranceDetail(productCode, complex), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleDetail((InsuranceDetailNewBean) data);
            }

            public void handleDetail(InsuranceDetailNewBean insuranceResponse) {
                if (view != null) {
                    view.insuranceFieldDetailSuccess(insuranceResponse);
                    view.hideLoadingView();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.insuranceFieldDetailFailed(e.getMessage());
                }
            }
        });
    }

    /**
     * Loads duty information, passing the product code as the model's types argument; errors go to
     * the shared setHttpException callback.
     */
    @Override
    public void loadInsuranceDuty(String productCode) {
        if (model == null) {
            return;
        }
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.getInsuranceDuty(productCode), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleDuty((InsuranceDutyMsg) data);
            }

            public void handleDuty(InsuranceDutyMsg insuranceDuty) {
                if (view != null) {
                    view.hideLoadingView();
                    view.showInsuranceDuty(insuranceDuty);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(e.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the bitmap asynchronously through the ImageLoader singleton instead of the model;
     * the loader's failure reason string is passed straight to setHttpException.
     */
    @Override
    public void downloadImage(String imageUrl) {
        if (model == null) return;

        if (view != null) {
            view.showLoadingView();
        }
        ImageLoader.getInstance().loadBitmapAsync(imageUrl, new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap result) {
                if (view != null) {
                    view.hideLoadingView();
                    view.onDownloadImgSuccess(result);
                }
            }

            @Override
            public void onFailure(String reason) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(reason);
                }
            }
        });
    }

    /**
     * Requests the health credit status and reads its content field. A null JSON body counts as a
     * failure and is reported with an empty message through onOpenHealthCreditFailed. An error
     * delivered to onFailure goes to setHttpException instead.
     */
    @Override
    public void openHealthCredit(String productCode) {
        if (model == null) return;
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.getHealthCreditStatus(productCode), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleHealthCredit((JSONObject) data);
            }

            public void handleHealthCredit(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // fastjson's getString returns null for a missing key, so a body without
                    // content still takes the success path, with a null string.
                    String content = jsonObject.getString("content");
                    if (view != null) {
                        view.hideLoadingView();
                        view.onOpenHealthCreditSuccess(content);
                    }
                } else {
                    if (view != null) {
                        view.hideLoadingView();
                        view.onOpenHealthCreditFailed("");
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(e.getMessage());
                }
            }
        });
    }

    /**
     * Forwards its four arguments positionally to getInsuranceCalc and hands the returned
     * InsuranceCalcInfo to setInsuranceCalcInfo.
     */
    @Override
    public void loadInsuranceCalc(String productCode, String nameKey, String age, String dateOfBirthValue) {
        if (model == null) {
            return;
        }
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.getInsuranceCalc(productCode, nameKey, age, dateOfBirthValue), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleCalcInfo((InsuranceCalcInfo) data);
            }

            public void handleCalcInfo(InsuranceCalcInfo insuranceCalcInfo) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setInsuranceCalcInfo(insuranceCalcInfo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(e.getMessage());
                }
            }
        });
    }

    /**
     * Forwards its four arguments positionally to getInsurancePlan; the resulting plan bean drives
     * updateInsurancePlanDetailUI.
     */
    @Override
    public void loadInsurancePlan(String productCode, String nameKey, String title, String billCode) {
        if (model == null) {
            return;
        }
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.getInsurancePlan(productCode, nameKey, title, billCode), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handlePlan((InsurancePlanNewBean) data);
            }


            public void handlePlan(InsurancePlanNewBean insurancePlanNewBean) {
                if (view != null) {
                    view.hideLoadingView();
                    view.updateInsurancePlanDetailUI(insurancePlanNewBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(e.getMessage());
                }
            }
        });

    }

    /**
     * Loads share content for a product id, with the same show, hide and error handling as the
     * other view-updating requests.
     */
    @Override
    public void loadShareContent(String productId) {
        if (model == null) {
            return;
        }
        if (view != null) {
            view.showLoadingView();
        }
        subscribe(model.getShareContent(productId), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleShareContent((ShareContent) data);
            }

            public void handleShareContent(ShareContent shareContent) {
                if (view != null) {
                    view.hideLoadingView();
                    view.shareContentSuccess(shareContent);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.hideLoadingView();
                    view.setHttpException(e.getMessage());
                }
            }
        });
    }

    /**
     * Subscribes to the product JSON request without showing the loading view, so completion has
     * no indicator to hide. The three arguments go to getInsuranceJson positionally.
     */
    @Override
    public void loadInsuranceJson(String productCode, String accidentHosp, String billCode) {
        if (model == null) {
            return;
        }
        subscribe(model.getInsuranceJson(productCode, accidentHosp, billCode), new BaseObserver() {
            @Override
            public void onSuccess(Object data) {
                handleJson((JSONObject) data);
            }

            public void handleJson(JSONObject jsonObject) {

            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Requests short-video data with the template type fixed to shortVideo and the channel id
     * fixed to 5; the caller's values fill the other parameters. No loading view is shown.
     */
    @Override
    public void loadShortVideo(String pageSize, String pageNum, String logisticsCode, String videoDuration, String videoId) {
        if (model != null) {
            subscribe(model.getShortVideoInfo("shortVideo", pageSize, pageNum, logisticsCode, "5", videoDuration, videoId), new BaseObserver() {
                @Override
                public void onSuccess(Object data) {
                    handleVideo((NetworkResponseBean) data);
                }

                public void handleVideo(NetworkResponseBean resp) {

                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    /**
     * Looks up online service details, using the product code as the model's name argument. No
     * loading view is shown, and only a successful response reaches the view, through
     * getAppointInfoSuc.
     */
    @Override
    public void loadOnlineService(String productCode) {
        if (model != null) {
            subscribe(model.getOnlineService(productCode), new BaseObserver() {
                @Override
                public void onSuccess(Object data) {
                    handleOnlineService((OnlineServiceResBean) data);
                }

                public void handleOnlineService(OnlineServiceResBean onlineServiceResBean) {
                    if (view != null) {
                        view.getAppointInfoSuc(onlineServiceResBean);
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }
}
