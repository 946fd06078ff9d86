/*
 * Adds signing fields in place to a request map: app id, a random UUID, a seconds timestamp, then
 * a signature over all current entries. A null map is ignored.
 */
package app.live.servant;

import com.calbedor.live.player.AppConfig;
import com.calbedor.live.player.SignUtil;

import java.util.HashMap;
import java.util.UUID;

public class RequestSigner {
	
	public void addSignParams(HashMap<String, String> params){
		if(params == null){
			return;
		}
		params.put("_appid", AppConfig._APPID);
		params.put("_random", UUID.randomUUID().toString());
		params.put("_timestamp", String.valueOf(System.currentTimeMillis()/1000));
		String sign = SignUtil.getSignValue(params, AppConfig.SECTOR_KEY);
		params.put("_sign", sign);
	}

}
