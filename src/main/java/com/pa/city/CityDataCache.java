/*
 * Holds city data for the whole process in one lazily created instance. Location, the full city
 * list and hot cities live only in memory. The country/province/city selection is also written to
 * object storage under one key, so it can be read back after the process restarts.
 */
package com.pa.city;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.pa.health.lib.common.bean.city.ChooseCity;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.common.bean.city.HotCityContent;
import com.cylevo.util.ObjectStorageUtils;

public class CityDataCache {

    public AMapLocation location;
    public ChooseCity chooseCity = null;
    public HotCityContent hotCity = null;
    private CounProvCity counProvCity;
    private static CityDataCache instance;

    /**
     * A null value deletes the stored copy, so a later getCounProvCity finds nothing on disk
     * either.
     */
    public void saveCounProvCity(Context context, CounProvCity counProvCity) {
        this.counProvCity = counProvCity;
        if(this.counProvCity==null){
            ObjectStorageUtils.deleteObject(context, "Coun_Prov_City");
        }else{
            ObjectStorageUtils.saveObject(context, counProvCity, "Coun_Prov_City");
        }
    }

    /**
     * Reads storage only while the in-memory field is null; a load failure is printed and null is
     * returned, so the next call tries the disk again.
     */
    public CounProvCity getCounProvCity(Context context) {
        if (this.counProvCity == null) {
            counProvCity = null;
            try {
                counProvCity = (CounProvCity) ObjectStorageUtils.loadObject(context, "Coun_Prov_City");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return counProvCity;
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static CityDataCache getInstance() {
        if (instance == null) {
            instance = new CityDataCache();
        }
        return instance;
    }

}
