/*
 * Fetches a live room's details and normalizes the parsed room before passing it to a
 * ResultCallback2. requestRoomInfo builds a signed query for the room URL and enqueues an
 * asynchronous GET, and onResponse hands the body to parseRoomInfo. parseRoomInfo maps the
 * server's publish_status to a LiveRoomStatus and makes sure both video lists are non-null. For
 * replays it also puts a generated full-replay entry at the front of the sub-video list. The call
 * field holds the latest request.
 */
package app.live.servant;

import android.util.Log;

import app.json.JsonUtil;

import com.calbedor.live.player.AppConfig;
import com.calbedor.live.player.model.LiveRoomModel;
import com.calbedor.live.player.model.LiveRoomStatus;
import com.calbedor.live.player.model.LiveSubVideoModel;
import com.calbedor.live.player.model.NetModel;
import com.google.gson.reflect.TypeToken;
import com.ixreza.agent.android.instrumentation.Instrumented;
import com.ixreza.agent.android.instrumentation.OkHttpInstrumentation;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@Instrumented
public class RoomInfoServant extends RequestSigner {
	public String logTag = "RoomInfoServant";
	
	public Call call;
	
	public OkHttpClient client = new OkHttpClient();
	
	public RoomInfoServant(){
		
	}
	/**
	 * 解析直播间数据
	 * @param roomInfo 直播间原始数据
	 * @return NetModel<LiveRoomModel> 结果
	 */
	public NetModel<LiveRoomModel> parseRoomInfo(String roomInfo){
		NetModel<LiveRoomModel> liveRoomModel = null;
		liveRoomModel = (NetModel<LiveRoomModel>) JsonUtil.fromJson(roomInfo, new TypeToken<NetModel<LiveRoomModel>>(){}.getType());
		// Only a response with return code 0 and a non-null result is normalized. Any other parsed
		// model is returned untouched, and unparseable text yields null.
		if(liveRoomModel != null){
			if(liveRoomModel.getReturnCode() == 0){
				if(liveRoomModel.getResult() != null){
					LiveRoomModel room = liveRoomModel.getResult();
					// Null lists are replaced with empty ones so the clear, isEmpty and add calls
					// below cannot throw.
					if(room.getLive_sub_videos() == null){
						room.setLive_sub_videos(new ArrayList<LiveSubVideoModel>());
					}
					if(room.getLive_pre_videos() == null){
						room.setLive_pre_videos(new ArrayList<LiveSubVideoModel>());
					}
					// Codes 0, 1, 2 and 3 map to not-started (or preview), living, over (or
					// replay) and pause. Any other code keeps whatever status the parsed model
					// already had.
					switch (room.getPublish_status()) {
					case 0: // 直播间未开播
						room.setLiveRoomStatus(LiveRoomStatus.STATUS_NOSTART);
						
						//查看是否有预览
						List<LiveSubVideoModel> pstList = room.getLive_pre_videos();
						boolean preStatus = false;
						// A not-started room becomes STATUS_PREVIEW as soon as one pre-video has
						// the preview type; the loop stops at the first match.
						if(pstList != null && !pstList.isEmpty()){
							for(int i = 0 ; i< pstList.size() ; i++){
								LiveSubVideoModel item = pstList.get(i);
								if(item.getVideo_type() == LiveSubVideoModel.VIDEO_TYPE_PREVIEW){
									preStatus = true;
									break;
								}
							}
						}
						
						if(preStatus){
							room.setLiveRoomStatus(LiveRoomStatus.STATUS_PREVIEW);
							room.setHasPreviewVideo(true);
						}
						
						break;
					case 1: //直播间直播中
						room.setLiveRoomStatus(LiveRoomStatus.STATUS_LIVING);
						break;
					case 3: //直播间暂停
						room.setLiveRoomStatus(LiveRoomStatus.STATUS_PAUSE);
						break;
					case 2: //直播间已结束，等待回放访问
						room.setLiveRoomStatus(LiveRoomStatus.STATUS_OVER);
						if(room.getIs_replay_live() == 1){
							//直播间已结束，回放转点播成功后
							room.setLiveRoomStatus(LiveRoomStatus.STATUS_REPLAY);
							// For a replay, publish_status is rewritten to 101, so later reads of
							// the field no longer see 2.
							room.setPublish_status(101);
						}
						break;
					default:
						break;
					}
					
					//非正常状态的处理
					if(room.getLiveRoomStatus() == LiveRoomStatus.STATUS_PREVIEW){
						//预览时将精彩回放置空
						room.getLive_sub_videos().clear();
						// In preview the sub-video list was just emptied, so the flag is cleared
						// to match.
						room.setHasSubVideo(false);
					}
					if(room.getLiveRoomStatus() == LiveRoomStatus.STATUS_REPLAY){
						//如果是回放，将预览设置为false并将转点播的视频加入到精彩回放中
						room.setHasPreviewVideo(false);
						// hasSubVideo is decided before the full-replay entry is inserted, so it
						// reflects only the clips the server sent.
						if(room.getLive_sub_videos().isEmpty()){
							liveRoomModel.getResult().setHasSubVideo(false);
						}else{
							liveRoomModel.getResult().setHasSubVideo(true);
						}
						
						//将完整回放作为一个视频放在精彩回放首位
						LiveSubVideoModel replayVideo = new LiveSubVideoModel();
						replayVideo.setLive_id(liveRoomModel.getResult().getId());
						replayVideo.setVideo_id(String.valueOf(liveRoomModel.getResult().getId()));
						replayVideo.setTitle("【完整版】"+liveRoomModel.getResult().getTitle());
						replayVideo.setVideo_duration(liveRoomModel.getResult().getVideo_duration());
						replayVideo.setVideo_type(LiveSubVideoModel.VIDEO_TYPE_FULL);
						replayVideo.setCreate_time(liveRoomModel.getResult().getStart_time());
						replayVideo.setVideo_cover(liveRoomModel.getResult().getCover());
						replayVideo.setHd_url(liveRoomModel.getResult().getRepeatUrl());
						replayVideo.setPlay_count(liveRoomModel.getResult().getPlay_count());
						// Index 0 keeps the full replay first. For example, server clips [a, b]
						// become [full, a, b] with hasSubVideo true, while an empty list becomes
						// [full] with hasSubVideo false.
						room.getLive_sub_videos().add(0, replayVideo);
					}
				}
			}
		}
		return liveRoomModel;
	}
	
