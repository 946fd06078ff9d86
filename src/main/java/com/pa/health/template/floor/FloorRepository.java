/*
 * Fetches page floor layouts from the server, saves each response as a template file, and turns
 * the JSON into FloorModule trees for the presenter. Page requests go through pageClient with the
 * current uid and token. For the health and personal pages a saved template is loaded first
 * through the same kind of callback, so the presenter can be called for the saved copy and again
 * for the server answer. Every response passes through BaseFloorCallback.onResponse, which saves
 * the body, records the version and content flag, and parses floorList recursively. Floors whose
 * type has no holder in TemplateViewHolderFactory are dropped. Page-specific subclasses then
 * append their own floors and forward the list.
 */
package com.pa.health.template.floor;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.pa.health.R;
import com.pa.health.bean.SuspendLayerBean;
import com.pa.health.template.TemplateViewHolderFactory;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.bean.DataBean;
import com.pa.health.template.bean.FloorFeedback;
import com.pa.health.template.bean.FloorViewMore;
import com.cylevo.callback.JsonCallback;
import com.cylevo.callback.ListCallback;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.AppConfig2;

import java.util.ArrayList;
import java.util.List;

public class FloorRepository implements FloorContract.FloorModel {

    private Context context;
    private InsuranceApi pageClient;
    /**
     * Both clients come from the same factory call. The floating-layer request uses healthClient,
     * and every page request uses pageClient.
     */
    private InsuranceApi healthClient;

    public FloorRepository(Context context) {
        this.context = context;
        pageClient = ApiClientFactory.create(context);
        healthClient = ApiClientFactory.create(context);
    }

    /**
     * 请求浮层信息
     */
    @Override
    public void loadSuspendLayer(String command, ObjectCallback<SuspendLayerBean> callback) {
        healthClient.querySuspendLayer(AppPrefs.getCurrentUserToken(), command, callback);
    }

    /**
     * 加载首页楼层
     * Load the main page floor
     */
    @Override
    public void loadHomePage(ListCallback<FloorModule> callback) {
        // The home page sends no saved template first; its saved copy is read only from
        // HomePageCallback.handleError.
        pageClient.queryHomePage(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(),
                new HomePageCallback("homePage", callback));
    }

    @Override
    public void loadHealthPage(ListCallback<FloorModule> callback) {
        // shouldUseCache always returns true, so the saved template is requested and the live
        // query is still sent afterwards. Both callbacks report to the same ListCallback.
        if (shouldUseCache()) {
            TemplateUtils.loadTemplateFile(context, "healthPage",
                    new HealthPageCallback("healthPage", callback));
        }
        pageClient.queryHealthPage(AppPrefs.getCurrentUid(), AppPrefs.getCurrentUserToken(),
                new HealthPageCallback("healthPage", callback));

    }

    /**
     * 解析楼层列表，跳过没有对应模板的楼层
     * Parse the floor list, skipping floors without a matching template
     */
    private List<FloorModule> parseFloors(String pageName, JSONArray jsonArray) {
        List<FloorModule> list = parseFloorList(pageName, jsonArray, new FloorParser() {

            @Override
            public FloorModule parseFloor(String pageName, String type, String content) {
                // The floorType string must be numeric. A missing or non-numeric value makes
                // parseInt throw NumberFormatException, which escapes through onResponse.
                int floorType = Integer.parseInt(type);
                // Floors whose type has no registered holder are dropped here, so createViewHolder
                // is not asked for an unknown type by parsed floors.
                if (TemplateViewHolderFactory.getHolderClass(floorType) == null) {
                    return null;
                }
                FloorModule floor;
                // 3001 楼层的 data 不按 DataBean 解析
                if (3001 == floorType) {
                    floor = JSON.parseObject(content, new TypeReference<FloorModule<com.pa.health.template.base.BaseFloorData>>() {
                    });
                } else {
                    floor = JSON.parseObject(content, new TypeReference<FloorModule<DataBean>>() {
                    });
                }
                // Tags the data with the page it came from. The page name then travels with each
                // floor, 3001 floors included, whose data is parsed as BaseFloorData.
                if (floor != null && floor.getData() != null) {
                    floor.getData().setProtocolName(pageName);
                }
                return floor;
            }
        });
        // Logs the whole parsed list at error level on every parse.
        Log.e("TAG", list.toString());
        return list;
    }

