/*
 * Loads the credit details screen as three independent requests: the head, the privileges and the
 * insured names. Each request turns its response into typed CreditDetailsSelfBean rows. The
 * privileges and the insured names are first combined in a secondary cache under keys 1 and 2.
 * Once both are present, the combined list goes into the main cache as key 3, next to the head at
 * key 0. The view receives the list built from the main cache, in key order. A non-refresh load
 * waits for both main keys, while a refresh shows the head alone as soon as it is ready.
 */
package com.health.creditdetails;

import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.CreditDetailsHeadBean;
import com.health.bean.CreditDetailsInsuredNameBean;
import com.health.bean.CreditDetailsPrivilegeBean;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.health.bean.CreditDetailsSelfBean;
import com.health.bean.CreditLotteryCacheBean;
import com.health.bean.LotteryResultBean;
import com.health.bean.SafeguardBean;
import com.health.creditdetails.CreditDetailsContract.CreditDetailsModelContract;
import com.health.creditdetails.CreditDetailsContract.CreditDetailsPresenterContract;
import com.health.creditdetails.CreditDetailsContract.CreditDetailsViewContract;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CreditDetailsPresenterImpl extends BasePresenter<CreditDetailsModelContract, CreditDetailsViewContract> implements CreditDetailsPresenterContract {
    /**
     * Main cache: key 0 holds the head rows and key 3 holds the merged secondary rows.
     */
    private SparseArray<List<CreditDetailsSelfBean>> listCacheMain = new SparseArray<>();
    /**
     * Secondary cache: key 1 holds the privilege rows and key 2 holds the insured-name rows.
     */
    private SparseArray<List<CreditDetailsSelfBean>> listCacheSecondary = new SparseArray<>();

    public CreditDetailsPresenterImpl(CreditDetailsViewContract view) {
        super(new CreditDetailsPresenter(), view);
    }

    @Override
    public void loadCreditDetails(int scoreFlag, SafeguardBean selectedSafeguards, CreditDetailsPrivilegeWrapAbstractBean selectedPrivilegeTimes, boolean isRefresh) {
        //清空上次加载的缓存
        if (listCacheMain != null) {
            // Both caches are cleared first so that sections from an earlier load are not merged
            // into this one.
            listCacheMain.clear();
        }
        if (listCacheSecondary != null) {
            listCacheSecondary.clear();
        }

        // Each request stores its own result through its callback. Completion order does not
        // matter, because the store methods wait until their keys are filled.
        loadHeadSection(scoreFlag, isRefresh);

        loadPrivileges(isRefresh, selectedPrivilegeTimes);

        loadInsuredNames(isRefresh, selectedSafeguards);
    }

    public void loadHeadSection(final int scoreFlag, final boolean isRefresh) {
        subscribe(model.fetchHead(), new BaseObserver<CreditDetailsHeadBean>() {
            @Override
            public void onSuccess(CreditDetailsHeadBean head) {
                onHeadLoaded(head);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    // A head failure goes straight to the view. Nothing is stored under key 0, so
                    // this load never reaches onCreditSuccess.
                    view.onCreditFailed(e == null ? "" : e.getMessage(), isRefresh);
                }
            }

            void onHeadLoaded(CreditDetailsHeadBean head) {
                if (head == null) {
                    // A null head is treated as a failure with no Throwable, which gives the view
                    // an empty message.
                    onFailure(null);
                    return;
                }
                List<CreditDetailsSelfBean> list = new ArrayList<>();
                list.add(new CreditDetailsSelfBean(0, head));
                // The status row (type 1) is added only when showStatus is "1" or "2". The score
                // row (type 0) is always added.
                if (TextUtils.equals("1", head.showStatus) || TextUtils.equals("2", head.showStatus)) {
                    list.add(new CreditDetailsSelfBean(1, head));
                }
                if (!ListUtil.isEmpty(head.userTaskList)) {
                    list.add(new CreditDetailsSelfBean(2, head));
                }
                // Head rows go straight into the main cache under key 0.
                storePrimary(0, isRefresh, list);
            }
        });
    }

    public void loadPrivileges(final boolean isRefresh, final CreditDetailsPrivilegeWrapAbstractBean selectedPrivilegeTimes) {
        subscribe(model.fetchPrivileges(), new BaseObserver<CreditDetailsPrivilegeBean>() {
            @Override
            public void onSuccess(CreditDetailsPrivilegeBean privilegeBean) {
                onPrivilegesLoaded(privilegeBean);
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure stores an empty list rather than nothing. The secondary cache then
                // still counts key 1 as present, and the merge is not blocked.
                storeSecondary(1, isRefresh, Collections.emptyList());
            }

            void onPrivilegesLoaded(CreditDetailsPrivilegeBean privilegeBean) {
                // A null response or an empty rights list takes the failure path, which stores an
                // empty list.
                if (privilegeBean == null || ListUtil.isEmpty(privilegeBean.userCreditRightsList)) {
                    onFailure(null);
                    return;
                }

                List<CreditDetailsSelfBean> list = new ArrayList<>();
                for (CreditDetailsPrivilegeBean.PrivilegeWrapBean wrapBean : privilegeBean.userCreditRightsList) {
                    // Row types follow the order of the server's rights list. Medical becomes 4,
                    // live becomes 6, insurance becomes 3 and health becomes 5. A code not listed
                    // here, or a wrapper with nothing to show, adds no row.
                    switch (wrapBean.taskRightsCode) {
                        case "medical_rights":
                            // <editor-fold desc="医疗优惠券">
                            if (ListUtil.isEmpty(wrapBean.creditRightsDetailTaskVoList)) {
                                break;
                            }
                            list.add(new CreditDetailsSelfBean(4, wrapBean));
                            // </editor-fold>
                            break;
                        case "live_rights":
                            // <editor-fold desc="作息活动奖励">
                            if (ListUtil.isEmpty(wrapBean.creditRightsDetailTaskVoList)) {
                                break;
                            }
                            list.add(new CreditDetailsSelfBean(6, wrapBean));
                            // </editor-fold>
                            break;
                        case "insurance_rights":
                            // <editor-fold desc="保险优惠券">
                            if (ListUtil.isEmpty(wrapBean.privilegeList) && ListUtil.isEmpty(wrapBean.creditRightsDetailTaskVoList)) {
                                break;
                            }
                            list.add(new CreditDetailsSelfBean(3, wrapBean));
                            // </editor-fold>
                            break;
                        case "health_rights":
                            // <editor-fold desc="健康管理">
                            if (ListUtil.isEmpty(wrapBean.creditRightsDetailTaskVoList)) {
                                break;
                            }
                            for (CreditDetailsPrivilegeWrapAbstractBean detailsPrivilegeBean : wrapBean.creditRightsDetailTaskVoList) {
                                if (detailsPrivilegeBean == null) {
                                    continue;
                                }
                                // Every health item starts with a fresh lottery cache. The item
                                // whose taskDetailRightsCode matches the previously selected
                                // privilege takes over that privilege's cache, so its lottery
                                // state survives a reload.
                                detailsPrivilegeBean.selfLotteryCache = new CreditLotteryCacheBean();
                                if (selectedPrivilegeTimes != null && selectedPrivilegeTimes.selfLotteryCache != null && TextUtils.equals(detailsPrivilegeBean.taskDetailRightsCode, selectedPrivilegeTimes.taskDetailRightsCode)) {
                                    detailsPrivilegeBean.selfLotteryCache = selectedPrivilegeTimes.selfLotteryCache;
                                }
                            }
                            // The whole health wrapper becomes one row of type 5, however many
                            // items it holds.
                            list.add(new CreditDetailsSelfBean(5, wrapBean));
                            // </editor-fold>
                            break;
                        default:
                            break;
                    }

                }

                storeSecondary(1, isRefresh, list);
            }
        });
    }

    public void loadInsuredNames(final boolean isRefresh, final SafeguardBean selectedSafeguards) {
        subscribe(model.fetchInsuredNames(), new BaseObserver<CreditDetailsInsuredNameBean>() {
            @Override
            public void onSuccess(CreditDetailsInsuredNameBean nameBean) {
                onInsuredNamesLoaded(nameBean);
            }

            @Override
            public void onFailure(Throwable e) {
                storeSecondary(2, isRefresh, Collections.emptyList());
            }

            void onInsuredNamesLoaded(CreditDetailsInsuredNameBean nameBean) {
                // A null response or an empty name list stores an empty list under key 2 through
                // onFailure.
                if (nameBean == null || ListUtil.isEmpty(nameBean.insurantNameRespVOList)) {
                    onFailure(null);
                    return;
                }

                List<CreditDetailsSelfBean> list = new ArrayList<>();

                if (!ListUtil.isEmpty(nameBean.insurantNameRespVOList)) {
                    boolean selected = false;
                    if (selectedSafeguards != null) {
                        String regionCode = selectedSafeguards.regionCode;
                        for (SafeguardBean item : nameBean.insurantNameRespVOList) {
                            if (item == null) {
                                continue;
                            }
                            // The first entry whose regionCode equals the previous selection's is
                            // marked selected, and its index is recorded.
                            if (TextUtils.equals(regionCode, item.regionCode)) {
                                item.selfSeleted = true;
                                nameBean.nameSelectedPosition = nameBean.insurantNameRespVOList.indexOf(item);
                                selected = true;
                                break;
                            }
                        }
                    }
                    // With no previous selection or no match, the first entry is selected instead.
                    // If that first entry is null, no entry is marked.
                    if (!selected && nameBean.insurantNameRespVOList.get(0) != null) {
                        nameBean.insurantNameRespVOList.get(0).selfSeleted = true;
                        nameBean.nameSelectedPosition = 0;
                    }
                    // All insured names go into a single row of type 7.
                    list.add(new CreditDetailsSelfBean(7, nameBean));
                }

                storeSecondary(2, isRefresh, list);
            }
        });
    }

    @Override
    public void putLottery(final CreditDetailsPrivilegeWrapAbstractBean privilegeWrap) {
        // The draw result is sent to the view together with the same privilege object that was
        // passed in.
        subscribe(model.fetchLottery(privilegeWrap.taskDetailRightsCode), new BaseObserver<LotteryResultBean>() {
            @Override
            public void onSuccess(LotteryResultBean result) {
                onLotteryLoaded(result);
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.onPutLotteryFailed(e.getMessage(), privilegeWrap);
                }
            }

            void onLotteryLoaded(LotteryResultBean result) {
                // Success is reported only when the result carries showRightsInfoVo. Otherwise the
                // view receives neither callback.
                if (view != null && result.showRightsInfoVo != null) {
                    view.onPutLotterySuccess(result.showRightsInfoVo, privilegeWrap);
                }
            }

        });
    }

    /**
     * 请求额外数据，结果不做处理
     */
    @Override
    public void loadExtraConfig() {
        // The response and any failure are both ignored.
        subscribe(model.fetchConfig(), new BaseObserver<JSONObject>() {
            @Override
            public void onSuccess(JSONObject config) {
                onConfigLoaded(config);
            }

            void onConfigLoaded(JSONObject config) {
                // 结果不做处理
            }

            @Override
            public void onFailure(Throwable e) {
                // 失败不影响流程
            }
        });
    }

    private synchronized void storeSecondary(int index, boolean isRefresh, List<CreditDetailsSelfBean> list) {
        // Only keys 1 and 2 are accepted. Any other index is dropped.
        List<Integer> keys = Arrays.asList(1, 2);
        if (!keys.contains(index)) {
            return;
        }
        if (listCacheSecondary == null) {
            listCacheSecondary = new SparseArray<>();
        }
        listCacheSecondary.put(index, list);
        // The merge waits until both keys hold a list. An empty list counts as present.
        if (listCacheSecondary.get(1) == null || listCacheSecondary.get(2) == null) {
            return;
        }
        // The merged list is privileges followed by insured names. For example, rows [4, 5] and
        // [7] give [4, 5, 7], stored as main key 3.
        storePrimary(3, isRefresh, collectSections(listCacheSecondary, keys));
    }

    private synchronized void storePrimary(int index, boolean isRefresh, List<CreditDetailsSelfBean> list) {
        // Only calls made on the main thread are stored. A callback arriving on any other thread
        // is ignored.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        List<Integer> keys = Arrays.asList(0, 3);
        if (!keys.contains(index)) {
            return;
        }
        // A null list is rejected so that get(0) and get(3) reliably mean a section has arrived.
        if (list == null) {
            return;
        }
        if (listCacheMain == null) {
            listCacheMain = new SparseArray<>();
        }
        listCacheMain.put(index, list);
        // For a refresh, the view receives the list as soon as the head is present. This can
        // happen twice: once with the head only, and again when key 3 arrives.
        if (isRefresh) {
            if (listCacheMain.get(0) == null || view == null) {
                return;
            }
            List<CreditDetailsSelfBean> resultList = collectSections(listCacheMain, keys);
            view.onCreditSuccess(resultList, isRefresh);
        } else {
            // For a first load, delivery waits for both the head and the merged secondary list, so
            // the view receives a single complete list.
            if (listCacheMain.get(0) == null || listCacheMain.get(3) == null || view == null) {
                return;
            }
            List<CreditDetailsSelfBean> resultList = collectSections(listCacheMain, keys);
            view.onCreditSuccess(resultList, isRefresh);
        }
    }

    /**
     * Joins the lists in the order given by keys, skipping missing or empty ones. For example, the
     * main keys [0, 3] with lists [0, 1, 2] and [4, 7] give [0, 1, 2, 4, 7].
     */
    private <T> List<T> collectSections(SparseArray<List<T>> listCacheSparse, List<Integer> keys) {
        List<T> resultList = new ArrayList<>();
        if (listCacheSparse.size() != 0) {
            for (Integer key : keys) {
                List<T> cacheList = listCacheSparse.get(key);
                if (ListUtil.isEmpty(cacheList)) {
                    continue;
                }
                resultList.addAll(cacheList);
            }
        }
        return resultList;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The caches are set to null here, but the store methods recreate them if a late callback
        // still arrives.
        if (listCacheMain != null) {
            listCacheMain.clear();
            listCacheMain = null;
        }
        if (listCacheSecondary != null) {
            listCacheSecondary.clear();
            listCacheSecondary = null;
        }
    }
}