	/**
	 * 获取直播间信息
	 * @param vid 直播间id
	 * @param callback 结果回调
	 */
	public void requestRoomInfo(int vid, final ResultCallback2<NetModel<LiveRoomModel>> callback) {
		HashMap<String, String> iParams = new HashMap<String, String>();
		// The key here is roomId, unlike the roomid used by the auth request.
		iParams.put("roomId", String.valueOf(vid));		

		// Signing adds _appid, _random, _timestamp and a _sign computed over roomId; a parameter
		// put after this call would be sent unsigned.
		addSignParams(iParams);
		String requestUrl = ApiUrls.buildRoomUrl(AppConfig._APPID, "100", "100");
		//添加请求参数
		requestUrl += "?";
		String key = null;
		String value = null;
		// Null keys or values become empty strings and values are URL-encoded. The trailing & left
		// by the last pair is trimmed below.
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
				NetModel<LiveRoomModel> modelV = null;
				if(response != null && response.body() != null){
					// 获取返回结果
					Log.d(logTag, response.protocol() + " " + response.code() + " " + response.message());
					String responseStr = response.body().string();
					modelV = parseRoomInfo(responseStr);
				}
				
				// A non-null model is delivered even when its return code is nonzero, so the
				// receiver must check getReturnCode itself.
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