    /**
     * Parse Floor data, including nested floor lists
     */
    private List<FloorModule> parseFloorList(String pageName, JSONArray jsonArray, final FloorParser parser) {
        // Walks the array depth-first. The parser builds each floor, then any non-empty
        // data.floorList is parsed with the same parser and attached as that floor's children.
        // Example: an item of type 1 whose data.floorList holds types 1001 and 5000 yields one
        // type 1 floor with a single child of type 1001, because 5000 has no holder and is
        // dropped.
        List<FloorModule> list = new ArrayList<>();

        for (int i = 0, size = jsonArray.size(); i < size; i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String floorType = jsonObject.getString("floorType");
            FloorModule floor = null;
            if (parser != null) {
                floor = parser.parseFloor(pageName, floorType, jsonObject.toJSONString());
            }
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray floorList = null;
            if (data != null) {
                floorList = data.getJSONArray("floorList");
            }
            if (data != null && floorList != null && floorList.size() > 0) {
                // Children are parsed even when their parent was dropped, but they are then
                // discarded along with it.
                List<FloorModule> floors = parseFloorList(pageName, floorList, parser);
                if (floor != null) {
                    floor.getData().setFloorList(floors);
                }
            }
            if (floor != null) {
                list.add(floor);
            }
        }
        return list;
    }

    @Override
    public void loadPersonalPage(ListCallback<FloorModule> callback) {
        if (shouldUseCache()) {
            TemplateUtils.loadTemplateFile(context, "personalPage",
                    new PersonalPageCallback("personalPage", callback));
        }
        pageClient.queryPersonalPage(
                AppPrefs.getCurrentUid(),
                AppPrefs.getCurrentUserToken(),
                new PersonalPageCallback("personalPage", callback));
    }

    /**
     * Constant true, so both the health and personal loaders read the saved template before
     * querying the server.
     */
    private boolean shouldUseCache() {
        return true;
    }

    /**
     * Callback for the personal page. It appends a type 9001 floor after whatever was parsed, even
     * to an empty list when the response had no data, and then forwards the list to the presenter.
     */
    private class PersonalPageCallback extends BaseFloorCallback {
        private final String pageName;
        private ListCallback<FloorModule> callback;

        public PersonalPageCallback(String pageName, ListCallback<FloorModule> callback) {
            super(pageName);
            this.pageName = pageName;
            this.callback = callback;
        }

        @Override
        public void onSuccess(int responseCode, List<FloorModule> jsonArray) throws Exception {
            addMineEntry(pageName, jsonArray);
            callback.onItems(responseCode, jsonArray);
        }

        @Override
        public boolean handleError(int errorCode, String errorMessage) {
            // On failure the saved template is loaded into a new callback and the error is also
            // reported. The presenter can therefore show the error and also receive the saved
            // floors.
            TemplateUtils.loadTemplateFile(context, pageName,
                    new PersonalPageCallback(pageName, callback));
            callback.handleError(errorCode, errorMessage);
            return true;
        }

        private void addMineEntry(String pageName, List<FloorModule> floors) {
            FloorModule floorModule = new FloorModule();
            floorModule.setFloorType(9001);
            floorModule.setFloorName(context.getString(R.string.template_mine));
            FloorFeedback floorFeedback = new FloorFeedback();
            floorFeedback.setProtocolName(pageName);
            floorFeedback.setRouterUrl("");
            floorModule.setData(floorFeedback);
            // Inserting at floors.size() appends, so this floor always comes after every parsed
            // floor.
            floors.add(floors.size(), floorModule);
        }
    }

    public interface FloorParser {

        /**
         * Parse Floor data
         */
        FloorModule parseFloor(String pageName, String type, String floorData);

    }

    /**
     * 楼层数据回调：缓存服务端返回的模板并解析楼层
     */
    private abstract class BaseFloorCallback extends JsonCallback {
        /**
         * Selects which version setter runs and names the template file the body is saved under.
         */
        private final String pageName;

