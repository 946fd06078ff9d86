/*
 * Builds configuration requests for the agent, sends them through a RequestHelper, and holds the
 * resulting ConfigInfo that the rest of the agent queries. requestConfig sends a full request
 * synchronously and applies the response to the config. sendConfigRequest hands a lighter request
 * to the helper and returns the helper's result rather than a config status. Both go through
 * buildConfigRequest, which gathers device, network and exit-time data and, when asked, crash
 * events. getConfig creates ConfigInfo lazily, so the query methods work before any response
 * arrives.
 */
package com.ixreza.config;

import com.ixreza.agent.android.comm.data.CrashLogBean;
import com.ixreza.agent.android.comm.data.DefinedCrashLogBean;
import com.ixreza.agent.android.comm.data.SessionEvent;
import com.ixreza.agent.android.comm.transfer.ConfigRequestBean;
import com.ixreza.agent.android.comm.transfer.ConfigResponseBean;
import com.ixreza.agent.android.comm.transfer.SDKResponseBean;
import com.ixreza.agent.android.util.RequestHelper;
import com.ixreza.agent.android.util.StringUtils;
import com.ixreza.core.AgentConfig;
import com.ixreza.core.AgentContext;
import com.ixreza.core.PreferenceStore;
import com.ixreza.crash.CrashLogStore;
import com.ixreza.device.DeviceInfoCollector;
import com.ixreza.logging.AgentLogger;
import com.ixreza.logging.LogManager;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ConfigManager {
	private AgentLogger logger = null;

	private RequestHelper requestHelper = null;

	/**
	 * Current configuration; created on the first getConfig call and set to null by requestConfig
	 * when no response comes back.
	 */
	private ConfigInfo config = null;

	private AgentContext agent;

	public ConfigManager(AgentContext agent) {
		this.agent = agent;
		this.logger = LogManager.getLogger();
		this.requestHelper = new RequestHelper(this);
	}


	/**
	 * 同步发送网络配置请求
	 */
	public final int requestConfig() {
		// Full request: not a retry, with crash and custom-exception events attached.
		ConfigRequestBean request = buildConfigRequest(false, true);
		// 同步发送配置请求，若成功返回配置信息包
		SDKResponseBean sdkResp = this.requestHelper.sendConfigRequestSync(request, false);
		ConfigResponseBean confResp = null;
		ConfigInfo newConfig = null;
		if (sdkResp != null) {
			confResp = sdkResp != null ? sdkResp.mConfigResponse : null;

			// 设置config响应
			getConfig().applyResponse(confResp, false);
			newConfig = getConfig();
		}
		// With no response the config is dropped, so the result is -1 and the next getConfig
		// starts from a fresh ConfigInfo.
		this.config = newConfig;
		return this.config != null ? this.config.getStatus() : -1;
	}

	/**
	 * 发送网络配置请求
	 */
	public final boolean sendConfigRequest() {
		// Unlike requestConfig, this omits session events and returns the helper's boolean instead
		// of a config status.
		ConfigRequestBean request = buildConfigRequest(false, false);
		return this.requestHelper.sendConfigRequest(request);
	}

	/**
	 * 获得配置信息
	 */
	public final ConfigInfo getConfig() {
		if (this.config == null)
			this.config = new ConfigInfo(this);
		return this.config;
	}

	public final AgentContext getAgent() {
		return this.agent;
	}

	/**
	 * 构建配置请求消息
	 */
	private ConfigRequestBean buildConfigRequest(boolean isRetry,
			boolean needSessionEvents) {
		this.logger
				.info("****************************************************************************");
		this.logger
				.info("************************* print ConfigRequest info *************************");
		this.logger
				.info("****************************************************************************");

		ConfigRequestBean request = new ConfigRequestBean();
		request.mDeviceStateInfo = this.agent.getDeviceMonitor().getDeviceStateInfo();
		request.mNetStateInfo = this.agent.getDeviceMonitor().getNetStateInfo();
		request.mIsRetry = isRetry;
		request.appStartTimeStamp = System.currentTimeMillis();
		request.mMemberId = DeviceInfoCollector.getMemberId();

		// 获取app退出时间
		long lastExitTime = PreferenceStore.getLong("exitTime");
		// A stored value of 0 leaves mLastExitTime at its default.
		if (lastExitTime != 0L) {
			request.mLastExitTime = lastExitTime;
		}

		if (needSessionEvents) {
			CopyOnWriteArrayList<SessionEvent> sessionEvents = new CopyOnWriteArrayList<SessionEvent>();
			// 获取所有崩溃事件记录
			List<CrashLogBean> crashLogs = CrashLogStore.getCrashLogs();
			// 如果有崩溃事件记录
			if ((crashLogs != null) && (crashLogs.size() > 0)) {
				Iterator<CrashLogBean> iterator = crashLogs.iterator();
				// 遍历每条崩溃事件记录
				while (iterator.hasNext()) {
					CrashLogBean crash = iterator.next();
					if (crash == null)
						continue;
					SessionEvent sessionEvent = new SessionEvent();
					// A crash log carrying an ANR log is reported as "anr"; every other non-null
					// log is reported as "crash".
					if (crash.mAnrLog != null)
						sessionEvent.mEventTypeKey = "anr";
					else
						sessionEvent.mEventTypeKey = "crash";
					sessionEvent.mEventTime = crash.mCrashTime;
					sessionEvent.mStateIndex = StringUtils.getStateIndex();
					sessionEvent.mEventTypeValue = crash;
					sessionEvents.add(sessionEvent);
				}
			}

			// 获取所有自定义的崩溃事件记录
			List<DefinedCrashLogBean> definedCrashLogs = this.agent.getCrashManager()
					.getDefinedCrashLogs();
			if (definedCrashLogs.size() > 0) {
				int count = 0;
				Iterator<DefinedCrashLogBean> iterator = definedCrashLogs
						.iterator();
				// 遍历自定义的每条崩溃事件记录，添加到sessionEvent
				while ((iterator.hasNext()) && (count < AgentConfig.maxDefinedCrashCount)) {
					DefinedCrashLogBean crash = iterator.next();
					if (crash == null)
						continue;
					SessionEvent sessionEvent = new SessionEvent();
					sessionEvent.mEventTypeKey = "customexception";
					sessionEvent.mEventTime = crash.mCrashTime;
					sessionEvent.mStateIndex = StringUtils.getStateIndex();
					sessionEvent.mEventTypeValue = crash;
					sessionEvents.add(sessionEvent);

					count++;
				}
			}

			// 设置到配置请求包
			request.mSessionEvents = sessionEvents;
		}

		return request;
	}

	/**
	 * Ensures ConfigInfo exists before reading its static monitor time; any exception is logged
	 * and 0 is returned.
	 */
	public final long getMonitorTimeMs() {
		try {
			getConfig();
			return ConfigInfo.getMonitorTimeMs();
		} catch (Exception e) {
			this.logger.error("ConfigExecutor getMonitorTimeMs Exception:", e);
		}
		return 0L;
	}

	public final boolean isTraceEnabled() {
		// getConfig creates the config on demand, so this reflects ConfigInfo's flag even before a
		// response arrives.
		if (getConfig() != null) {
			return getConfig().isTraceEnabled();
		}
		return false;
	}

	public final boolean isNetworkEnabled() {
		if (getConfig() != null) {
			return getConfig().isNetworkEnabled();
		}
		return false;
	}

	public final RequestHelper getRequestHelper() {
		return this.requestHelper;
	}
}
