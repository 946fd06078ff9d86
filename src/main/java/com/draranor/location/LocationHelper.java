/*
 * Wraps a location client set up for high-accuracy updates every 1000 ms with address, place
 * description and POI results. The constructor creates the client only when fine or coarse
 * location is granted; otherwise the client stays null, every method returns early, and the
 * boolean ones return false. The usual order is construct, registerListener, then start;
 * unregisterListener also stops the client.
 */
package com.draranor.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public class LocationHelper {
	private LocationClient locationClient = null;
	private LocationClientOption defaultOption;
	private LocationClientOption option;
	private Object lock = new Object();

    public LocationHelper(Context context) {
        // Either permission is enough; only when both are denied does construction leave no
        // client.
        if (ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        synchronized (lock) {
            if (locationClient == null) {
                // The client is assigned before getDefaultOption runs, so that call builds the
                // full default rather than a bare option.
                locationClient = new LocationClient(context);
                locationClient.setLocOption(getDefaultOption());
            }
        }
    }


    /**
     * Returns true only when a client exists and the listener is non-null.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
		boolean isSuccess = false;
		if (locationClient == null) {
			return isSuccess;
		}
		if (listener != null) {
			locationClient.registerLocationListener(listener);
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * A running client is stopped before the new option is applied and is not restarted here, so
	 * start must be called again. Returns false on a null option or a missing client.
	 */
	public boolean setOption(LocationClientOption option) {
		boolean isSuccess = false;
		if (locationClient == null) {
			return isSuccess;
		}
		if (option != null) {
			if (locationClient.isStarted())
				locationClient.stop();
			this.option = option;
			locationClient.setLocOption(option);
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Caches the configured default after the first call made with a client; without a client each
	 * call returns a new, unconfigured option.
	 */
	public LocationClientOption getDefaultOption() {
		if (locationClient == null) {
			return new LocationClientOption();
		}
		if (defaultOption == null) {
			defaultOption =  new LocationClientOption();
			defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
			defaultOption.setCoorType("bd09ll");//设置返回的定位结果坐标系
			defaultOption.setScanSpan(1000);//设置发起定位请求的间隔（毫秒）
			defaultOption.setIsNeedAddress(true);//设置需要地址信息
			defaultOption.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
			defaultOption.setNeedDeviceDirect(false);//设置不需要设备方向结果
			defaultOption.setLocationNotify(true);//设置当GPS有效时输出GPS结果
			defaultOption.setIgnoreKillProcess(true);//设置在stop的时候不杀死定位进程
			defaultOption.setIsNeedLocationDescribe(true);//设置需要位置语义化结果
			defaultOption.setIsNeedLocationPoiList(true);//设置需要POI结果
			defaultOption.SetIgnoreCacheException(false);//设置不忽略缓存异常
			defaultOption.setOpenGps(true);//设置开启Gps定位
			defaultOption.setIsNeedAltitude(false);
		}
		return defaultOption;
	}


	public void start() {
		if (locationClient == null) {
			return;
		}
		synchronized (lock) {
			// Checking isStarted under the lock keeps two callers from both starting the client.
			if (locationClient != null && !locationClient.isStarted()) {
				locationClient.start();
			}
		}
	}

	public void unregisterListener(BDAbstractLocationListener listener) {
		if (locationClient == null) {
			return;
		}
		// Besides removing the listener, this calls disableLocInForeground and stops the client,
		// which affects every registered listener.
		locationClient.disableLocInForeground(true);
		locationClient.unRegisterLocationListener(listener);
		locationClient.stop();
	}
	
	public void restart() {
		if (locationClient == null) {
			return;
		}
		locationClient.restart();
	}
}