        public BaseFloorCallback(String pageName) {
            this.pageName = pageName;
        }

        @Override
        public void onResponse(int responseCode, JSONObject jsonBody) throws Exception {
            //保存最新的资源
            // Save the latest resources
            JSONObject data = jsonBody.getJSONObject("data");
            // Responses with code 3, or without data, are not saved and do not update the version.
            // Home and health versions go to different AppConfig2 setters; the personal page is
            // saved, but its version is not stored.
            if (3 != responseCode && data != null) {
                String version = data.getString("version");
                if ("healthPage".equals(pageName)) {
                    AppConfig2.setPushToken(version);
                } else if ("homePage".equals(pageName)) {
                    AppConfig2.setDeviceToken(version);
                }
                TemplateUtils.saveTemplateFile(context, pageName, jsonBody.toJSONString());
            }
            if (data != null) {
                // The content flag is updated for every page that returned data, and
                // HomePageCallback reads it to decide whether to append the view-more floor.
                AppConfig2.setFlagEnabled(data.getIntValue("isContent"));
            }
            List<FloorModule> floors = new ArrayList<>();
            // A missing data object or floorList still calls onSuccess, with an empty list, so the
            // subclass can still append its own floors.
            if (data == null) {
                onSuccess(responseCode, floors);
                return;
            }
            //得到楼层数据数组
            // Get an array of floor data
            JSONArray floorList = data.getJSONArray("floorList");
            if (floorList == null) {
                onSuccess(responseCode, floors);
                return;
            }
            //解析楼层数据
            // Parse the floor data
            floors = parseFloors(pageName, floorList);
            onSuccess(responseCode, floors);
        }

        /**
         * 请求数据成功回调
         * Request data success callback
         *
         * @param jsonArray    楼层数据
         */
        public abstract void onSuccess(int responseCode, List<FloorModule> jsonArray) throws Exception;
    }

    private class HealthPageCallback extends BaseFloorCallback {
        private final String pageName;
        private ListCallback<FloorModule> callback;

        public HealthPageCallback(String pageName, ListCallback<FloorModule> callback) {
            super(pageName);
            this.pageName = pageName;
            this.callback = callback;
        }

        @Override
        public void onSuccess(int responseCode, List<FloorModule> floors) throws Exception {
            addHealthEntry(pageName, floors);
            callback.onItems(responseCode, floors);
        }

        @Override
        public boolean handleError(int errorCode, String errorMessage) {
            // As with the personal page, a failure both loads the saved health template and
            // reports the error.
            TemplateUtils.loadTemplateFile(context, "healthPage",
                    new HealthPageCallback("healthPage", callback));
            callback.handleError(errorCode, errorMessage);
            return true;
        }

        private void addHealthEntry(String pageName, List<FloorModule> floors) {

        }
    }

    private class HomePageCallback extends BaseFloorCallback {
        private final String pageName;
        private ListCallback<FloorModule> callback;

        public HomePageCallback(String pageName, ListCallback<FloorModule> callback) {
            super(pageName);
            this.pageName = pageName;
            this.callback = callback;
        }

        @Override
        public void onSuccess(int responseCode, List<FloorModule> floors) throws Exception {
            // When the flag recorded in onResponse is off, a type 46 view-more floor is appended
            // after the parsed floors.
            if (!AppConfig2.isFlagEnabled()) {//是否因为展示内容楼层而添加查看更多入口
                addViewMoreEntry(pageName, floors);
            }
            callback.onItems(responseCode, floors);
        }

        @Override
        public boolean handleError(int errorCode, String errorMessage) {
            TemplateUtils.loadTemplateFile(context, "homePage",
                    new HomePageCallback("homePage", callback));
            callback.handleError(errorCode, errorMessage);
            return true;
        }

        private void addViewMoreEntry(String pageName, List<FloorModule> floors) {
            FloorModule floorModule = new FloorModule();
            floorModule.setFloorType(46);
            floorModule.setFloorName(context.getString(R.string.template_viewmore));
            FloorViewMore floorViewMore = new FloorViewMore();
            floorViewMore.setProtocolName(pageName);
            floorModule.setData(floorViewMore);
            floors.add(floors.size(), floorModule);
        }
    }
}
