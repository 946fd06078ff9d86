package com.pa.health.template.floor;

import com.pa.health.bean.SuspendLayerBean;
import com.pa.health.template.base.FloorModule;
import com.cylevo.callback.ListCallback;
import com.cylevo.callback.ObjectCallback;

import java.util.List;

/**
 * Groups the view, presenter and model interfaces of the floor screens. FloorPresenterImpl drives
 * a FloorView, and FloorRepository implements FloorModel.
 */
public class FloorContract {
    /**
     * 楼层模块V层接口
     * Floor module V layer interface
     *
     */
    public interface FloorView {
        /**
         * 显示服务器返回的楼层数据
         * Display the floor data returned by the server
         */
        void showFloors(int responseCode, List<FloorModule> floors);

        /**
         * 显示加载进度条
         * Display loading progress bar
         */
        void showProgress();

        /**
         * 隐藏加载进度条
         * Hide loading progress bar
         */
        void hideProgress();

        /**
         * 显示错误信息
         * Show error message
         */
        void showError(int errorCode, String errorMessage);

        /**
         * 显示浮层
         * Show floating layer
         */
        void showSuspendLayer(SuspendLayerBean suspendLayerBean);
    }

    /**
     * 楼层模块P层接口
     * Floor module P-layer interface
     *
     */
    public interface FloorPresenter {

        /**
         * 加载浮层
         * Load floating layer
         */
        void loadSuspendLayer(String code);

        /**
         * 刷新楼层
         * Refresh the floor
         */
        void refresh();

        /**
         * 刷新首页楼层，不显示进度条
         */
        void loadFloorsSilently();

        /**
         * 得到健康页面子楼层
         */
        public void loadHealthPage();

        /**
         * Gets all floor data objects
         */
        public List<FloorModule> getFloors();


        /**
         * 个人中心楼层接口
         */
        void loadPersonalPage();
    }

    /**
     * 楼层模块M层接口
     * Floor module M layer interface
     *
     */
    public interface FloorModel {
        /**
         * 加载浮层
         * Load floating layer
         */
        void loadSuspendLayer(String command, ObjectCallback<SuspendLayerBean> callback);

        /**
         * 从服务端的获取楼层数据
         * Gets the floor data from the server
         */
        void loadHomePage(ListCallback<FloorModule> callback);


        /**
         * 获取健康页楼层
         */
        public void loadHealthPage(ListCallback<FloorModule> callback);

        /**
         * Delivers the personal page floors. In FloorRepository every successful result gets a
         * 9001 floor appended as its last entry.
         */
        void loadPersonalPage(ListCallback<FloorModule> floorModuleListCallback);
    }
}
