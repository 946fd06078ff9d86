/*
 * Drives the walk task page. After a health-credit check it asks numbered modules for their
 * floors: 1 the head, 2 insurance, 3 health tasks, 4 ads. Each result is stored in a SparseArray
 * keyed by floor type. After each result it republishes every usable floor to the view in key
 * order. The loads run independently, so the view is updated piece by piece, but nothing is
 * published until a usable head floor (type 0) is stored.
 */
package com.health.task.walk.contact;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.health.task.creditstatue.CreditStatueCallback;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.bean.WalkHealthTaskFloorBean;
import com.health.task.walk.bean.WalkInsuranceFloorBean;
import com.health.task.walk.bean.WalkTaskHeadBean;
import com.health.task.walk.bean.YinHeAdvBean;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SupportAnnotationUsage")
public class WalkTaskPresenterImpl
        extends AbstractWalkTaskPresenter<WalkTaskContract.WalkTaskModel, WalkTaskContract.WalkTaskView>
        implements WalkTaskContract.WalkTaskPresenter {
    /**
     * SparseArray keeps its keys sorted, so reading by index yields floors in ascending floorType
     * order; each type holds one entry, which later results replace.
     */
    SparseArray<AbstractWalkPageFloorBean> floorBeans = new SparseArray<>();
    /**
     * Cleared at the end of every loadData call that passes the credit check.
     */
    private boolean isFirstLoad = true;
    private boolean isLoading = false;

    public WalkTaskPresenterImpl(@NonNull FragmentActivity mContext, WalkTaskContract.WalkTaskView view) {
        super(mContext, new WalkTaskModelImpl(), view);
    }

    /**
     * Uses loadDataType 0, so a credit-check retry loses the caller's original loadDataType.
     */
    public void loadNetData(@WalkNetDataType int netDataType) {
        loadData(netDataType, 0);
    }

    public void loadData(final int netDataType,
                         final int loadDataType) {
        // A true result stops the load: the view is told credit is not opened with the fixed type
        // 2. The callback later either retries through loadNetData or reports the failure code.
        if (checkCreditStatue("HRC_jz_pajkbd", new CreditStatueCallback() {
            @Override
            public void onSuccess() {
                loadNetData(netDataType);
            }

            @Override
            public void onFailure(String code) {
                if (view != null) {
                    view.onPageFailed(false, code, loadDataType);
                }
            }
        })) {
            if (view != null) {
                view.onNotOpenHealthCredit(2);
            }
            return;
        }
        // Integer.MAX_VALUE loads every floor, 0 only the head floor
        if (netDataType == Integer.MAX_VALUE) {
            loadHeadData(loadDataType);
            initModules();
            loadHealthTaskData();
            loadAdvData();
        } else if (netDataType == 0) {
            loadHeadData(loadDataType);
        }
        // Any other netDataType loads nothing, yet still clears isFirstLoad.
        isFirstLoad = false;
    }

    private void loadHeadData(final int loadDataType) {
        // loadDataType 1 skips the loading view, but both head callbacks still hide it.
        if (view != null && loadDataType != 1) {
            view.showLoadingView();
        }
        getModule(1).loadData(true, new DataCallback<WalkTaskHeadBean>() {
            @Override
            public void onSuccess(WalkTaskHeadBean bean) {
                if (view != null) {
                    view.hideLoadingView();
                }
                // The module list is refreshed before the head callback, and onWalkHeadSuccess
                // fires only when the bean carries no award info.
                refreshModules(bean);
                if (view != null && bean.getAwardInfoBean() == null) {
                    view.onWalkHeadSuccess(bean, loadDataType);
                }
            }

            @Override
            public void onFailure(int typeType, String message) {
                if (view != null) {
                    // typeType is the floor type that failed. Old data counts as useful only if
                    // that floor was stored earlier and is still usable, so a failed reload after
                    // a good load yields true.
                    boolean isHasUsefulOldData = floorBeans.get(typeType) != null
                            && floorBeans.get(typeType).isCanUsed();
                    view.hideLoadingView();
                    view.onPageFailed(isHasUsefulOldData, message, loadDataType);
                }
            }
        });
    }

    private void initModules() {
        // SimpleCallback drops failures, so failures of modules 2, 3 and 4 never reach the view;
        // only the head failure does.
        getModule(2).loadData(true, new SimpleCallback<WalkInsuranceFloorBean>() {
            @Override
            public void onSuccess(WalkInsuranceFloorBean bean) {
                refreshModules(bean);
            }
        });

    }

    private void loadHealthTaskData() {
        if (view != null) {
            view.showLoadingView();
        }
        getModule(3).loadData(true, new SimpleCallback<WalkHealthTaskFloorBean>() {
            @Override
            public void onSuccess(WalkHealthTaskFloorBean bean) {
                refreshModules(bean);
            }
        });
    }

    private void loadAdvData() {
        getModule(4).loadData(true, new SimpleCallback<YinHeAdvBean>() {
            @Override
            public void onSuccess(YinHeAdvBean bean) {
                // The ad result can carry up to three floors, and each one present is stored under
                // its own floorType. refreshModules(null) then republishes without adding a
                // further entry.
                if (bean.getBanner() != null) {
                    floorBeans.put(bean.getBanner().floorType, bean.getBanner());
                }
                if (bean.getSpecial() != null) {
                    floorBeans.put(bean.getSpecial().floorType, bean.getSpecial());
                }
                if (bean.getLive() != null) {
                    floorBeans.put(bean.getLive().floorType, bean.getLive());
                }
                refreshModules(null);
            }
        });
    }

    private void refreshModules(AbstractWalkPageFloorBean bean) {
        // Null means the caller has already stored its floors and only wants the list rebuilt.
        if (bean != null) {
            floorBeans.put(bean.floorType, bean);
        }
        // For example, with floors 0, 2 and 5 stored and floor 2 unusable, the view gets [0, 5].
        // If floor 0 is absent, nothing is published.
        List<AbstractWalkPageFloorBean> sortedList = new ArrayList<>();
        for (int i = 0; i < floorBeans.size(); i++) {
            AbstractWalkPageFloorBean floorBean = floorBeans.valueAt(i);
            // Unusable entries are left out of the list but stay in floorBeans, where the head
            // failure path reads them.
            if (floorBean == null || !floorBean.isCanUsed()) {
                continue;
            }
            sortedList.add(floorBeans.valueAt(i));
        }
        // only publish once the first usable floor is the head floor (type 0)
        if (view != null && ListUtil.isNotEmpty(sortedList)
                && sortedList.get(0).floorType == 0) {
            view.onWalkModuleDataSuccess(sortedList);
        }
    }


    /**
     * Module result callback; onFailure reports the floor type that failed so its old data can be
     * looked up.
     */
    public interface DataCallback<T> {
        void onSuccess(T bean);

        void onFailure(int typeType, String message);
    }

    /**
     * Ignores failures, so a module loaded with it leaves the page unchanged on error.
     */
    public abstract class SimpleCallback<T> implements DataCallback<T> {
        @Override
        public void onFailure(int typeType, String message) {
        }
    }

}
