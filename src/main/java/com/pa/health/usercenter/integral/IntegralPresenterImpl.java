/*
 * Loads and assembles the points task-center screen. requestCommonConfig first fetches the user's
 * points header. Only when that succeeds with a non-null result does it start the task-center and
 * configuration requests together. Each of those calls assembleItems on success or failure, and
 * the lists are built once both have reported. The result is two lists of typed rows, allItems for
 * the full page and previewItems for a shortened one. Both are handed to the view and returned by
 * two getters.
 */
package com.pa.health.usercenter.integral;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.pa.health.lib.common.bean.IntegralCommonConfigurationBean;
import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.usercenter.bean.DrawIntegralEventBean;
import com.pa.health.usercenter.bean.LittleBellBean;
import com.pa.health.usercenter.bean.MembersEquityInfo;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class IntegralPresenterImpl extends BasePresenter<IntegralContract.IntegralModel, IntegralContract.IntegralView> implements IntegralContract.IntegralPresenter {

    /**
     * Counts how many of the two follow-up requests have finished since the last
     * requestCommonConfig. It is reset there and incremented in assembleItems.
     */
    private int loadCount;
    /**
     * Both the task-center and the configuration requests must report before the lists are built.
     */
    private int requiredCount = 2;

    /**
     * The full list of rows. Each row's viewType picks its layout: 0 header, 1 task, 2 more link,
     * 3 insurance, 4 notification, 5 earn-points block, 6 banner.
     */
    private ArrayList<MarketUserTaskCenterBean.BaseUserTaskCenterBean> allItems = new ArrayList<>();
    /**
     * The same rows as allItems, except that at most four tasks appear before the more link. The
     * entries are the same objects as in allItems.
     */
    private ArrayList<MarketUserTaskCenterBean.BaseUserTaskCenterBean> previewItems = new ArrayList<>();

    private String strategyUrl;
    private MarketUserTaskCenterBean.UserIntegralBean userIntegral;
    /**
     * userIntegral, taskCenter and config are only assigned on success. A failed follow-up request
     * therefore leaves the previous load's value in place for the next build.
     */
    private MarketUserTaskCenterBean taskCenter;
    private IntegralCommonConfigurationBean config;

    public IntegralPresenterImpl(IntegralContract.IntegralView view) {
        super(new IntegralModelImpl(), view);
    }

    /**
     * 小钟提醒
     */
    @Override
    public void requestLittleBell() {
        // A failure is ignored; the view is called only on success.
        subscribe(model.getLittleBell(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleLittleBell((LittleBellBean) o);
            }

            public void handleLittleBell(LittleBellBean littleBellBean) {
                if (view != null) {
                    view.getIntegralDialogSuccess(littleBellBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    public void loadConfig() {
        subscribe(model.getCommonConfig(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleConfig((IntegralCommonConfigurationBean) o);
            }

            public void handleConfig(IntegralCommonConfigurationBean integralCommonConfigurationBean) {
                config = integralCommonConfigurationBean;
                assembleItems();
            }

            @Override
            public void onFailure(Throwable e) {
                // A failure still counts toward loadCount. Without it, the lists would never be
                // built whenever this request failed; instead they are built without the
                // configuration sections.
                assembleItems();
            }
        });
    }

    private void loadTaskCenter() {
        subscribe(model.getUserTaskCenter(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleTaskCenter((MarketUserTaskCenterBean) o);
            }

            public void handleTaskCenter(MarketUserTaskCenterBean marketUserTaskCenterBean) {
                taskCenter = marketUserTaskCenterBean;
                assembleItems();
            }

            @Override
            public void onFailure(Throwable e) {
                // As with the configuration request, a failure still counts, and the lists are
                // built without new task data.
                assembleItems();
            }
        });
    }

    // Builds the item lists once both the task center and the config requests have finished
    private void assembleItems() {
        // assembleItems is called once per finished follow-up request. The first call (loadCount
        // 1) does nothing and the second (2) builds the lists. A third call without a reset would
        // build nothing.
        loadCount++;
        if (loadCount == requiredCount) {
            // The lists are cleared so that a reload replaces their contents instead of appending
            // to them.
            allItems.clear();
            previewItems.clear();
            if (userIntegral != null) {
                strategyUrl = userIntegral.getStrategyUrl();
                userIntegral.viewType = 0;
                // The header background image and bar color come from the first image of the first
                // head-picture entry. They are set only when both of those exist.
                if (config != null && ListUtil.isNotEmpty(config.getHeadpicture())) {
                    MarketUserTaskCenterBean.HeadPictureBean headPictureBean = config.getHeadpicture().get(0);
                    if (headPictureBean != null && ListUtil.isNotEmpty(headPictureBean.images)) {
                        MarketUserTaskCenterBean.HeadPictureBean.ImagesBean imagesBean = headPictureBean.images.get(0);
                        if (imagesBean != null) {
                            userIntegral.setHeadBgUrl(imagesBean.imageUrl);
                            userIntegral.setHeadBarColor(headPictureBean.extendField1);
                        }
                    }
                }
                allItems.add(userIntegral);
                previewItems.add(userIntegral);
            }
            // The configuration sections appear in a fixed order around the tasks. The
            // notification and ad-space earn-points rows come before the tasks; the banner,
            // coin-market and insurance rows come after them.
            if (config != null && ListUtil.isNotEmpty(config.getTaskMessage())) {
                MarketUserTaskCenterBean.NotificationBean notificationBean = new MarketUserTaskCenterBean.NotificationBean();
                notificationBean.viewType = 4;
                notificationBean.setNotificationItemBeans(config.getTaskMessage());
                allItems.add(notificationBean);
                previewItems.add(notificationBean);
            }
            if (config != null && ListUtil.isNotEmpty(config.getTaskADSpace())) {
                MarketUserTaskCenterBean.EarnPointsBean earnPointsBean = new MarketUserTaskCenterBean.EarnPointsBean();
                earnPointsBean.viewType = 5;
                earnPointsBean.setEarnPointsItemBeans(config.getTaskADSpace());
                allItems.add(earnPointsBean);
                previewItems.add(earnPointsBean);
            }
            if (taskCenter != null) {
                List<MarketUserTaskCenterBean.UserTaskCenterBean> taskCenterBeans = taskCenter.detailList;
                MarketUserTaskCenterBean.TaskCenterNode taskCenterNode = taskCenter.taskCenterNode;
                // The pending count is the number of tasks whose taskStatus is "1", so statuses 1,
                // 0, 1 give 2. It is shown on whichever row is marked first.
                int count = 0;
                if (ListUtil.isNotEmpty(taskCenterBeans)) {
                    for (MarketUserTaskCenterBean.UserTaskCenterBean bean : taskCenterBeans) {
                        if (bean != null && TextUtils.equals("1", bean.taskStatus)) {
                            count++;
                        }
                    }
                }
                boolean isContainNodes = false;
                if (taskCenterNode != null && ListUtil.isNotEmpty(taskCenterNode.taskNodes)) {
                    isContainNodes = true;
                }
                // When task nodes exist, a synthetic row carrying them becomes the first row of
                // the task section. In that case the real task at index 0 is not marked first.
                if (isContainNodes) {
                    MarketUserTaskCenterBean.UserTaskCenterBean userTaskCenterBean = new MarketUserTaskCenterBean.UserTaskCenterBean();
                    userTaskCenterBean.viewType = 1;
                    userTaskCenterBean.first = true;
                    userTaskCenterBean.pendingTask = count;
                    userTaskCenterBean.taskCenterNode = taskCenterNode;
                    allItems.add(userTaskCenterBean);
                    previewItems.add(userTaskCenterBean);
                }
                if (ListUtil.isNotEmpty(taskCenterBeans)) {
                    int size = taskCenterBeans.size();
                    for (int i = 0; i < size; i++) {
                        MarketUserTaskCenterBean.UserTaskCenterBean bean = taskCenterBeans.get(i);
                        if (bean != null) {
                            bean.viewType = 1;
                            // Index 0 is never marked last, so a single task is marked first (when
                            // there are no nodes) but not last. With three tasks, the task at
                            // index 2 is last. With more than four tasks, no task is marked last
                            // because the more link ends the section.
                            if (i == 0) {
                                if (!isContainNodes) {
                                    bean.first = true;
                                    bean.pendingTask = count;
                                }
                            } else if (size <= 4 && i == size - 1) {
                                bean.last = true;
                            }
                            // allItems keeps every non-null task, while the preview logic below
                            // takes entries from the raw list.
                            allItems.add(bean);
                        }
                    }
                    // With six tasks, previewItems gets tasks 0 to 3 and then the more row.
                    // allItems gets all six tasks and the more row as well.
                    if (taskCenterBeans.size() > 4) {
                        previewItems.addAll(taskCenterBeans.subList(0, 4));
                        MarketUserTaskCenterBean.UserTaskCenterMore userTaskCenterBean = new MarketUserTaskCenterBean.UserTaskCenterMore();
                        userTaskCenterBean.viewType = 2;
                        previewItems.add(userTaskCenterBean);
                        allItems.add(userTaskCenterBean);
                    } else {
                        previewItems.addAll(taskCenterBeans);
                    }
                }
            }

            if (config != null && ListUtil.isNotEmpty(config.getTaskBanner())) {
                MarketUserTaskCenterBean.BannerBean bannerBean = new MarketUserTaskCenterBean.BannerBean();
                bannerBean.viewType = 6;
                bannerBean.setBannerItemBeans(config.getTaskBanner());
                allItems.add(bannerBean);
                previewItems.add(bannerBean);
            }

            // Coin-market entries reuse the earn-points row type and are told apart by
            // isCoinmarket.
            if (config != null && ListUtil.isNotEmpty(config.getCoinmarket())) {
                MarketUserTaskCenterBean.EarnPointsBean earnPointsBean = new MarketUserTaskCenterBean.EarnPointsBean();
                earnPointsBean.viewType = 5;
                earnPointsBean.setEarnPointsItemBeans(config.getCoinmarket());
                earnPointsBean.isCoinmarket = true;
                allItems.add(earnPointsBean);
                previewItems.add(earnPointsBean);
            }
            if (config != null && ListUtil.isNotEmpty(config.getTaskInsurance())) {
                for (int i = 0; i < config.getTaskInsurance().size(); i++) {
                    MarketUserTaskCenterBean.UserTaskCenterInsurance userTaskCenterInsurance = config.getTaskInsurance().get(i);
                    if (userTaskCenterInsurance != null) {
                        userTaskCenterInsurance.viewType = 3;
                        // Only the first insurance entry is flagged first. Null entries are
                        // skipped for allItems, while previewItems receives the whole insurance
                        // list as it is.
                        if (i == 0) {
                            userTaskCenterInsurance.setFirst(true);
                        }
                        allItems.add(userTaskCenterInsurance);
                    }
                }
                previewItems.addAll(config.getTaskInsurance());
            }
            // If no view is attached, the built lists stay in the fields and can still be read
            // through the getters.
            if (view != null) {
                view.showAllDatas(allItems, previewItems, strategyUrl);
            }
        }
    }

    @Override
    public void requestCommonConfig() {
        // The reset makes the next two follow-up completions build fresh lists.
        loadCount = 0;
        subscribe(model.getUserIntegralTask(), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleUserIntegral((MarketUserTaskCenterBean.UserIntegralBean) o);
            }

            public void handleUserIntegral(MarketUserTaskCenterBean.UserIntegralBean userIntegralBean) {
                // A null header stops the chain: no follow-up request runs and the view is never
                // called.
                if (userIntegralBean != null) {
                    userIntegral = userIntegralBean;
                    loadTaskCenter();
                    loadConfig();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // Only this first request reports a failure to the view. Failures of the follow-up
                // requests still lead to a build.
                if (view != null) {
                    view.showAllDatasFailed();
                }
            }
        });
    }

    @Override
    public void requestIntegralEvent(String taskType, String taskCode) {
        subscribe(model.getIntegralEvent(taskType, taskCode), new BaseObserver() {

            @Override
            public void onSuccess(Object o) {
                handleIntegralEvent((JSONObject) o);
            }

            public void handleIntegralEvent(JSONObject jsonObject) {
                if (view != null) {
                    view.onIntegralEventSuccess(jsonObject);
                }
            }
            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.onIntegralEventFailed(e.getMessage());
                }
            }
        });
    }

    @Override
    public ArrayList<MarketUserTaskCenterBean.BaseUserTaskCenterBean> getUserIntegralTasks() {
        // Returns the live list, which the next assembleItems clears and refills.
        return allItems;
    }

    @Override
    public ArrayList<MarketUserTaskCenterBean.BaseUserTaskCenterBean> loadUserTaskCenter() {
        return previewItems;
    }

    @Override
    public void loadAllDatas() {
        // Only records a click statistic; nothing is loaded.
        StatisticsInitializer.trackClick("mission_earnpoints", "mission_earnpoints");
    }

    @Override
    public void requestDrawIntegralEvent(String taskType, String taskCode, String taskRuleCode) {
        subscribe(model.drawIntegralEvent(taskType, taskCode, taskRuleCode), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleDrawResult((DrawIntegralEventBean) o);
            }

            public void handleDrawResult(DrawIntegralEventBean drawIntegralEventBean) {
                if (view != null) {
                    // Only the response's alert message reaches the view.
                    view.postDrawIntegralEventSuccess(drawIntegralEventBean.getAlterMsg());
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (view != null) {
                    view.postDrawIntegralEventFailed(e.getMessage());
                }
            }
        });
    }
    /**
     * 请求会员权益配置信息
     *
     * @param memberGrade 会员等级
     * */
    @Override
    public void requestMembersEquity(String memberGrade) {
        // A failure is ignored, and the view hears only of success.
        subscribe(model.getMembersEquity(memberGrade), new BaseObserver() {
            @Override
            public void onSuccess(Object o) {
                handleMembersEquity((MembersEquityInfo) o);
            }

            public void handleMembersEquity(MembersEquityInfo membersEquityInfo) {
                if (view != null) {
                    view.setPrivilegeInfo(membersEquityInfo);
                }
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
    }

    @Override
    public void requestCompleteTask(String taskId, String sign) {
        // Both outcomes are ignored, so the caller gets no callback.
        subscribe(model.completeTask(taskId, sign), new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });

    }
}
