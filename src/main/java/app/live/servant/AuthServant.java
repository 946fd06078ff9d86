/*
 * Fetches an authorization model for a live room and delivers it through a ResultCallback2.
 * requestAuth puts the room id and code into a map, signs it, appends it as a query string to the
 * auth URL and enqueues an asynchronous GET, and the response body then goes through parseAuth.
 * Transport errors, a missing body and a body that fails to parse all end in onFailure with code
 * -1. The call field holds the latest request and is replaced by each requestAuth.
 */
package app.live.servant;

import android.util.Log;

import app.json.JsonUtil;

import com.calbedor.live.player.AppConfig;
import com.calbedor.live.player.SignUtil;
import com.calbedor.live.player.model.AuthModel;
import com.google.gson.reflect.TypeToken;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.OkHttpInstrumentation;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class AuthServant {
	public final String logTag = AuthServant.class.getSimpleName();
	
	public Call call;
	
	public OkHttpClient client = new OkHttpClient();
	
	public AuthServant(){
		
	}
	
	public AuthModel parseAuth(String auth){
		AuthModel authModel = null;
		authModel = (AuthModel) JsonUtil.fromJson(auth, new TypeToken<AuthModel>(){}.getType());
		return authModel;
	}
	
	public void requestAuth(int vid, String tag, final ResultCallback2<AuthModel> callback) {

    	Map<String, String> params = new HashMap<String, String>();
    	params.put("roomid", String.valueOf(vid));
    	params.put("code", tag);
		
		params.put("_appid", AppConfig._APPID);
		// The timestamp is in seconds. The signature covers every entry put so far, so _sign must
		// be added last and any new parameter must be put before this point.
		params.put("_timestamp", String.valueOf(System.currentTimeMillis()/1000));
		String sign = SignUtil.getSignValue(params, AppConfig.SECTOR_KEY);
		params.put("_sign", sign);

		String requestUrl = ApiUrls.buildAuthUrl(AppConfig._APPID, "100", "100");
		//添加请求参数
		requestUrl += "?";
		String key = null;
		String value = null;
		// HashMap order is unspecified, so parameter order varies. Null keys or values become
		// empty strings, values are URL-encoded, and the trailing & is trimmed afterwards, e.g.
		// "?roomid=5&" becomes "?roomid=5".
		for(Map.Entry<String, String> ent : params.entrySet()){
			key = ent.getKey() == null ? "" : ent.getKey();
			value = ent.getValue() == null ? "" : ent.getValue();
			value = URLEncoder.encode(value);
			requestUrl += key + "=" + value +"&";
		}
		//去除最后一个多余的&
		requestUrl = requestUrl.substring(0, requestUrl.length() -1);
    										
		final Request request = new Request.Builder()
								.url(requestUrl)
								.get()
								.build();

		OkHttpClient okHttpClient = client;
		call = !(okHttpClient instanceof OkHttpClient) ? okHttpClient.newCall(request)
				: OkHttpInstrumentation.newCall3(okHttpClient, request);
		// OkHttp runs these callbacks on a background thread, so a callback that touches the UI
		// must switch threads itself.
		call.enqueue(new Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				// 请求失败的处理
				if(callback != null){
					callback.onFailure(-1, "未知错误");
				}
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// 请求成功
				AuthModel modelV = null;
				if(response != null && response.body() != null){
					// 获取返回结果
					Log.d(logTag, response.protocol() + " " + response.code() + " " + response.message());
					String jsonV = response.body().string();
					modelV = parseAuth(jsonV);
				}
				
				if(modelV != null){
					if(callback != null){
						callback.onReceiveData(modelV);
					}
				}else{
					if(callback != null){
						callback.onFailure(-1, "未知错误");
					}
				}
			}
		});
	}
	
}
