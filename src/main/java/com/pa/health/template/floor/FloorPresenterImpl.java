/*
 * Presenter that asks FloorRepository for page floors or the floating layer and hands the results
 * to the view. Each page load shows progress first. On success it replaces the contents of one
 * shared floors list and passes it to showFloors; on failure it hides progress and calls
 * showError. The home, health and personal loads all write into the same list, so getFloors
 * reflects whichever load finished last. The repository can deliver a page twice, once from its
 * saved template and once from the server, and each delivery replaces the list again.
 */
package com.pa.health.template.floor;

import android.content.Context;

import com.pa.health.bean.SuspendLayerBean;
import com.pa.health.template.base.FloorModule;
import com.cylevo.callback.ListCallback;
import com.cylevo.callback.ObjectCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of floor module
 *
 */
public class FloorPresenterImpl implements FloorContract.FloorPresenter {
    /**
     * Kept as one instance for the presenter's lifetime and only cleared and refilled, so a
     * reference obtained from getFloors stays current across reloads.
     */
    private List<FloorModule> floors = new ArrayList<>();
    private Context context;
    private FloorContract.FloorView view;
    private FloorContract.FloorModel model;

    public FloorPresenterImpl(Context context, FloorContract.FloorView view) {
        this.context = context;
        this.view = view;
        model = new FloorRepository(context);
    }


    /**
     * 请求浮层数据
     * Request float layer data
     */
    @Override
    public void loadSuspendLayer(String menuCode) {
        // Data goes to showSuspendLayer and any error goes to showError; no progress indicator is
        // shown for this request.
        model.loadSuspendLayer(menuCode, new ObjectCallback<SuspendLayerBean>(SuspendLayerBean.class) {
            @Override
            public void onData(SuspendLayerBean suspendLayerBean) throws Exception {
                view.showSuspendLayer(suspendLayerBean);
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                view.showError(errorCode, errorMessage);
                return true;
            }
        });
    }

    /**
     * 加载楼层模块数据
     * Load floor module data from server
     *
     * @param showProgress whether to show the loading progress bar
     */
    private void loadFloors(boolean showProgress) {
        if (showProgress) {
            view.showProgress();
        }
        model.loadHomePage(new ListCallback<FloorModule>(FloorModule.class) {
            @Override
            public void onItems(int responseCode, List<FloorModule> floors) throws Exception {
                // hideProgress runs even for a silent load that never called showProgress.
                view.hideProgress();
                // Clearing and refilling, rather than reassigning, keeps the list identity. A
                // second delivery for the same page, such as cached floors followed by fresh ones,
                // replaces the first instead of adding to it.
                FloorPresenterImpl.this.floors.clear();
                FloorPresenterImpl.this.floors.addAll(floors);
                view.showFloors(responseCode, FloorPresenterImpl.this.floors);
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                view.hideProgress();
                view.showError(errorCode, errorMessage);
                return true;
            }
        });
    }

    /**
     * 请求楼层模块数据
     * refresh data
     */
    @Override
    public void refresh() {
        loadFloors(true);
    }

    /**
     * 刷新数据不显示进度条
     * Refresh data without showing progress bar
     */
    @Override
    public void loadFloorsSilently() {
        loadFloors(false);
    }

    /**
     * 加载健康页楼层
     */
    @Override
    public void loadHealthPage() {
        view.showProgress();
        model.loadHealthPage(new ListCallback<FloorModule>(FloorModule.class) {
            @Override
            public void onItems(int responseCode, List<FloorModule> floors) throws Exception {
                view.hideProgress();
                FloorPresenterImpl.this.floors.clear();
                FloorPresenterImpl.this.floors.addAll(floors);
                view.showFloors(responseCode, FloorPresenterImpl.this.floors);
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                view.hideProgress();
                view.showError(errorCode, errorMessage);
                return true;
            }
        });

    }

    @Override
    public List<FloorModule> getFloors() {
        return floors;
    }

    @Override
    public void loadPersonalPage() {
        // Unlike the home and health loads, this one tolerates a null view at every step.
        if (view != null) {
            view.showProgress();
        }
        model.loadPersonalPage(new ListCallback<FloorModule>(FloorModule.class) {
            @Override
            public void onItems(int responseCode, List<FloorModule> floors) throws Exception {
                // If the delivered list is null, the previous contents are kept and the view still
                // receives showFloors with that old list.
                if (FloorPresenterImpl.this.floors != null && floors != null) {
                    FloorPresenterImpl.this.floors.clear();
                    FloorPresenterImpl.this.floors.addAll(floors);
                }
                if (view != null) {
                    view.hideProgress();
                    view.showFloors(responseCode, FloorPresenterImpl.this.floors);
                }
            }

            @Override
            public boolean handleError(int errorCode, String errorMessage) {
                if (view != null) {
                    view.hideProgress();
                    view.showError(errorCode, errorMessage);
                }
                return true;
            }
        });
    }
}
