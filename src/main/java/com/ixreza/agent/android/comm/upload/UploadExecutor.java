/*
 * Collects the agent's monitoring data into upload payloads, turns them into serialized requests
 * in a bounded queue, and sends that queue through the config manager's request helper. Payloads
 * are built by createUploadData, which gathers session events from network, web view, crash,
 * launch, interaction, view, action and state sources, or by createCrashUploadData. They wait in
 * uploadDataQueue until executeUpload drains them and bundles them according to the upload type.
 * sendUploadRequests merges the bundles into uploadRequestQueue, saves that queue to the
 * "exit_upload" file while exiting, checks the network, uploads, and hands the response to
 * UploadController. The two queues, the running KB total, pendingMethodInfos and the static
 * exiting flag are shared across these calls.
 */
package com.ixreza.agent.android.comm.upload;

import android.os.SystemClock;

import com.ixreza.action.ActionChain;
import com.ixreza.action.ActionRecord;
import com.ixreza.agent.android.comm.data.ActionBean;
import com.ixreza.agent.android.comm.data.ActivityResultBean;
import com.ixreza.agent.android.comm.data.CrashLogBean;
import com.ixreza.agent.android.comm.data.DefinedCrashLogBean;
import com.ixreza.agent.android.comm.data.ForegroundStageBean;
import com.ixreza.agent.android.comm.data.InteractResultBean;
import com.ixreza.agent.android.comm.data.LaunchBean;
import com.ixreza.agent.android.comm.data.LiveStreamBean;
import com.ixreza.agent.android.comm.data.LiveStreamRealTimeDataBean;
import com.ixreza.agent.android.comm.data.MemoryCpuInfoBean;
import com.ixreza.agent.android.comm.data.MethodInfoBean;
import com.ixreza.agent.android.comm.data.NetResultBean;
import com.ixreza.agent.android.comm.data.SessionEvent;
import com.ixreza.agent.android.comm.data.StateChangeBean;
import com.ixreza.agent.android.comm.data.ThirdContentBean;
import com.ixreza.agent.android.comm.data.ThirdInfoBean;
import com.ixreza.agent.android.comm.data.ThreadInfoBean;
import com.ixreza.agent.android.comm.data.VideoCallBean;
import com.ixreza.agent.android.comm.data.ViewBean;
import com.ixreza.agent.android.comm.data.WebViewErrorBean;
import com.ixreza.agent.android.comm.data.WebViewInfoBean;
import com.ixreza.agent.android.comm.transfer.SDKRequestBean;
import com.ixreza.agent.android.comm.transfer.SDKResponseBean;
import com.ixreza.agent.android.comm.transfer.UploadDataBean;
import com.ixreza.agent.android.comm.transfer.UploadDataRequestBean;
import com.ixreza.agent.android.net.backup.NetBackupManager;
import com.ixreza.agent.android.util.AgentFlags;
import com.ixreza.agent.android.util.HexSerializer;
import com.ixreza.agent.android.util.StringUtils;
import com.ixreza.agent.android.webview.IxreZaJavaScriptBridge;
import com.ixreza.activity.ActivityHandler;
import com.ixreza.config.ConfigInfo;
import com.ixreza.config.ConfigManager;
import com.ixreza.core.AgentConfig;
import com.ixreza.core.AgentImpl;
import com.ixreza.crash.CrashBuilder;
import com.ixreza.frame.FrameMonitor;
import com.ixreza.info.DeviceBuildInfo;
import com.ixreza.info.DeviceInfoCollector;
import com.ixreza.info.SdkVersionInfo;
import com.ixreza.logging.AgentLogger;
import com.ixreza.logging.LogManager;
import com.ixreza.method.MethodTraceConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public final class UploadExecutor {
    /**
     * Set true by the first exit-type upload, and nothing in this class sets it back. From then
     * on, every send first writes the whole request queue to the exit_upload file.
     */
    private static boolean exiting = false;
    /**
     * Replaced in the constructor by the LogManager logger, so it is non-null in every method.
     */
    private AgentLogger logger = null;
    private AgentImpl agentImpl;
    private UploadController uploadController;
    private ConfigManager configExecutor;
    /**
     * The constructor sets this to true. It is copied into every request bean's mHasActionResult.
     */
    private boolean actionResultEnabled = false;
    /**
     * Payloads waiting for the next executeUpload. addNewUploadData and addCrashUploadData fill
     * it, and drainUploadDatas empties it. executeUpload discards its contents when uploads are
     * not allowed.
     */
    private Queue<UploadDataBean> uploadDataQueue = new ConcurrentLinkedQueue();
    /**
     * Serialized requests waiting to be sent. mergeUploadRequests caps the queue by size and
     * count, and each send hands the whole queue to the request helper's upload.
     */
    private Queue<UploadRequestInfo> uploadRequestQueue = new ConcurrentLinkedQueue();
    /**
     * This is a running total in KB that mergeUploadRequests changes. clearUploadRequests
     * resets it to 0.
     */
    private int uploadRequestQueueSize = 0;
    /**
     * filterMethodInfos compares these names against the last "/" segment of a method record's
     * name. A matching record that falls outside the current activity is held back rather than
     * lost.
     */
    private List<String> lifecycleMethodNames = Arrays.asList("onCreate", "onCreateView", "onStart", "onResume");
    /**
     * Synchronized list of held-back lifecycle method records. A later buildInteractResult uses
     * them when it finds no lifecycle methods of its own. Matched entries are removed, so each
     * record is merged at most once.
     */
    private List<MethodInfoBean> pendingMethodInfos = Collections.synchronizedList(new ArrayList());
    /**
     * Built lazily once as appKey + "_" + deviceId, then reused as the queue key of every
     * UploadRequestInfo.
     */
    private String requestQueueKey = null;
    /**
     * Volatile so that a second exit-type upload, even from another thread, sees that the exit
     * upload already ran.
     */
    private volatile boolean exitUploaded = false;

    /**
     * The UploadController is created with a reference back to this executor. Both queues are
     * replaced with fresh instances here, so the field initializers above are only placeholders
     * until the constructor finishes.
     */
    public UploadExecutor(AgentImpl agentImpl, ConfigManager configExecutor) {
        this.logger = LogManager.getLogger();
        this.agentImpl = agentImpl;
        this.configExecutor = configExecutor;
        this.uploadController = new UploadController(this);
        this.uploadDataQueue = new ConcurrentLinkedQueue();
        this.actionResultEnabled = true;
        this.uploadRequestQueue = new ConcurrentLinkedQueue();
    }

    /**
     * A set "safeGuard" boolean in the "CrashSafeGuard" preferences allows uploads regardless of
     * configuration. Otherwise uploads need the controller to be both enabled and tracing, or else
     * the config manager to have both network and trace enabled. executeUpload uses this result to
     * choose between sending and discarding.
     */
    public final boolean isUploadAllowed() {
        if (ActivityHandler.getBooleanPref(this.agentImpl.getContext(), "CrashSafeGuard", "safeGuard")) {
            return true;
        } else if (this.uploadController.isEnabled() && this.uploadController.isTraceEnabled()) {
            return true;
        } else {
            return this.configExecutor.isNetworkEnabled() && this.configExecutor.isTraceEnabled();
        }
    }

    /**
     * With no config manager, this logs and answers true, so tracing defaults on. Otherwise both
     * the config manager and a non-null controller must report trace enabled.
     */
    public final boolean canTrace() {
        if (this.configExecutor == null) {
            this.logger.info("Network is not available, mConfigExecutor == null");
            return true;
        } else if (this.configExecutor.isTraceEnabled() && this.uploadController != null
                && this.uploadController.isTraceEnabled()) {
            return true;
        } else {
            this.logger.debug("No need to trace from Config or Upload");
            return false;
        }
    }

    /**
     * Returns -1 when the agent is not running, uploads are not allowed, an exit upload already
     * ran, a crash upload finds no connection, or the send fails. Otherwise it returns the
     * controller's result code. Types 1 to 5 are logged as EXIT, BACKGROUND, TIMER, IMDTLY and
     * CRASH. Any other value builds a multi request with no network-quality check.
     */
    public final int executeUpload(int type) {
        if (!AgentConfig.getInstance().isRunning()) {
            return -1;
        } else {
            boolean isDoTimingUpload = false;
            boolean isDoSingleUpload = false;
            // Disallowed uploads drop every queued payload under the queue's lock rather than
            // keeping it for a later attempt.
            if (!this.isUploadAllowed()) {
                this.logger.debug("Timer, clear saved datas and return");
                synchronized (this.uploadDataQueue) {
                    while (!this.uploadDataQueue.isEmpty()) {
                        this.uploadDataQueue.poll();
                    }
                    return -1;
                }
            } else {
                this.logger.info("****************************************timer uploading****************************************");
                // The queue is drained before the switch below. The early returns in cases 1 and 5
                // therefore put these payloads back in the queue.
                List<UploadDataBean> uploadDatas = this.drainUploadDatas();

                try {
                    // The JavaScript bridge's page key list is cleared on every allowed attempt.
                    // Any exception is swallowed so the upload still proceeds.
                    synchronized (IxreZaJavaScriptBridge.getInstance().mPageKeyList) {
                        IxreZaJavaScriptBridge.getInstance().mPageKeyList.clear();
                    }
                } catch (Exception e) {
                }
                // The test data maker appends the same last payload object repeatCount times. For
                // example, 3 queued payloads with repeatCount 2 give 5 entries, and the last three
                // are one reference. The count is then reset so the next upload is not padded
                // again.
                if (DataMakerTest.getInstance().needMakeData() && !uploadDatas.isEmpty()) {
                    final int repeatCount = DataMakerTest.getInstance().getRepeatCount();
                    this.logger.info("uploading make test data size:" + repeatCount);
                    UploadDataBean lastUploadData = uploadDatas.get(uploadDatas.size() - 1);

                    for (int i = 0; i < repeatCount; ++i) {
                        uploadDatas.add(lastUploadData);
                    }
                    DataMakerTest.getInstance().resetRepeatCount();
                }
                boolean isNeedCheckNetState = false;
                final ArrayList<UploadDataRequestBean> sdkRequestBeanList = new ArrayList<>();
                // Captured before the fresh payload is appended, so it counts only payloads that
                // were queued earlier.
                final boolean hasUploadData = uploadDatas.size() > 0;

                // isSingle and isDoTimingUpload are passed to createUploadData. isDoTimingUpload
                // reaches the activity monitor's getActivityResult through buildSessionEvents.
                boolean isSingle = true;
                switch (type) {
                    case 1:
                        AgentConfig.sdkLog.log("UPLOAD_TYPE_EXIT");
                        this.logger.info("UPLOAD_TYPE_EXIT");
                        // A repeated exit puts the drained payloads back and stops. The first exit
                        // sets both flags, so it builds a multi request when data was queued and
                        // always builds a separate single request.
                        if (this.exitUploaded) {
                            this.uploadDataQueue.addAll(uploadDatas);
                            return -1;
                        }
                        this.exitUploaded = true;
                        exiting = true;
                        isDoSingleUpload = true;
                        isDoTimingUpload = true;
                        break;
                    case 2:
                        AgentConfig.sdkLog.log("UPLOAD_TYPE_BACKGROUND");
                        this.logger.info("UPLOAD_TYPE_BACKGROUND");
                        // Background with queued data sends one multi request. Without queued data
                        // it sends a single request built with the timing flag.
                        if (hasUploadData) {
                            isSingle = false;
                        } else {
                            isDoTimingUpload = true;
                        }
                        break;
                    case 3:
                        AgentConfig.sdkLog.log("UPLOAD_TYPE_TIMER");
                        this.logger.info("UPLOAD_TYPE_TIMER");
                        // Timer and immediate uploads check network quality before sending. Timer
                        // sends a single request only when nothing was queued.
                        isNeedCheckNetState = true;
                        if (hasUploadData) {
                            isSingle = false;
                        }
                        break;
                    case 4:
                        AgentConfig.sdkLog.log("UPLOAD_TYPE_IMDTLY");
                        this.logger.info("UPLOAD_TYPE_IMDTLY");
                        isNeedCheckNetState = true;
                        isSingle = false;
                        break;
                    case 5:
                        AgentConfig.sdkLog.log("UPLOAD_TYPE_CRASH");
                        this.logger.info("UPLOAD_TYPE_CRASH");
                        // With no connection, a crash upload builds a request on the config
                        // manager, creating one if it is null, then requeues the payloads and
                        // returns -1 without sending.
                        if (!this.agentImpl.getDeviceStateManager().isConnected()) {
                            if (this.configExecutor == null) {
                                this.configExecutor = new ConfigManager(this.agentImpl);
                            }
                            this.configExecutor.getRequestHelper().buildRequest();
                            this.uploadDataQueue.addAll(uploadDatas);
                            return -1;
                        }
                        isSingle = false;
                        break;
                    default:
                        isSingle = false;
                        break;
                }

                // A fresh payload is appended after the queued ones. Its stamped monitor time is
                // therefore last in the list, and mergeUploadRequests uses it in the request id.
                if (hasUploadData) {
                    this.logger.info("uploadExecute multiUpload");
                    UploadDataRequestBean multiRequestBean = new UploadDataRequestBean();
                    UploadDataBean currentUploadData = this.createUploadData(isDoTimingUpload, isSingle);
                    this.stampMonitorTime(currentUploadData);
                    uploadDatas.add(currentUploadData);
                    multiRequestBean.mUploadDatas = uploadDatas;
                    multiRequestBean.mHasActionResult = this.actionResultEnabled;
                    sdkRequestBeanList.add(multiRequestBean);
                }

                // Example traces: exit with 2 queued gives [q1, q2, fresh] plus [fresh2]; timer
                // with none queued gives only [fresh]. If the agent stopped running in between, no
                // single bean is added and the list can be empty.
                if (isDoSingleUpload || !hasUploadData) {
                    this.logger.info("uploadExecute singleUpload");
                    UploadDataRequestBean uploadDataRequestBean = null;
                    if (AgentConfig.getInstance().isRunning()) {
                        UploadDataBean singleUploadData = this.createUploadData(isDoTimingUpload, isSingle);
                        uploadDataRequestBean = new UploadDataRequestBean();
                        this.logger.info("*****************************************uploading single data*****************************************");
                        this.stampMonitorTime(singleUploadData);
                        uploadDataRequestBean.mUploadDatas = new ArrayList();
                        uploadDataRequestBean.mUploadDatas.add(singleUploadData);
                        uploadDataRequestBean.mHasActionResult = this.actionResultEnabled;
                    }

                    if (uploadDataRequestBean != null) {
                        sdkRequestBeanList.add(uploadDataRequestBean);
                    }
                }

                // When net backup is enabled, the backup info is saved before sending, so the save
                // happens whether or not the send succeeds.
                if (AgentConfig.getInstance().netBackupEnabled.get()) {
                    NetBackupManager.getInstance().save(AgentConfig.getInstance().getNetBackupInfo());
                }

                return this.sendUploadRequests(sdkRequestBeanList, isNeedCheckNetState);
            }
        }
    }

    /**
     * Runs under the request queue's monitor so that the queue and the KB total are reset
     * together.
     */
    public final void clearUploadRequests() {
        synchronized (this.uploadRequestQueue) {
            while (!this.uploadRequestQueue.isEmpty()) {
                this.uploadRequestQueue.poll();
            }
            this.uploadRequestQueueSize = 0;
        }
    }

    /**
     * Requests are merged before any network check, so new data joins the queue even when this
     * call returns -1 and is there for the next send. The return value is -1 for no network, poor
     * network, an upload exception or a missing response, and otherwise the controller's result
     * code.
     */
    private int sendUploadRequests(List<UploadDataRequestBean> dataNeedToSendList, boolean isNeedCheckNetState) {
        if (this.agentImpl == null) {
            AgentConfig.sdkLog.warn("UploadExecutor send mAgentImpl == null");
        }

        this.logger.info("dataNeedToSendList send uploadRequestBeanList size=" + dataNeedToSendList.size());
        this.mergeUploadRequests(dataNeedToSendList);

        // While exiting, the whole request queue is hex-serialized and written with a trailing
        // newline to exit_upload. The file is deleted below only when the result code is 19 or 80.
        // A failed save is logged and does not stop the send.
        if (exiting) {
            try {
                Queue<UploadRequestInfo> requestQueue = this.uploadRequestQueue;
                HexSerializer.getInstance();
                String exitInfoHexString = HexSerializer.serialize(requestQueue);
                this.logger.debug("The need to save info: " + exitInfoHexString);
                StringUtils.writeFile(this.agentImpl.getContext(), "exit_upload", exitInfoHexString + "\n");
            } catch (Exception e) {
                this.logger.debug("exit upload save Exception: " + e);
            }
        }

        if (!this.agentImpl.getDeviceStateManager().getNetworkState().isAvailable()) {
            this.logger.info("No network access or not available, upload next time");
            return -1;
        }

        // On poor network, message 8 is scheduled 600000 ms (10 minutes) ahead and nothing is
        // sent. On good network, any pending message 8 is removed.
        if (isNeedCheckNetState) {
            this.logger.info("uploadexcutor needCheckNetState");
            if (!this.agentImpl.getDeviceStateManager().isNetworkGood()) {
                this.logger.debug("Network poor, start checking network timely");
                if (this.agentImpl.getHandler() != null) {
                    this.agentImpl.getHandler().sendEmptyMessageDelayed(8, 600000L);
                }

                return -1;
            }

            if (this.agentImpl.getHandler() != null) {
                this.agentImpl.getHandler().removeMessages(8);
            }
        }

        SDKResponseBean response;
        try {
            // The pending data size and time range are reset as soon as upload returns without
            // throwing, even if the response turns out to be null.
            int size = this.uploadRequestQueue.size();
            this.logger.debug("#####upload size=" + size);
            response = this.configExecutor.getRequestHelper().upload(this.uploadRequestQueue);
            AgentConfig.getInstance().setPendingDataSize(0L);
            AgentConfig.getInstance().setPendingStartTime(0L);
            AgentConfig.getInstance().setPendingEndTime(0L);
        } catch (Exception e) {
            this.logger.error("Exception , return");
            AgentConfig.sdkLog.error("Upload exception , return");
            return -1;
        }

        if (response == null) {
            this.logger.error("receive dataReponse null!!!!!!!!!!!");
            return -1;
        }
        if (response.mUploadDataResponse == null) {
            this.logger.error("receive mUploadDataResponse null!!!!!!!!!!!");
            return -1;
        }

        // Crash and custom-exception state is cleared only after a response carrying upload data
        // arrives, so a failed send keeps those logs for the next payload.
        this.agentImpl.getDefinedCrashManager().clear();
        this.agentImpl.getCrashManager().clearCrashLog();
        this.uploadController.handleResponse(response.mUploadDataResponse);
        if (exiting && (this.uploadController.getResultCode() == 19 || this.uploadController.getResultCode() == 80)) {
            StringUtils.deleteFile(this.agentImpl.getContext(), "exit_upload");
            this.logger.debug("exit upload success! delete the save info!");
        }
        return this.uploadController.getResultCode();
    }

    /**
     * Recreates the controller lazily if it is null, so callers always receive an instance.
     */
    public final UploadController getUploadController() {
        if (this.uploadController == null) {
            this.uploadController = new UploadController(this);
        }

        return this.uploadController;
    }

    /**
     * One SDKRequestBean from buildRequest is reused for every bean. Its mUploadDataRequest is
     * overwritten and serialized right away, so each byte array holds only that bean. The request
     * id is statmainId + "_" + the last payload's mMonitorTime. Beans with no payloads, a null
     * base request, or null or empty bytes add nothing.
     */
    private Queue<UploadRequestInfo> mergeUploadRequests(List<UploadDataRequestBean> uploadDataRequestBeanList) {
        if (uploadDataRequestBeanList != null && uploadDataRequestBeanList.size() > 0) {
            this.logger.info("UploadExecutor mergeUploadRequestInfoQueue yes");
            SDKRequestBean sdkRequestBean = this.configExecutor.getRequestHelper().buildRequest();
            if (sdkRequestBean != null) {
                for (UploadDataRequestBean dataRequestBean : uploadDataRequestBeanList) {
                    List uploadDatas;
                    String requestId;
                    if (dataRequestBean != null && (uploadDatas = dataRequestBean.mUploadDatas) != null
                            && uploadDatas.size() > 0) {
                        requestId = this.configExecutor.getConfig().getStatmainId() + "_"
                                + ((UploadDataBean) uploadDatas.get(uploadDatas.size() - 1)).mMonitorTime;
                    } else {
                        requestId = null;
                    }

                    if (requestId != null) {
                        sdkRequestBean.mUploadDataRequest = dataRequestBean;
                        byte[] requestBytes = this.configExecutor.getRequestHelper().serialize(sdkRequestBean);
                        if (requestBytes != null && requestBytes.length != 0) {
                            if (this.requestQueueKey == null) {
                                this.requestQueueKey = this.agentImpl.getSettings().getAppKey() + "_"
                                        + this.agentImpl.getDeviceStateManager().getDeviceInfo().getDeviceId();
                            }

                            String queueKey = this.requestQueueKey;
                            UploadRequestInfo requestInfo = new UploadRequestInfo(queueKey, requestId, requestBytes);
                            // The KB total uses integer division, so a 1500-byte request adds 1
                            // and a 900-byte request adds 0. The new request is counted before the
                            // trimming loop, although it is offered only afterwards.
                            this.uploadRequestQueueSize += requestBytes.length / 1024;

                            // drop the oldest requests while the queue is over its size limit or holds 10 entries
                            while (this.agentImpl.getSettings().getMaxQueueSizeKb() < this.uploadRequestQueueSize
                                    && !this.uploadRequestQueue.isEmpty() || this.uploadRequestQueue.size() >= 10) {
                                UploadRequestInfo removedInfo = this.uploadRequestQueue.poll();
                                if (removedInfo != null) {
                                    this.uploadRequestQueueSize -= removedInfo.getSize() / 1024;
                                    this.logger.info("mergeUploadRequestInfoQueue remove uploadRequest");
                                }
                            }

                            this.uploadRequestQueue.offer(requestInfo);
                            this.logger.info("mergeUploadRequestInfoQueue add uploadRequest, mUDReqQueue.size() = "
                                    + this.uploadRequestQueue.size() + ", mUDReqQueueSize = "
                                    + this.uploadRequestQueueSize + "KB");
                        } else {
                            this.logger.info("uploadExecute sdkReqBeanBytes is null");
                        }
                    }
                }
            }
        }

        // Returns the shared queue itself, not a copy.
        return this.uploadRequestQueue;
    }

    /**
     * Sets the statmain id, then adds the config monitor time only when the digit counts differ.
     * For example, 5000 and 1000000000000 give 1000000005000. That result has the same length as
     * the config time, so stamping the same bean again changes nothing.
     */
    private void stampMonitorTime(UploadDataBean uploadDataBean) {
        uploadDataBean.mStatmainId = this.configExecutor.getConfig().getStatmainId();
        long configMonitorTime = ConfigInfo.getConfigMonitorTime();
        if (String.valueOf(uploadDataBean.mMonitorTime).length() != String.valueOf(configMonitorTime).length()) {
            uploadDataBean.mMonitorTime += configMonitorTime;
            uploadDataBean.mConfigMonitorTime = configMonitorTime;
        }
    }

    /**
     * Keeps memory/CPU samples that start at or after startTimeUs. The list is replaced only when
     * something was removed; otherwise the original list object stays.
     */
    private static void trimMemoryCpuInfo(InteractResultBean interactResultBean, long startTimeUs) {
        if (interactResultBean != null) {
            List<MemoryCpuInfoBean> memoryCpuInfos = interactResultBean.mMemoryCpuInfo;
            if (memoryCpuInfos != null) {
                List<MemoryCpuInfoBean> kept = new ArrayList<>();
                for (MemoryCpuInfoBean memoryCpuInfo : memoryCpuInfos) {
                    if (memoryCpuInfo.mStartTimeUs >= startTimeUs) {
                        kept.add(memoryCpuInfo);
                    }
                }

                if (kept.size() < memoryCpuInfos.size()) {
                    interactResultBean.mMemoryCpuInfo = kept;
                }
            }
        }
    }

    /**
     * The first "/" segment of each method name is taken as the class and the last as the method;
     * a name with no "/" uses the whole name for both. Kept records overlap the activity window,
     * have a class that is a suffix of the activity name, and are not longer than the max
     * duration. Records are changed in place. A record with a null name is dropped.
     */
    private void filterMethodInfos(InteractResultBean interactResultBean, ActivityResultBean activityResultBean) {
        if (interactResultBean != null && activityResultBean != null) {
            List<MethodInfoBean> methodInfos = interactResultBean.mMethodInfo;
            if (methodInfos != null) {
                List<MethodInfoBean> kept = new ArrayList<>();
                long startTimeUs = activityResultBean.mStartTimeUs;
                long endTimeUs = activityResultBean.mEndTimeUs;
                String activityName = activityResultBean.mActivityName;

                for (MethodInfoBean methodInfo : methodInfos) {
                    String fullName = methodInfo.mName;
                    if (fullName != null) {
                        String[] nameParts = fullName.split("/");
                        String methodName = nameParts[nameParts.length - 1];
                        String className = nameParts[0];
                        // Example: a window of 1000–5000 and a method at 500–6000 becomes
                        // 1000–5000 with duration 4000, which is kept if the max duration is at
                        // least 4000.
                        if (methodInfo.mEndTimeUs >= startTimeUs && methodInfo.mStartTimeUs <= endTimeUs
                                && activityName.endsWith(className)) {
                            // clip the method to the activity's time range
                            if (methodInfo.mStartTimeUs < startTimeUs) {
                                methodInfo.mStartTimeUs = startTimeUs;
                                if (methodInfo.mEndTimeUs > endTimeUs) {
                                    methodInfo.mEndTimeUs = endTimeUs;
                                }
                            }

                            if (methodInfo.mEndTimeUs > endTimeUs) {
                                methodInfo.mEndTimeUs = endTimeUs;
                                if (methodInfo.mStartTimeUs < startTimeUs) {
                                    methodInfo.mStartTimeUs = startTimeUs;
                                }
                            }

                            if ((methodInfo.mEndTimeUs - methodInfo.mStartTimeUs) <= MethodTraceConfig.getMaxMethodDuration()) {
                                kept.add(methodInfo);
                            }
                        } else if (this.lifecycleMethodNames.contains(methodName)) {
                            this.pendingMethodInfos.add(methodInfo);
                        }
                    }
                }

                if (kept.size() < methodInfos.size()) {
                    interactResultBean.mMethodInfo = kept;
                }
            }
        }
    }

    /**
     * Returns the start of the first record whose name starts with activityName + "/" and contains
     * methodName. It returns 0 when there is none, and callers treat 0 as not found. Both the
     * method list and each name must be non-null.
     */
    private static long findMethodStartTime(InteractResultBean interactResultBean, String activityName, String methodName) {
        for (MethodInfoBean methodInfo : interactResultBean.mMethodInfo) {
            String name = methodInfo.mName;
            if (name.contains(methodName) && name.startsWith(activityName + "/")) {
                return methodInfo.mStartTimeUs;
            }
        }

        return 0L;
    }

    /**
     * Builds a payload without the timing flag and queues it for the next executeUpload. If
     * building throws, the error is logged and nothing is queued.
     */
    public final void addNewUploadData(boolean isDoSingleUpload, boolean isSingle) {
        try {
            this.logger.info("uploadExecuter addNewUploadData");
            UploadDataBean uploadData = this.createUploadData(false, true);
            this.uploadDataQueue.add(uploadData);
            this.logger.info("uploadExecuter mUploadDatasQueue size = " + this.uploadDataQueue.size());
        } catch (Exception e) {
            this.logger.error("have set uploadDataBean != null, but still throw error!!!", e);
        }
    }

    /**
     * Catches Throwable rather than Exception. A null payload, meaning no crash log could be
     * built, is not queued.
     */
    public final void addCrashUploadData() {
        try {
            this.logger.info("uploadExecuter addCrashUploadData");
            UploadDataBean uploadData = this.createCrashUploadData();
            if (uploadData != null) {
                this.uploadDataQueue.add(uploadData);
            }
        } catch (Throwable e) {
            this.logger.error("have set uploadDataBean != null, but still throw error!!!", e);
        }
    }

    /**
     * Takes the same lock that executeUpload uses for discarding, and moves the payloads out in
     * FIFO order.
     */
    private List<UploadDataBean> drainUploadDatas() {
        List<UploadDataBean> uploadDatas = new ArrayList<>();
        synchronized (this.uploadDataQueue) {
            while (!this.uploadDataQueue.isEmpty()) {
                uploadDatas.add(this.uploadDataQueue.poll());
            }
        }
        return uploadDatas;
    }

    public final AgentImpl getAgentImpl() {
        return this.agentImpl;
    }

    /**
     * Checks only the controller's trace flag, unlike isUploadAllowed.
     */
    public final boolean isUploadReady() {
        return this.uploadController.isTraceEnabled();
    }

    /**
     * Synchronized on this executor, like createCrashUploadData, so two payloads are never built
     * at once. An exception partway through is logged, and the partly filled payload is still
     * returned.
     */
    private synchronized UploadDataBean createUploadData(boolean isDoTimingUpload, boolean isDoSingleUpload) {
        if (AgentConfig.getInstance().debugPrintEnabled.get()) {
            this.logger.info("****************************************************************************");
            this.logger.info("************************** print UploadData infos **************************");
            this.logger.info("****************************************************************************");
        }

        UploadDataBean uploadData = new UploadDataBean();

        try {
            uploadData.mStatmainId = this.configExecutor.getConfig().getStatmainId();
            // monitorTime starts as uptime since the agent started. When the current monitor time
            // is more than 10000 ahead, the difference minus 1000 is added. For example, an uptime
            // of 20000 and a current monitor time of 50000 give an offset of 30000, and
            // monitorTime becomes 49000.
            long monitorTime = SystemClock.uptimeMillis();
            monitorTime -= this.agentImpl.getSettings().getStartUptime();
            long offset = AgentConfig.getCurrentMonitorTime() - monitorTime;
            if (offset > 10000L) {
                offset -= 1000L;
                monitorTime += offset;
            }

            uploadData.mMonitorTime = monitorTime;
            if (AgentConfig.getInstance().debugPrintEnabled.get()) {
                this.logger.info("statmainid { " + uploadData.mStatmainId + " }");
                this.logger.info("monitorTime { " + uploadData.mMonitorTime + " }");
            }

            uploadData.mTrafficUsage = this.agentImpl.getTrafficMonitor().getTrafficUsage();
            uploadData.mCustomInfo = DeviceInfoCollector.getCustomInfo();
            uploadData.mDeviceStateInfo = this.agentImpl.getDeviceStateManager().getDeviceStateInfo();
            uploadData.mNetStateInfo = this.agentImpl.getDeviceStateManager().getNetStateInfo();
            uploadData.mSessionEvents = this.buildSessionEvents(isDoTimingUpload, isDoSingleUpload);
            // These monitors are notified only after buildSessionEvents has read their data.
            this.agentImpl.getWebViewMonitor().onUploadDataCreated();
            ActionChain.getInstance().onUploadDataCreated();
            this.agentImpl.getLiveStreamMonitor().onUploadDataCreated();
            if (FrameMonitor.isRunning()) {
                FrameMonitor.collect();
                FrameMonitor.collect();
            }

            // Each entry with a non-empty key and value becomes one ThirdInfoBean holding one
            // ThirdContentBean with business content {"adv": value}. If every entry is skipped,
            // mThirdInfo stays unset. A JSON exception falls to the outer catch.
            Map<String, String> thirdInfoMap = this.agentImpl.getSettings().getThirdInfoMap();
            if (thirdInfoMap != null && thirdInfoMap.size() > 0) {

                List<ThirdInfoBean> thirdInfo = new ArrayList<>();
                for (Map.Entry<String, String> entry : thirdInfoMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
                        continue;
                    }
                    List<ThirdContentBean> thirdContentList = new ArrayList<>();
                    ThirdContentBean thirdContent = new ThirdContentBean();
                    thirdContent.mNetStateInfo = null;
                    //业务内容
                    JSONObject object = new JSONObject();
                    object.put("adv", value);
                    thirdContent.mBusniessContent = object.toString();
                    thirdContentList.add(thirdContent);

                    ThirdInfoBean thirdInfoBean = new ThirdInfoBean();
                    thirdInfoBean.mCustomerUniqueFlag = key;
                    thirdInfoBean.mThirdContent = thirdContentList;
                    thirdInfo.add(thirdInfoBean);
                    uploadData.mThirdInfo = thirdInfo;
                    if (AgentConfig.getInstance().debugPrintEnabled.get()) {
                        this.logger.info(thirdInfo.toString());
                    }
                }
            }
        } catch (Exception e) {
            this.logger.error("UploadExecutor createUploadData exception:", e);
        }
        return uploadData;
    }

    /**
     * Events are appended in a fixed order: network, h5, jserror, crash/anr, launch, aLag,
     * customexception, livestream, videocall, view, action, then statechange. Times taken from
     * currentTimeMillis are multiplied by 1000; other times are copied from the source records.
     */
    private List<SessionEvent> buildSessionEvents(boolean isDoTimingUpload, boolean isDoSingleUpload) {
        List<SessionEvent> events = new CopyOnWriteArrayList<>();
        List<NetResultBean> netResults;
        if (AgentConfig.getInstance().isNetMonitorEnabled()) {
            netResults = this.agentImpl.getNetMonitor().getNetResults();
        } else {
            netResults = new ArrayList<>();
        }
        if (netResults != null && netResults.size() > 0) {
            for (NetResultBean bean : netResults) {
                if (bean != null) {
                    SessionEvent event = new SessionEvent();
                    event.mEventTypeKey = "network";
                    event.mEventTime = System.currentTimeMillis() * 1000;
                    event.mStateIndex = getSessionKeys();
                    // For error id 200, each phase is capped at 61000000 µs (61 s). Request and
                    // download times over the cap become 61 s plus 61 s per whole MiB of
                    // mRequestDataSize. For example, 3 MiB gives 244000000, and 1.5 MiB rounds
                    // down to 1 and gives 122000000.
                    if (bean.mErrorId == 200) {
                        if (bean.mDnsTimeUs > 61000000) {
                            bean.mDnsTimeUs = 61000000;
                        }
                        if (bean.mConnectTimeUs > 61000000) {
                            bean.mConnectTimeUs = 61000000;
                        }
                        if (bean.mSslTimeUs > 61000000) {
                            bean.mSslTimeUs = 61000000;
                        }
                        if (bean.mRequestTimeUs > 61000000) {
                            bean.mRequestTimeUs = 61000000 + (bean.mRequestDataSize / (1024 * 1024)) * 61000000;
                        }
                        if (bean.mResponseTimeUs > 61000000) {
                            bean.mResponseTimeUs = 61000000;
                        }
                        if (bean.mDownloadTimeUs > 61000000) {
                            bean.mDownloadTimeUs = 61000000 + (bean.mRequestDataSize / (1024 * 1024)) * 61000000;
                        }
                    }
                    // An empty IPv6 target is given the fixed placeholder string before upload.
                    if (StringUtils.isEmpty(bean.mTargetIp6)) {
                        bean.mTargetIp6 = "255.255.255.255";
                    }
                    event.mEventTypeValue = bean;
                    events.add(event);
                }
            }
        }
        List<WebViewInfoBean> webViewInfos = this.agentImpl.getWebViewMonitor().getWebViewInfos();
        if (webViewInfos != null && webViewInfos.size() > 0) {
            for (WebViewInfoBean bean : webViewInfos) {
                if (bean != null) {
                    SessionEvent event = new SessionEvent();
                    event.mEventTypeKey = "h5";
                    event.mEventTime = System.currentTimeMillis() * 1000;
                    event.mStateIndex = getSessionKeys();
                    event.mEventTypeValue = bean;
                    events.add(event);
                }
            }
            // Web view infos are cleared once they become events, so they are reported only once.
            // Web view errors are not cleared here.
            this.agentImpl.getWebViewMonitor().clearWebViewInfos();
        }

        List<WebViewErrorBean> webViewErrors = this.agentImpl.getWebViewMonitor().getWebViewErrors();
        if (webViewErrors != null && webViewErrors.size() > 0) {
            for (WebViewErrorBean bean : webViewErrors) {
                if (bean != null) {
                    events.add(newSessionEvent(bean, "jserror"));
                }
            }
        }
        // A crash log that carries an ANR log is reported as "anr", otherwise as "crash", and the
        // event uses the crash time.
        CrashLogBean crashlog = this.agentImpl.getCrashManager().getCrashLog();
        if (crashlog != null) {
            SessionEvent event = new SessionEvent();
            if (crashlog.mAnrLog != null) {
                event.mEventTypeKey = "anr";
            } else {
                event.mEventTypeKey = "crash";
            }
            event.mEventTime = crashlog.mCrashTime;
            event.mStateIndex = getSessionKeys();
            event.mEventTypeValue = crashlog;
            events.add(event);
        }
        // Launch times are multiplied by 1000, and only one launch type is reported, in the order
        // cold, warm, hot. For example, cold 0 and warm 800 give type 2 with a load time of
        // 800000. Hot launch uses its own slow threshold.
        long coldLaunchTimeUs = AgentConfig.getInstance().getColdLaunchTime() * 1000L;
        long warmLaunchTimeUs = AgentConfig.getInstance().getWarmLaunchTime() * 1000L;
        long hotLaunchTimeUs = AgentConfig.getInstance().getHotLaunchTime() * 1000L;
        if (coldLaunchTimeUs > 0 || warmLaunchTimeUs > 0 || hotLaunchTimeUs > 0) {
            SessionEvent event = new SessionEvent();
            event.mEventTypeKey = "launch";
            event.mEventTime = System.currentTimeMillis() * 1000;
            event.mStateIndex = getSessionKeys();
            LaunchBean launchBean = new LaunchBean();
            if (coldLaunchTimeUs > 0) {
                launchBean.mType = 1;
                launchBean.mLoadTime = coldLaunchTimeUs;
                launchBean.mIsSlow = coldLaunchTimeUs >= AgentConfig.getInstance().getSlowLaunchThreshold();
            } else if (warmLaunchTimeUs > 0) {
                launchBean.mType = 2;
                launchBean.mLoadTime = warmLaunchTimeUs;
                launchBean.mIsSlow = warmLaunchTimeUs >= AgentConfig.getInstance().getSlowLaunchThreshold();
            } else if (hotLaunchTimeUs > 0) {
                launchBean.mType = 3;
                launchBean.mLoadTime = hotLaunchTimeUs;
                launchBean.mIsSlow = hotLaunchTimeUs >= AgentConfig.getInstance().getSlowHotLaunchThreshold();
            }
            event.mEventTypeValue = launchBean;
            events.add(event);
        }
        // Fetched once, because both the interaction event and the view event below rely on the
        // same result.
        ActivityResultBean activityResult = this.agentImpl.getActivityMonitor().getActivityResult(isDoTimingUpload);
        if (this.agentImpl.getSettings().isInteractTraceEnabled()) {
            InteractResultBean interactResult = this.buildInteractResult(
                    this.agentImpl.getInteractMonitor().getInteractResult(activityResult), activityResult);
            if (interactResult != null) {
                SessionEvent event = new SessionEvent();
                event.mEventTypeKey = "aLag";
                // The event time comes from the first lag result, so the returned interaction
                // result must have a non-empty mLagResult.
                event.mEventTime = interactResult.mLagResult.get(0).mStartTime;
                event.mStateIndex = getSessionKeys();
                event.mEventTypeValue = interactResult;
                events.add(event);
            }
        }
        List<DefinedCrashLogBean> definedCrashLogs = this.agentImpl.getDefinedCrashManager().getDefinedCrashLogs();
        if (definedCrashLogs.size() > 0) {
            for (DefinedCrashLogBean bean : definedCrashLogs) {
                if (bean != null) {
                    SessionEvent event = newSessionEvent(bean, "customexception");
                    event.mEventTime = bean.mCrashTime;
                    events.add(event);
                }
            }
        }

        // Live stream and video call events are skipped in lite mode.
        if (!AgentFlags.liteMode) {
            List<LiveStreamBean> liveStreams = this.agentImpl.getLiveStreamMonitor().getLiveStreams();
            if (liveStreams != null && liveStreams.size() > 0) {
                for (LiveStreamBean liveStream : liveStreams) {
                    if (liveStream != null) {
                        List<LiveStreamRealTimeDataBean> realTimeDatas = liveStream.mLiveStreamRealTimeDataArray;
                        LiveStreamRealTimeDataBean firstRealTimeData;
                        if (realTimeDatas != null && realTimeDatas.size() > 0
                                && (firstRealTimeData = realTimeDatas.get(0)) != null) {
                            // The lag window runs from the first realtime sample to now. If that
                            // sample's timestamp is 0, the window becomes the 30000 ms before now.
                            // The event time falls back to now in microseconds when the sample
                            // time is not positive.
                            liveStream.mLagBeginTime = firstRealTimeData.mTimeStamp;
                            liveStream.mLagEndTime = System.currentTimeMillis();
                            if (liveStream.mLagBeginTime == 0 || liveStream.mLagEndTime == 0) {
                                liveStream.mLagEndTime = System.currentTimeMillis();
                                liveStream.mLagBeginTime = liveStream.mLagEndTime - 30000L;
                            }

                            SessionEvent event = newSessionEvent(liveStream, "livestream");
                            event.mEventTime = firstRealTimeData.mTimeStamp;
                            if (event.mEventTime <= 0) {
                                event.mEventTime = System.currentTimeMillis() * 1000;
                            }

                            events.add(event);
                        }
                    }
                }
            }

            List<VideoCallBean> videoCalls = this.agentImpl.getVideoCallMonitor().getVideoCalls();
            if (videoCalls != null && videoCalls.size() > 0) {
                for (VideoCallBean videoCall : videoCalls) {
                    if (videoCall != null) {
                        SessionEvent event = newSessionEvent(videoCall, "videocall");
                        event.mEventTime = videoCall.mTimeStamp;
                        events.add(event);
                    }
                }
            }
        }
        // A view already reported with the same end time and activity name is skipped. A newly
        // reported view is stored as the last result for the next comparison.
        boolean alreadyReported = false;
        if (activityResult != null) {
            ActivityResultBean lastActivityResult = this.agentImpl.getActivityMonitor().getLastActivityResult();
            alreadyReported = activityResult != null && lastActivityResult != null
                    && activityResult.mEndTimeUs == lastActivityResult.mEndTimeUs
                    && activityResult.mActivityName.equals(lastActivityResult.mActivityName);
        }

        if (!alreadyReported && activityResult != null) {
            SessionEvent event = new SessionEvent();
            event.mEventTypeKey = "view";
            event.mEventTime = System.currentTimeMillis() * 1000;
            event.mStateIndex = getSessionKeys();
            ViewBean viewBean = new ViewBean();
            // "Launcher" gives type 2 and any other name type 3. An end time of 0 gives model 1.
            // Model 2 adds a stay time of end minus start, cast to int and clamped at 0. A start
            // moved earlier by buildInteractResult lengthens this stay.
            if (activityResult.mActivityName.equals("Launcher")) {
                viewBean.mType = 2;
            } else {
                viewBean.mType = 3;
            }
            if (activityResult.mEndTimeUs == 0) {
                viewBean.mModel = 1;
            } else {
                viewBean.mModel = 2;
            }
            viewBean.mLoadTime = activityResult.mLaunchTimeUs;
            viewBean.mIsSlow = viewBean.mLoadTime >= AgentConfig.getInstance().getSlowViewThreshold();
            if (viewBean.mModel == 2) {
                viewBean.mStayTime = (int) (activityResult.mEndTimeUs - activityResult.mStartTimeUs);
                if (viewBean.mStayTime < 0) {
                    viewBean.mStayTime = 0;
                }
            }
            viewBean.mName = activityResult.mActivityName;
            event.mEventTypeValue = viewBean;
            events.add(event);
            this.agentImpl.getActivityMonitor().setLastActivityResult(activityResult);
        }
        // Actions with null or empty names, or names containing the given phrase, are skipped.
        // View name, action name and info are copied from each record.
        Queue<ActionRecord> actionRecords = ActionChain.getInstance().getActions();
        if (actionRecords != null && actionRecords.size() > 0) {
            for (ActionRecord actionRecord : actionRecords) {
                if (actionRecord != null && !StringUtils.isEmpty(actionRecord.getActionName())
                        && !actionRecord.getActionName().contains("Application appears to have gone to the")) {
                    SessionEvent event = new SessionEvent();
                    event.mEventTypeKey = "action";
                    event.mEventTime = actionRecord.getTime();
                    event.mStateIndex = getSessionKeys();
                    ActionBean action = new ActionBean();
                    action.mViewName = actionRecord.getViewName();
                    action.mActionName = actionRecord.getActionName();
                    action.mInfo = actionRecord.getInfo();
                    action.mIsSlow = action.mLoadTime >= AgentConfig.getInstance().getSlowActionThreshold();
                    event.mEventTypeValue = action;
                    events.add(event);
                }
            }
        }
        // A changed network state adds a statechange event of type 1.
        if (this.agentImpl.getDeviceStateManager().getNetworkState().isStateChanged()) {
            SessionEvent event = new SessionEvent();
            event.mEventTypeKey = "statechange";
            event.mEventTime = System.currentTimeMillis() * 1000;
            event.mStateIndex = getSessionKeys();

            StateChangeBean stateChangeBean = new StateChangeBean();
            stateChangeBean.mType = 1;
            event.mEventTypeValue = stateChangeBean;
            events.add(event);
        }
        // Each foreground stage becomes a statechange event carrying its own type and timestamp.
        Queue<ForegroundStageBean> foregroundStages = ActionChain.getInstance().getForegroundStages();
        if (foregroundStages != null && !foregroundStages.isEmpty()) {
            for (ForegroundStageBean fBean : foregroundStages) {
                if (fBean != null) {
                    SessionEvent event = new SessionEvent();
                    event.mEventTypeKey = "statechange";
                    event.mEventTime = fBean.mTimestamp;
                    event.mStateIndex = getSessionKeys();
                    StateChangeBean stateChange = new StateChangeBean();
                    stateChange.mType = fBean.mType;
                    event.mEventTypeValue = stateChange;
                    events.add(event);
                }
            }
        }
        return events;
    }

    /**
     * Stamps the current time in microseconds. Callers reporting crash, live stream or video call
     * data then overwrite it with the record's own time.
     */
    private SessionEvent newSessionEvent(Object entity, String key) {
        SessionEvent event = new SessionEvent();
        event.mEventTypeKey = key;
        event.mEventTime = System.currentTimeMillis() * 1000;
        event.mStateIndex = getSessionKeys();
        event.mEventTypeValue = entity;
        return event;
    }

    /**
     * Returns a new two-element array on each call, so events do not share one array.
     */
    private static String[] getSessionKeys() {
        return new String[]{SdkVersionInfo.stateIndex, DeviceBuildInfo.stateIndex};
    }

    /**
     * Returns null unless the result and the activity are non-null and the thread, method and
     * memory/CPU lists are all non-empty. The activity name is cut to the text after its last ".",
     * so "com.example.MainActivity" becomes "MainActivity". The result is then used to find
     * lifecycle start times.
     */
    private InteractResultBean buildInteractResult(InteractResultBean methodResult, ActivityResultBean activityBean) {
        if (methodResult != null && activityBean != null) {
            if (methodResult.mThreadInfo != null && methodResult.mThreadInfo.size() != 0) {
                if (methodResult.mMethodInfo != null && methodResult.mMethodInfo.size() != 0) {
                    if (methodResult.mMemoryCpuInfo != null && methodResult.mMemoryCpuInfo.size() != 0) {
                        long startTimeUs = activityBean.mStartTimeUs;
                        long endTimeUs = activityBean.mEndTimeUs;
                        String activityName = activityBean.mActivityName;
                        if (activityName.contains(".")) {
                            String[] nameParts = activityName.split("\\.");
                            if (nameParts.length > 0) {
                                activityName = nameParts[nameParts.length - 1];
                            }
                        }

                        long onCreateTime = findMethodStartTime(methodResult, activityName, "/onCreate");
                        long onStartTime = findMethodStartTime(methodResult, activityName, "/onStart");
                        long onResumeTime = findMethodStartTime(methodResult, activityName, "/onResume");
                        if (onCreateTime == 0L && onStartTime == 0L && onResumeTime == 0L) {
                            // no lifecycle methods recorded: take matching ones held back earlier
                            boolean merged = false;
                            if (activityBean.mActivityName != null) {
                                List<MethodInfoBean> matched = new ArrayList<>();
                                for (MethodInfoBean pending : this.pendingMethodInfos) {
                                    if (pending.mName.contains("/")) {
                                        String className = pending.mName.split("/")[0];
                                        // A pending record matches when its class is a suffix of
                                        // the full activity name and it started within 200000 µs
                                        // (200 ms) of the activity start, either before or after.
                                        long offset = pending.mStartTimeUs - activityBean.mStartTimeUs;
                                        if (activityBean.mActivityName.endsWith(className)
                                                && Math.abs(offset) < 200000L) {
                                            matched.add(pending);
                                        }
                                    }
                                }

                                if (matched.size() > 0) {
                                    List<MethodInfoBean> methodInfos = methodResult.mMethodInfo;
                                    methodInfos.addAll(matched);
                                    methodInfos.toArray(new MethodInfoBean[methodInfos.size()]);
                                    this.pendingMethodInfos.removeAll(matched);
                                    merged = true;
                                }
                            }

                            if (!merged) {
                                return null;
                            }

                            onCreateTime = findMethodStartTime(methodResult, activityName, "/onCreate");
                            onStartTime = findMethodStartTime(methodResult, activityName, "/onStart");
                            findMethodStartTime(methodResult, activityName, "/onResume");
                        }

                        // The page start becomes the earliest of activity start, onStart and
                        // onCreate, ignoring zeros, and is written back only if it is before the
                        // end. For example, start 5000, onCreate 3000, onStart 4000 and end 9000
                        // give 3000. This changes the caller's activity bean.
                        long pageStartTimeUs = startTimeUs;
                        if (onStartTime > 0L && onStartTime < pageStartTimeUs) {
                            pageStartTimeUs = onStartTime;
                        }

                        if (onCreateTime > 0L && onCreateTime < pageStartTimeUs) {
                            pageStartTimeUs = onCreateTime;
                        }

                        if (pageStartTimeUs < endTimeUs) {
                            activityBean.mStartTimeUs = pageStartTimeUs;
                        }

                        startTimeUs = activityBean.mStartTimeUs;
                        endTimeUs = activityBean.mEndTimeUs;

                        // A window no longer than the slow-method threshold is not worth
                        // reporting, so null is returned.
                        if (endTimeUs - startTimeUs <= AgentConfig.getInstance().getSlowMethodThreshold()) {
                            return null;
                        } else {
                            // Samples are trimmed to the adjusted start before methods are
                            // filtered. filterMethodInfos may add more records to
                            // pendingMethodInfos here.
                            trimMemoryCpuInfo(methodResult, startTimeUs);
                            this.filterMethodInfos(methodResult, activityBean);
                            if (methodResult.mMethodInfo != null
                                    && methodResult.mMethodInfo.size() != 0
                                    && methodResult.mMemoryCpuInfo != null
                                    && methodResult.mMemoryCpuInfo.size() != 0) {
                                // If the last memory/CPU sample starts before the last method
                                // ends, its start is moved to that end.
                                int memoryCpuCount = methodResult.mMemoryCpuInfo.size();
                                int methodCount = methodResult.mMethodInfo.size();
                                long lastMemoryCpuStart = methodResult.mMemoryCpuInfo.get(memoryCpuCount - 1).mStartTimeUs;
                                long lastMethodEnd = methodResult.mMethodInfo.get(methodCount - 1).mEndTimeUs;
                                if (lastMemoryCpuStart < lastMethodEnd) {
                                    methodResult.mMemoryCpuInfo.get(memoryCpuCount - 1).mStartTimeUs = lastMethodEnd;
                                }

                                long latestMemoryCpuStart = methodResult.mMemoryCpuInfo.get(0).mStartTimeUs;
                                for (MemoryCpuInfoBean memoryCpuInfo : methodResult.mMemoryCpuInfo) {
                                    if (memoryCpuInfo.mStartTimeUs > latestMemoryCpuStart) {
                                        latestMemoryCpuStart = memoryCpuInfo.mStartTimeUs;
                                    }
                                }

                                // Slow methods are those lasting longer than the threshold,
                                // indexed by list position. They are kept only if their thread id
                                // is among the recorded threads. HashMap key order means kept
                                // methods need not stay in their original order.
                                List<Long> threadIds = new ArrayList<>();
                                for (ThreadInfoBean threadInfo : methodResult.mThreadInfo) {
                                    threadIds.add(Long.valueOf(threadInfo.mId));
                                }

                                HashMap<Integer, MethodInfoBean> slowMethods = new HashMap<>();
                                for (int index = 0; index < methodCount; index++) {
                                    MethodInfoBean methodInfo = methodResult.mMethodInfo.get(index);
                                    if (methodInfo.mEndTimeUs - methodInfo.mStartTimeUs
                                            > AgentConfig.getInstance().getSlowMethodThreshold()) {
                                        slowMethods.put(index, methodInfo);
                                    }
                                }

                                if (slowMethods.size() <= 0) {
                                    return null;
                                } else {
                                    List<MethodInfoBean> allMethods = methodResult.mMethodInfo;
                                    List<MethodInfoBean> keptMethods = new ArrayList<>();

                                    // keep only slow methods that ran on a recorded thread
                                    for (Integer index : slowMethods.keySet()) {
                                        MethodInfoBean methodInfo = slowMethods.get(index.intValue());
                                        if (threadIds.contains(methodInfo.mThreadId)) {
                                            keptMethods.add(methodInfo);
                                        }
                                    }

                                    // The list is replaced only when some methods were dropped; if
                                    // every method survived, the original list is returned as it
                                    // is.
                                    if (keptMethods.size() > 0) {
                                        if (keptMethods.size() < allMethods.size()) {
                                            methodResult.mMethodInfo = keptMethods;
                                        }

                                        return methodResult;
                                    }

                                    return null;
                                }
                            }

                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * The CrashBuilder result only decides whether a payload is made. The crash event itself reads
     * the crash manager's log. The statmain id falls back to an empty string when there is no
     * config.
     */
    private synchronized UploadDataBean createCrashUploadData() {
        CrashLogBean crashLogBean = CrashBuilder.getInstance().build();
        UploadDataBean uploadData = new UploadDataBean();
        if (AgentConfig.getInstance().debugPrintEnabled.get()) {
            this.logger.info("**************************          crash        ***************************");
            this.logger.info("****************************************************************************");
            this.logger.info("************************** print Crash UploadData infos **************************");
            this.logger.info("****************************************************************************");
        }

        if (crashLogBean == null) {
            this.logger.error("Crash builder null!");
            return null;
        } else {
            uploadData.mStatmainId = "";
            ConfigInfo configInfo = this.configExecutor.getConfig();
            if (configInfo != null) {
                uploadData.mStatmainId = configInfo.getStatmainId();
            }

            // Takes the monitor time directly from AgentConfig, with no offset adjustment and no
            // stampMonitorTime.
            uploadData.mMonitorTime = AgentConfig.getMonitorTime();
            if (AgentConfig.getInstance().debugPrintEnabled.get()) {
                this.logger.info("statmainid { " + uploadData.mStatmainId + " }");
                this.logger.info("monitorTime { " + uploadData.mMonitorTime + " }");
            }

            uploadData.mTrafficUsage = this.agentImpl.getTrafficMonitor().getTrafficUsage();
            uploadData.mCustomInfo = DeviceInfoCollector.getCustomInfo();
            uploadData.mDeviceStateInfo = this.agentImpl.getDeviceStateManager().getDeviceStateInfo();
            uploadData.mNetStateInfo = this.agentImpl.getDeviceStateManager().getNetStateInfo();
            // Events are crash or ANR, then custom exceptions, then network results. Unlike
            // buildSessionEvents, network results here are added without the 61 s caps or the IPv6
            // placeholder.
            List<SessionEvent> events = new CopyOnWriteArrayList<>();
            CrashLogBean crashLog = this.agentImpl.getCrashManager().getCrashLog();
            if (crashLog != null) {
                SessionEvent eventBean = new SessionEvent();
                if (crashLog.mAnrLog != null) {
                    eventBean.mEventTypeKey = "anr";
                } else {
                    eventBean.mEventTypeKey = "crash";
                }

                eventBean.mEventTime = crashLog.mCrashTime;
                eventBean.mStateIndex = getSessionKeys();
                eventBean.mEventTypeValue = crashLog;
                events.add(eventBean);
            }

            List<DefinedCrashLogBean> definedCrashLogs = this.agentImpl.getDefinedCrashManager().getDefinedCrashLogs();
            if (definedCrashLogs.size() > 0) {
                for (DefinedCrashLogBean definedCrashLog : definedCrashLogs) {
                    if (definedCrashLog != null) {
                        SessionEvent eventBean = newSessionEvent(definedCrashLog, "customexception");
                        eventBean.mEventTime = definedCrashLog.mCrashTime;
                        events.add(eventBean);
                    }
                }
            }

            List<NetResultBean> netResults;
            if (AgentConfig.getInstance().isNetMonitorEnabled()) {
                netResults = this.agentImpl.getNetMonitor().getNetResults();
            } else {
                netResults = new ArrayList<>();
            }

            for (NetResultBean netResult : netResults) {
                if (netResult != null) {
                    SessionEvent netEvent = new SessionEvent();
                    netEvent.mEventTypeKey = "network";
                    netEvent.mEventTime = System.currentTimeMillis() * 1000;
                    netEvent.mStateIndex = getSessionKeys();
                    netEvent.mEventTypeValue = netResult;
                    events.add(netEvent);
                }
            }
            uploadData.mSessionEvents = events;
            return uploadData;
        }
    }
}
