/*
 * Builds the auth, room and viewer-stats endpoint URLs by adding optional client, sector and
 * product segments to a base address, then a fixed API path. A segment is added only when its code
 * is non-empty, so absent codes drop out of the path instead of leaving empty pieces.
 */
package app.live.servant;

import com.cylevo.util.AppConfig2;

import android.text.TextUtils;

public class ApiUrls {
	
	/**
	 * Base for the auth URL only; the room and stats URLs read liveApiBaseUrl, and both are
	 * mutable statics read on every build.
	 */
	public static String apiBaseUrl = AppConfig2.toStandIn("https://open.api.example/live");
	
	public static String liveApiBaseUrl = AppConfig2.toStandIn("https://open.api.example/live");
	
	public static String buildAuthUrl(String clientCode, String sectorCode, String productCode){
		StringBuffer sb = new StringBuffer();
		sb.append(apiBaseUrl);
		if (!TextUtils.isEmpty(clientCode)) {
			sb.append("/");
			sb.append(clientCode);
		}
		if (!TextUtils.isEmpty(sectorCode)) {
			sb.append("/c");
			sb.append(sectorCode);
		}
		if (!TextUtils.isEmpty(productCode)) {
			sb.append("/s");
			sb.append(productCode);
		}
		// Example: codes "a1", "100", "100" give base + "/a1/c100/s100/api/user/auth"; an empty
		// sector code gives base + "/a1/s100/api/user/auth".
		sb.append("/api/user/auth");
		
		return sb.toString();
	}

	//直播间相关URL
	public static String buildRoomUrl(String clientCode, String sectorCode, String productCode){
		StringBuffer sb = new StringBuffer();
		sb.append(liveApiBaseUrl);
		if (!TextUtils.isEmpty(clientCode)) {
			sb.append("/");
			sb.append(clientCode);
		}
		if (!TextUtils.isEmpty(sectorCode)) {
			sb.append("/c");
			sb.append(sectorCode);
		}
		if (!TextUtils.isEmpty(productCode)) {
			sb.append("/s");
			sb.append(productCode);
		}
		sb.append("/api/live/room");
		
		return sb.toString();
	}
	//统计相关URL
	public static String buildViewerStatsUrl(String clientCode, String sectorCode, String productCode){
		StringBuffer sb = new StringBuffer();
		sb.append(liveApiBaseUrl);
		if (!TextUtils.isEmpty(clientCode)) {
			sb.append("/");
			sb.append(clientCode);
		}
		if (!TextUtils.isEmpty(sectorCode)) {
			sb.append("/c");
			sb.append(sectorCode);
		}
		if (!TextUtils.isEmpty(productCode)) {
			sb.append("/s");
			sb.append(productCode);
		}
		sb.append("/api/live/viewerStats");
		
		return sb.toString();
	}
	
}
