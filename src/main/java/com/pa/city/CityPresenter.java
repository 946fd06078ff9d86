/*
 * Loads the full city list and the hot-city list for a CityView, trying memory first. For the full
 * list it then falls back to a JSON file in the network cache directory, kept for up to ten days.
 * After that it sends a network query, whose raw body is written to that file. Parsed results go
 * into CityDataCache, so later loads skip both the file and the network. Hot cities have no file
 * layer and come from memory or the network, and showProgress is called only before a network
 * query.
 */
package com.pa.city;

import android.content.Context;
import android.util.Log;

import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.lib.common.bean.city.ChooseCity;
import com.pa.health.lib.common.bean.city.HotCityContent;
import com.cylevo.app.BaseApplication;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.util.FileUtil;

import java.io.File;

public class CityPresenter implements CityContract.CityLoader {
    private CityContract.CityView view;
    private CityContract.CityStore store;

    /**
     * Builds its own CityStoreImpl from the context, and keeps the view to report each outcome.
     */
    public CityPresenter(CityContract.CityView view, Context context) {
        this.view = view;
        store = new CityStoreImpl(context);
    }

    @Override
    public void loadChooseCity() {
        // A memory hit needs a non-null, non-empty content list; an empty list falls through to
        // the file or the network.
        if (CityDataCache.getInstance().chooseCity != null &&
                CityDataCache.getInstance().chooseCity.getContent() != null &&
                CityDataCache.getInstance().chooseCity.getContent().size() > 0) {
            view.onChooseCitySuccess(CityDataCache.getInstance().chooseCity.getContent());
            view.hideProgress();
        } else {
            File dir = AppDirs.getNetworkCacheDir(BaseApplication.getInstance());
            final File file = new File(dir.getAbsolutePath() + File.separator + "chooseCountryProvinceCity.json");
            // Age in milliseconds since the last write; for a missing file lastModified returns 0,
            // so the age is very large and the delete below does nothing.
            long last = System.currentTimeMillis() - file.lastModified();
            //10天删除缓存文件
            if (last > (1000 * 60 * 60 * 24 * 10L)) {
                file.delete();
            }
            if (file.exists()) {
                // Parses the cached body through the same callback type used for network
                // responses, without sending a request.
                new ObjectCallback<ChooseCity>(ChooseCity.class) {
                    @Override
                    public void onData(ChooseCity cityContent) throws Exception {
                        CityDataCache.getInstance().chooseCity = cityContent;
                        view.onChooseCitySuccess(cityContent.getContent());
                        view.hideProgress();
                    }
                }.handleBody(FileUtil.readFileToString(file));
            } else {
                view.showProgress();
                // The response body goes to onRawResponse to be written to the cache file and to
                // onData to be parsed, cached in memory and delivered to the view.
                store.save(new ObjectCallback<ChooseCity>(ChooseCity.class) {
                    @Override
                    public void onData(ChooseCity cityContent) throws Exception {
                        Log.e("cityContent", "cityContent.size : " + cityContent.getContent().size());
                        CityDataCache.getInstance().chooseCity = cityContent;
                        view.onChooseCitySuccess(cityContent.getContent());
                        view.hideProgress();
                    }

                    @Override
                    public void onRawResponse(String body) {
                        FileUtil.writeStringToFile(body, file);
                    }

                    @Override
                    public boolean handleError(int errorCode, String message) {
                        view.hideProgress();
                        view.onChooseCityFails(message);
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Same memory check as the full list; on a miss it queries through store.remove, which
     * CityStoreImpl maps to the hot-city request, and the result is cached in
     * CityDataCache.hotCity.
     */
    public void loadHotCity() {
        if (CityDataCache.getInstance().hotCity != null &&
                CityDataCache.getInstance().hotCity.getContent() != null &&
                CityDataCache.getInstance().hotCity.getContent().size() > 0) {
            view.onHotCitySuccess(CityDataCache.getInstance().hotCity.getContent());
        } else {
            view.showProgress();
            store.remove(new ObjectCallback<HotCityContent>(HotCityContent.class) {
                @Override
                public void onData(HotCityContent cityContent) throws Exception {
                    CityDataCache.getInstance().hotCity = cityContent;
                    view.onHotCitySuccess(cityContent.getContent());
                }

                @Override
                public boolean handleError(int errorCode, String message) {
                    view.hotCityFails(message);
                    return true;
                }
            });
        }
    }
}
