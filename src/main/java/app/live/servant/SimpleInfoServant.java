/*
 * Polls a lightweight room status from the viewer-stats endpoint and turns its streamStatus text
 * into a LiveRoomStatus. requestSimpleInfo sends the room id, stream URL and delay as a signed
 * query in an asynchronous GET, and onResponse passes the body through parseSimpleInfo to the
 * ResultCallback2. Network errors, a missing body or unparseable text lead to onFailure with code
 * -1. The call field holds the latest request.
 */
package app.live.servant;

import android.util.Log;

import app.json.JsonUtil;

import com.calbedor.live.player.AppConfig;
import com.calbedor.live.player.model.LiveRoomStatus;
import com.calbedor.live.player.model.LiveSimpleRoomModel;
import com.calbedor.live.player.model.NetModel;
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
public class SimpleInfoServant extends RequestSigner {
	public String logTag = "SimpleInfoServant";
	
	public Call call;
	
	public OkHttpClient client = new OkHttpClient();
	
	public SimpleInfoServant(){
		
	}
	/**
	 * 解析直播间简单数据数据
	 * @param roomInfo 直播间简单数据原始数据
	 * @return NetModel<LiveSimpleRoomModel> 结果
	 */
	public NetModel<LiveSimpleRoomModel> parseSimpleInfo(String roomInfo){
		NetModel<LiveSimpleRoomModel> liveRoomSimpleModel = null;
		liveRoomSimpleModel = (NetModel<LiveSimpleRoomModel>) JsonUtil.fromJson(roomInfo, new TypeToken<NetModel<LiveSimpleRoomModel>>(){}.getType());
		// The status is set only for return code 0 with a non-null result; other parsed models
		// pass through unchanged.
		if(liveRoomSimpleModel != null && liveRoomSimpleModel.getReturnCode() == 0 
				&& liveRoomSimpleModel.getResult() != null){
			String streamStatus = liveRoomSimpleModel.getResult().getStreamStatus();
			// A null streamStatus is treated as empty, which matches no known value and so falls
			// to STATUS_DEF.
			if(streamStatus == null){
				streamStatus = "";
			}
			if(streamStatus.equals("not_start")){
				liveRoomSimpleModel.getResult().setLiveRoomStatus(LiveRoomStatus.STATUS_NOSTART);
			}else if(streamStatus.equals("streaming")){
				liveRoomSimpleModel.getResult().setLiveRoomStatus(LiveRoomStatus.STATUS_LIVING);
			}else if(streamStatus.equals("stuttering")){
				// Both stuttering and pause map to STATUS_PAUSE, so callers cannot tell them apart
				// from the status alone.
				liveRoomSimpleModel.getResult().setLiveRoomStatus(LiveRoomStatus.STATUS_PAUSE);
			}else if(streamStatus.equals("pause")){
				liveRoomSimpleModel.getResult().setLiveRoomStatus(LiveRoomStatus.STATUS_PAUSE);
			}else if(streamStatus.equals("stopped")){
				liveRoomSimpleModel.getResult().setLiveRoomStatus(LiveRoomStatus.STATUS_OVER);
			}else if(streamStatus.equals("vod_done")){
				// vod_done maps to STATUS_REPLAY, but unlike parseRoomInfo no full-replay entry is
				// built here.
				liveRoomSimpleModel.getResult().setLiveRoomStatus(LiveRoomStatus.STATUS_REPLAY);
			}else{
				liveRoomSimpleModel.getResult().setLiveRoomStatus(LiveRoomStatus.STATUS_DEF);
			}
		}
		return liveRoomSimpleModel;
	}
	
	/**
	 * 获取直播间信息
	 * @param vid 直播间id
	 * @param streamUrl 流地址
	 * @param delay 延迟参数
	 * @param callback 结果回调
	 */
	public void requestSimpleInfo(int vid, String streamUrl, int delay, final ResultCallback2<NetModel<LiveSimpleRoomModel>> callback) {
		HashMap<String, String> iParams = new HashMap<String, String>();
		iParams.put("roomId", String.valueOf(vid));
		// A null streamUrl is stored as a null value, and the loop below sends it as an empty
		// string.
		iParams.put("streamUrl", streamUrl);
		iParams.put("delay", String.valueOf(delay));
		
		// Signing covers all three request values, so they must be put before this call.
		addSignParams(iParams);
		String requestUrl = ApiUrls.buildViewerStatsUrl(AppConfig._APPID, "100", "100");
		//添加请求参数
		requestUrl += "?";
		String key = null;
		String value = null;
		for(Map.Entry<String, String> ent : iParams.entrySet()){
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
				NetModel<LiveSimpleRoomModel> modelV = null;
				if(response != null && response.body() != null){
					// 获取返回结果
					Log.d(logTag, response.protocol() + " " + response.code() + " " + response.message());
					String responseStr = response.body().string();
					modelV = parseSimpleInfo(responseStr);
				}
				
				// As in the room request, a nonzero return code still reaches onReceiveData when
				// the model is non-null.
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
