/*
 * Tracks app activity lifecycle callbacks for a monitoring agent and also carries a set of
 * unrelated static helpers. One shared ActivityHandler, reached through getInstance or init,
 * stores uptime marks from the callbacks and passes them to ActivityTracker and
 * ActivityLifecycleMonitor. Once startHandler has run, it also posts numbered messages to a
 * handler on its own worker thread. recordActivityEnter and recordActivityExit keep a stack of
 * open activity names and an action chain of "time@name[@action]" strings, which getActionChain
 * copies out. The static helpers reshape upload JSON, read JSON with defaults, gzip bytes, parse a
 * fetched IP into a long with retries, access SharedPreferences and translate numeric codes.
 */
package com.ixreza.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.ixreza.action.ActionChain;
import com.ixreza.agent.android.Agent;
import com.ixreza.agent.android.comm.data.LiveLagTimeBean;
import com.ixreza.agent.android.comm.data.LiveStreamRealTimeDataBean;
import com.ixreza.agent.android.comm.data.VideoCallRealTimeDataBean;
import com.ixreza.agent.android.comm.data.WebviewResourceBean;
import com.ixreza.agent.android.util.AgentFlags;
import com.ixreza.agent.android.util.StringUtils;
import com.ixreza.agent.android.util.ThreadBase;
import com.ixreza.agent.android.util.WorkerThread;
import com.ixreza.core.AgentImpl;
import com.ixreza.core.AgentManager;
import com.ixreza.http.HttpRequester;
import com.ixreza.http.HttpResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.ixreza.lifecycle.ActivityLifecycleMonitor;
import com.ixreza.logging.AgentLogger;
import com.ixreza.logging.AgentLoggerFactory;
import com.ixreza.packet.DataPacket;
import com.ixreza.primary.PrimaryDataChecker;
import com.ixreza.secondary.SecondaryDataChecker;
import com.ixreza.tracking.ActivityTracker;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Holds state shared by the lifecycle callbacks and the static record methods. The action chain is
 * a CopyOnWriteArrayList, so the copy taken in getActionChain is a snapshot even while
 * recordActivityEnter or recordActivityExit replace its last entry.
 */
public class ActivityHandler {
    /**
     * Stays null until startHandler runs. sendActivityMessage and checkCrashGuard both test it
     * before posting.
     */
    private Handler handler = null;
    /**
     * Uptime passed to the latest recordActivityEnter. It becomes the leading number of the newest
     * chain record and activityInfo.startTime.
     */
    long activityTime = 0;
    /**
     * Time passed to the latest recordActivityExit whose name matched the stack top; it is copied
     * into activityInfo.endTime.
     */
    long pauseTime = 0;
    /**
     * Zero means no chain record is open. A nonzero value makes appendActivityRecord turn the
     * previous record's leading time into an elapsed duration before it adds the next one.
     */
    private long lastCreateTime = 0;
    /**
     * Set to true by the first onEventStart and never reset in this class; isRunning reports it.
     */
    private boolean running = false;
    AgentLogger logger = AgentLoggerFactory.getLogger();
    ActivityInfo activityInfo;
    /**
     * Names pushed by recordActivityEnter. recordActivityExit pops only when the exiting name
     * equals the top.
     */
    Stack<String> activityStack;
    /**
     * Entries look like "1500@B" or, after an exit, "1500@B@action". Only the last entry is ever
     * rewritten.
     */
    List<String> actionChain;
    private ReentrantLock lock;
    /**
     * These four fields hold SystemClock.uptimeMillis values, and zero means unset.
     * recordActivityExit clears all four, and onActivityStop measures from the first one that is
     * nonzero, in the order start, flag, resume.
     */
    long startUptime;
    long resumeUptime;
    long pauseUptime;
    long flagUptime;
    /**
     * Set only through init with a non-null argument. Most callbacks return early while it is
     * null.
     */
    AgentImpl agentImpl;

    /**
     * The byte argument is ignored; it only lets package code reach the private constructor.
     */
    ActivityHandler(byte marker) {
        this();
    }

    /**
     * Each instance gets its own ActivityInfo, which is handed this handler, plus an empty stack,
     * chain and lock.
     */
    private ActivityHandler() {
        activityInfo = new ActivityInfo(this);
        activityStack = new Stack<>();
        actionChain = new CopyOnWriteArrayList<>();
        lock = new ReentrantLock();
    }

    /**
     * Returns the shared instance and leaves its agentImpl as it was.
     */
    public static ActivityHandler getInstance() {
        return init(null);
    }

    /**
     * A null impl keeps the agentImpl set earlier, so getInstance can be called at any time
     * without clearing it.
     */
    static ActivityHandler init(AgentImpl impl) {
        if (impl != null)
            ActivityHandlerHolder.instance.agentImpl = impl;
        return ActivityHandlerHolder.instance;
    }

    /**
     * Created with the instance but not started. startHandler starts it, and stopHandler may drop
     * the reference.
     */
    private ThreadBase handlerThread = new WorkerThread("ActivityHandler");


    /**
     * Recreates the thread if stopHandler nulled it and starts it only when it is not alive. Each
     * call binds a new ActivityMessageHandler to that thread's looper, so a repeated call replaces
     * the handler field. Any failure is logged and the previous handler stays in place.
     */
    public final void startHandler() {
        try {
            if (handlerThread == null) {
                handlerThread = new WorkerThread("ActivityHandler");
            }
            if (!handlerThread.isAlive()) {
                handlerThread.start();
            }
            handler = new ActivityMessageHandler(this, handlerThread.getLooper());
            if (AgentManager.getInstance().debugEnabled.get())
                logger.debug("Activity started successed!");
        } catch (Throwable t) {
            logger.error("ActivityHandler startHandler", t);
        }
    }

    public final void stopHandler() {
        // Does nothing unless a handler exists and the thread reports that it has quit. Only then
        // is the thread reference dropped, and sendActivityMessage returns early until
        // startHandler builds a new thread.
        if (handler == null || !handlerThread.isQuit()) {
            return;
        }
        handlerThread = null;
    }

    final ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    final boolean isRunning() {
        return running;
    }

    public final long getActivityTime() {
        return activityTime;
    }

    /**
     * Last name accepted by create, start, resume or recordActivityEnter. It is the empty string
     * until one of them runs.
     */
    String activityName = "";

    public final String getActivityName() {
        return activityName;
    }

    /**
     * Returns a copy, never the live list. An empty chain yields one synthetic entry, "T@Launcher"
     * or "T@Launcher@action", where T is the current timestamp and action is the current
     * ActionChain value. Any exception returns null instead.
     */
    public final List<String> getActionChain() {
        try {
            List<String> list = new ArrayList<>();
            if (actionChain.size() > 0) {
                list.addAll(actionChain);
            } else {
                long time = AgentManager.getCurrentTimestamp();
                String acName = ActionChain.getInstance().getCurrent();
                // The name from ActionChain is used here only to label the synthetic entry; it
                // does not change the live chain.
                if (acName != null)
                    list.add(time + "@Launcher@" + acName);
                else
                    list.add(time + "@Launcher");
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resets lastCreateTime along with the chain, so the next appendActivityRecord adds its first
     * record as-is instead of rewriting a last entry that no longer exists.
     */
    final void clearActionChain() {
        if (!Thread.holdsLock(lock))
            lock.lock();
        try {
            lastCreateTime = 0;
            if (actionChain.size() > 0) {
                actionChain.clear();
            }
        } finally {
            // Unlocking depends on isHeldByCurrentThread, so the finally block releases only a
            // lock this thread holds.
            if (lock.isHeldByCurrentThread()) {
                lock.unlock();
            }
        }
    }

    final long getStartUptime() {
        return startUptime;
    }

    final long getResumeUptime() {
        return resumeUptime;
    }

    final long getPauseUptime() {
        return pauseUptime;
    }

    final long getFlagUptime() {
        return flagUptime;
    }

    /**
     * Rewrites the previous record's leading time into the time elapsed since it was created, then
     * appends the new one. For example, with chain ["1000@A"], lastCreateTime 1000 and
     * activityTime 1500 for B, the chain becomes ["500@A", "1500@B"] and lastCreateTime becomes
     * 1500.
     */
    private void appendActivityRecord(List<String> actionChain) {
        if (!Thread.holdsLock(lock))
            lock.lock();
        try {
            if (lastCreateTime != 0) {
                int index = actionChain.size() - 1;
                String lastItem = actionChain.get(index);
                // Only the first "@" is split on, so any action suffix survives: "1000@A@click"
                // keeps "A@click" as its name part.
                int n = lastItem.indexOf("@");
                String name = lastItem.substring(n + 1, lastItem.length());
                String newItem = (activityTime - lastCreateTime) + "@" + name;
                // Removing and re-adding the last index keeps the rewritten record at the end of
                // the list.
                actionChain.remove(index);
                actionChain.add(newItem);
            }
            // Uses activityTime and activityName, so recordActivityEnter must set both before
            // calling this method.
            String chainRecord = activityTime + "@" + activityName;
            lastCreateTime = activityTime;
            actionChain.add(chainRecord);
        } catch (Exception e) {
            logger.warn("ActivityInfo -- update createACStream exception");
        } finally {
            if (lock.isHeldByCurrentThread())
                lock.unlock();
        }
    }


    /**
     * startUptime is taken before the name check, so even an ignored name moves the mark that
     * onActivityStop measures from. Unlike the other callbacks, this one has no agent-enabled
     * check.
     */
    final void onActivityCreate(String activityName) {
        try {
            startUptime = SystemClock.uptimeMillis();
            if (!AgentImpl.isValidEvent(activityName)) {
                return;
            }
            this.activityName = activityName;
            ActivityTracker.trackActivityCreate(activityName, startUptime);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    final void onActivityCreated(String activityName) {
        try {
            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }
            if (!AgentImpl.isValidEvent(activityName)) {
                return;
            }

            ActivityTracker.trackActivityCreated(activityName);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Overwrites startUptime again before the enabled check. A disabled agent still updates the
     * mark, but the name and the tracker are left untouched.
     */
    final void onActivityStart(String activityName) {
        try {
            startUptime = SystemClock.uptimeMillis();
            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }
            this.activityName = activityName;
            ActivityTracker.trackActivityStart(activityName, startUptime);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Checks only that the agent is enabled; the name is passed on without validation.
     */
    final void onActivityStarted(String activityName) {
        try {
            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }

            ActivityTracker.trackActivityStarted(activityName);
        } catch (Exception e) {
            logger.error("", e);
        }
    }


    /**
     * resumeUptime is stored before either check, so it serves as the last fallback in
     * onActivityStop even when tracking is off.
     */
    final void onActivityResume(String activityName) {
        try {
            resumeUptime = SystemClock.uptimeMillis();
            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }

            if (!AgentImpl.isValidEvent(activityName)) {
                return;
            }

            this.activityName = activityName;
            ActivityTracker.trackActivityResume(activityName, resumeUptime);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    final void onActivityResumed(String activityName) {
        try {
            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }

            if (!AgentImpl.isValidEvent(activityName)) {
                return;
            }
            ActivityTracker.trackActivityResumed(activityName);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Takes a fresh uptime for the tracker but stores it in no field. pauseUptime is set only by
     * onActivityStop.
     */
    final void onActivityPause(String activityName) {

        try {

            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }

            if (!AgentImpl.isValidEvent(activityName)) {
                return;
            }

            long timestampInMilliseconds = SystemClock.uptimeMillis();

            ActivityTracker.trackActivityPause(activityName, timestampInMilliseconds);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * The running flag flips on the first call even if the agent is disabled or agentImpl is still
     * null. The name check is applied to eventName, while activityName is what gets tracked and
     * posted.
     */
    final void onEventStart(String activityName, String eventName) {
        try {
            if (!running) {
                running = true;
                AgentManager.logger.debug("IxreZaAgent running");
            }

            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }

            if (agentImpl == null) {
                return;
            }

            if (!AgentImpl.isValidEvent(eventName)) {
                return;
            }

            long timestampInMilliseconds = SystemClock.uptimeMillis();

            // The tracker, the lifecycle monitor and message 8 all receive the same uptime value,
            // so the three records line up.
            ActivityTracker.trackActivityPause(activityName, timestampInMilliseconds);
            ActivityLifecycleMonitor.onActivityShown(activityName);
            sendActivityMessage(8, activityName, timestampInMilliseconds);
        } catch (Exception e) {
            logger.error("", e);
        }
    }


    /**
     * Measures from the first nonzero mark. For example, start 5000 and pause 5300 give 300. With
     * start 0, flag 0 and resume 5100 the result is 200. With no mark at all it is 100.
     */
    final void onActivityStop(String activityName) {
        try {
            pauseUptime = SystemClock.uptimeMillis();
            long duration = 100L;
            if (startUptime != 0) {
                duration = pauseUptime - startUptime;
            } else if (flagUptime != 0) {
                duration = pauseUptime - flagUptime;
            } else if (resumeUptime != 0) {
                duration = pauseUptime - resumeUptime;
            }

            // Scales the millisecond difference by 1000, so 300 ms is stored as 300000. This runs
            // before the enabled and name checks, so activityInfo.duration is updated even when
            // tracking is skipped.
            activityInfo.duration = duration * 1000;

            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }

            if (!AgentImpl.isValidEvent(activityName)) {
                return;
            }

            ActivityTracker.trackActivityStop(activityName, pauseUptime);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Supplies the second fallback mark that onActivityStop uses when startUptime is zero.
     */
    final void markFlagUptime() {
        flagUptime = SystemClock.uptimeMillis();
    }


    /**
     * Adds one gate the start path lacks: agentImpl must report event tracking. Only then is
     * message 9 posted with the current uptime.
     */
    final void onEventEnd(String activityName) {
        try {
            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }

            if (agentImpl == null) {
                return;
            }

            if (!agentImpl.isEventTracking()) {
                return;
            }

            if (!AgentImpl.isValidEvent(activityName)) {
                return;
            }

            long timestampInMilliseconds = SystemClock.uptimeMillis();

            sendActivityMessage(9, activityName, timestampInMilliseconds);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Needs a non-null agentImpl and an enabled agent; it then notifies ActivityLifecycleMonitor
     * that an activity stopped, without any name.
     */
    final void flushEvents() {

        try {
            if (agentImpl == null) {
                return;
            }

            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }
            ActivityLifecycleMonitor.onActivityStopped();
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Same gates as onEventEnd except the event-tracking check, followed by a hidden notice for
     * the named activity.
     */
    final void recordEvent(String activityName) {
        try {
            if (!AgentManager.getInstance().isAgentEnabled()) {
                return;
            }

            if (agentImpl == null) {
                return;
            }

            if (!AgentImpl.isValidEvent(activityName)) {
                return;
            }

            ActivityLifecycleMonitor.onActivityHidden(activityName);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    /**
     * Posts message 10 only when four things hold: config and context exist, the stored
     * "safeGuard" flag in "CrashSafeGuard" is false (an absent flag reads as false), crash guard
     * is enabled in config, and the handler thread is alive.
     */
    public final void checkCrashGuard() {
        try {
            if (agentImpl == null || agentImpl.getDataConfig() == null || agentImpl.getContext() == null)
                return;
            if (agentImpl.getDataConfig().getCrashConfig() == null)
                return;
            if (!getBooleanPref(agentImpl.getContext(), "CrashSafeGuard", "safeGuard") &&
                    agentImpl.getDataConfig().getCrashConfig().isCrashGuardEnabled()) {
                if (handler != null && handler.getLooper().getThread().isAlive())
                    handler.sendEmptyMessage(10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the field into a local so that the check and the send use the same handler even if
     * startHandler replaces it in between. Nothing is posted before startHandler, after
     * stopHandler, or once the thread has died.
     */
    private void sendActivityMessage(int what, String activityName, long ts) {
        Handler handler = this.handler;
        if (handler == null || handlerThread == null || !handlerThread.isAlive()) {
            return;
        }
        // Message.obtain(handler) sets the message's target, so sendMessage delivers it on the
        // handler thread's looper.
        Message msg = Message.obtain(handler);
        msg.what = what;
        Bundle bundle = new Bundle();
        bundle.putString("acName", activityName);
        // The uptime is stored under a second key next to the activity name.
        bundle.putLong("", ts);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    // Pushes the entered activity and appends it to the action chain.
    static void recordActivityEnter(ActivityHandler activityHandler, String activityName, long time) {
        // This skips everything when there is no agentImpl or activity tracking is disabled. The
        // call chain assumes that getDataConfig and getActivityConfig are non-null.
        if (activityHandler.agentImpl == null || !activityHandler.agentImpl.getDataConfig().getActivityConfig().isEnabled()) {
            return;
        }
        // A null or empty name becomes "", so the stack never holds null and the chain record
        // reads "time@".
        if (activityName != null && activityName.length() > 0) {
            activityHandler.activityName = activityName;
        } else {
            activityHandler.activityName = "";
        }
        activityHandler.activityTime = time;
        // The push comes before appendActivityRecord, and both read the name and time set just
        // above.
        activityHandler.activityStack.push(activityHandler.activityName);
        activityHandler.appendActivityRecord(activityHandler.actionChain);
        activityHandler.activityInfo.startTime = activityHandler.activityTime;
        // An endTime of zero marks the activity as open until a matching recordActivityExit fills
        // it in.
        activityHandler.activityInfo.endTime = 0L;
        activityHandler.activityInfo.activityName = activityHandler.activityName;
        if (AgentManager.getInstance().debugEnabled.get()) {
            activityHandler.logger.info("ActivityInfo add record  activityName=" + activityHandler.activityName + "\n" + activityHandler.activityInfo.toString());
        }
    }

    // Pops the left activity and attaches the current action to the last chain record.
    static void recordActivityExit(ActivityHandler activityHandler, String activityName, long time) {
        // The uptime marks are cleared before any early return, so even a null name or a missing
        // agentImpl leaves onActivityStop to fall back to the next mark it finds, or to 100.
        activityHandler.startUptime = 0L;
        activityHandler.resumeUptime = 0L;
        activityHandler.pauseUptime = 0L;
        activityHandler.flagUptime = 0L;
        if (activityName == null) {
            activityHandler.logger.warn("activity name null!!!");
            return;
        }
        if (activityHandler.agentImpl == null) {
            activityHandler.logger.warn("mAgentImpl null!!!");
            return;
        }
        if (!activityHandler.agentImpl.getDataConfig().getActivityConfig().isEnabled()) {
            return;
        }
        // Pops only when the exiting name equals the top. A mismatch leaves the stack as it is and
        // skips onActivityExit. An empty stack still calls onActivityExit.
        if (activityHandler.activityStack.size() > 0) {
            if (activityHandler.activityStack.peek().equals(activityName)) {
                activityHandler.activityStack.pop();
                activityHandler.pauseTime = time;
                activityHandler.activityInfo.endTime = activityHandler.pauseTime;
                if (AgentManager.getInstance().debugEnabled.get()) {
                    activityHandler.logger.info(activityHandler.activityInfo.toString());
                }
                if (activityHandler.agentImpl != null) {
                    activityHandler.agentImpl.getDataConfig().onActivityExit();
                }
            }
        } else if (activityHandler.agentImpl != null) {
            activityHandler.agentImpl.getDataConfig().onActivityExit();
        }
        // The current action is read and then reset, so each action is attached to at most one
        // record.
        String currentAction = ActionChain.getInstance().getCurrent();
        if (AgentManager.getInstance().debugEnabled.get()) {
            activityHandler.logger.debug("ixrezaOnPause actionChain : " + currentAction);
        }
        ActionChain.getInstance().reset();
        // Appends the action to the newest record. For example, "1500@B" with action "click"
        // becomes "1500@B@click", and a null action leaves the record unchanged. This step runs
        // whether or not the stack matched.
        int size = activityHandler.actionChain.size();
        if (size > 0) {
            try {
                List<String> chain = activityHandler.actionChain;
                size--;
                String lastRecord = chain.get(size);
                String updatedRecord = currentAction != null ? lastRecord + "@" + currentAction : lastRecord;
                activityHandler.actionChain.remove(size);
                activityHandler.actionChain.add(updatedRecord);
            } catch (Exception e) {
                activityHandler.logger.warn("ActivityHandler onPause Exception:" + e.getMessage());
            }
        }
    }


    /**
     * Picks a description for errCode, then builds and shows a message with the app key, channel,
     * agent and class rewriter versions, and the code.
     */
    public static void logConfigResponse(boolean success, int errCode) {
        String errCodeDesc = "";

        // The nested defaults group the codes into ranges 0–14, 20–27, 30–35, 40–43, 50–55 and
        // 60–64. Any other code reaches the innermost default.
        switch (errCode) {
            case 1:
                errCodeDesc = "";
                break;
            case 2:
                errCodeDesc = "";
                break;
            case 3:
                errCodeDesc = "";
                break;
            case 4:
                errCodeDesc = "";
                break;
            case 5:
                errCodeDesc = "";
                break;
            case 6:
                errCodeDesc = "";
                break;
            case 7:
                errCodeDesc = "";
                break;
            case 8:
                errCodeDesc = "";
                break;
            case 9:
                errCodeDesc = "";
                break;
            case 10:
                errCodeDesc = "";
                break;
            case 11:
                errCodeDesc = "";
                break;
            case 12:
                errCodeDesc = "";
                break;
            case 13:
                errCodeDesc = "";
                break;
            case 14:
                errCodeDesc = "";
                break;
            case 0:
                errCodeDesc = "";
                break;
            default:
                switch (errCode) {
                    case 20:
                        errCodeDesc = "";
                        break;

                    case 21:
                        errCodeDesc = "";
                        break;

                    case 22:
                        errCodeDesc = "";
                        break;

                    case 23:
                        errCodeDesc = "";
                        break;

                    case 24:
                        errCodeDesc = "";
                        break;

                    case 25:
                        errCodeDesc = "";
                        break;

                    case 26:
                        errCodeDesc = "";
                        break;

                    case 27:
                        errCodeDesc = "";
                        break;
                    default:
                        switch (errCode) {
                            case 30:
                                errCodeDesc = "";
                                break;

                            case 31:
                                errCodeDesc = "";
                                break;

                            case 32:
                                errCodeDesc = "";
                                break;

                            case 33:
                                errCodeDesc = "";
                                break;

                            case 34:
                                errCodeDesc = "";
                                break;

                            case 35:
                                errCodeDesc = "";
                                break;
                            default:
                                switch (errCode) {
                                    case 40:
                                        errCodeDesc = "";
                                        break;
                                    case 41:
                                        errCodeDesc = "";
                                        break;
                                    case 42:
                                        errCodeDesc = "";
                                        break;
                                    case 43:
                                        errCodeDesc = "";
                                        break;
                                    default:
                                        switch (errCode) {
                                            case 50:
                                                errCodeDesc = "";
                                                break;
                                            case 51:
                                                errCodeDesc = "";
                                                break;
                                            case 52:
                                                errCodeDesc = "";
                                                break;
                                            case 53:
                                                errCodeDesc = "";
                                                break;
                                            case 54:
                                                errCodeDesc = "";
                                                break;
                                            case 55:
                                                errCodeDesc = "";
                                                break;
                                            default:
                                                switch (errCode) {
                                                    case 60:
                                                        errCodeDesc = "";
                                                        break;

                                                    case 61:
                                                        errCodeDesc = "";
                                                        break;

                                                    case 62:
                                                        errCodeDesc = "";
                                                        break;

                                                    case 63:
                                                        errCodeDesc = "";
                                                        break;

                                                    case 64:
                                                        errCodeDesc = "";
                                                        break;
                                                    default:
                                                        errCodeDesc = "";
                                                        break;
                                                }
                                                break;
                                        }
                                        break;
                                }
                                break;
                        }
                        break;
                }
                break;
        }
        AgentManager.logger.debug("response code : " + success + "(" + errCode + ")");
        String message = "";
        // The crash-recovery line is added only on success and only when AgentManager reports
        // crash recovery.
        if (!success) {
            message += "";
        } else if (AgentManager.getInstance().isCrashRecovery()) {
            message += "\n上次app发生wiseapm崩溃，本次只启动崩溃收集功能";
        }

        message += "appkey为:" + AgentManager.getInstance().getAppKey() + "" + AgentManager.getInstance().getChannel() + "" +
                Agent.getAgentVersion() + "/" + Agent.getClassRewriterVersion() + "\n(config返回状态码为：" + errCode + " " + errCodeDesc + ")";
        StringUtils.showMessage(message);
    }

    /**
     * Makes up to three rounds of three fetches, with a 60-second sleep between rounds. Three
     * failures take retries from 3 to 0, so trys drops and retries is refilled. After the third
     * round trys reaches 0 and -1 is returned, for a worst case of nine fetches and two sleeps.
     */
    public static long fetchTimeWithRetry(String url) throws Exception {
        int retries = 3;
        int trys = 3;
        while (retries > 0 && trys > 0) {
            long ipLong = fetchTime(url);
            if (ipLong != -1) {
                return ipLong;
            }
            retries--;
            if (retries == 0) {
                trys--;
                if (trys == 0) {
                    return -1;
                }
                try {
                    Thread.sleep(60000);
                } catch (InterruptedException e) {
                }
                retries = 3;
            }
        }
        return -1;
    }

    private static long parseIpToLong(String ip) {
        try {
            if (ip == null || ip.length() == 0) {
                return -1;
            }
            byte[] bytes = getIpBytes(ip);
            // Each byte is sign-extended before it is shifted, so the masks strip the extra bits.
            // The long mask on the top byte keeps 192 from turning the result negative.
            long r = ((bytes[3] & 0xff) | ((bytes[2] << 8) & 0xff00) | ((bytes[1] << 16) & 0xff0000) | ((bytes[0] << 24) & 0xff000000L));
            return r;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * InetAddress.getByName accepts host names as well as literals, so a non-literal string may
     * trigger a name lookup. Any failure is rethrown as IllegalArgumentException, which
     * parseIpToLong turns into -1.
     */
    private static byte[] getIpBytes(String ip) {
        try {
            return InetAddress.getByName(ip).getAddress();
        } catch (Exception e) {
            throw new IllegalArgumentException(ip + " is invalid IP");
        }
    }

    /**
     * Only a 200 response is parsed. Its body is decoded with the platform charset and trimmed
     * before parsing. Exceptions, other status codes and an empty URL all return -1.
     */
    private static long fetchTime(String url) {
        if (url == null || url.length() == 0) {
            return -1;
        }
        try {
            HttpResult response = HttpRequester.getInstance().get(url);
            if (response != null && response.statusCode == 200)
                return parseIpToLong(new String(response.body).trim());
        } catch (Exception e) {

        }
        return -1;
    }

    // Rewrites each bean list as a header row of keys followed by value rows.
    public static String processUploadData(String uploadData) {
        // The nested objects are edited in place, so each t2Obj added below carries every
        // conversion that succeeded. Any failure to parse or fetch the outer levels returns null.
        JSONObject uploadDataObj;
        try {
            uploadDataObj = new JSONObject(uploadData);
            JSONObject thirdDataObj = uploadDataObj.getJSONObject("");
            JSONArray t2DataArr = thirdDataObj.getJSONArray("");
            int count = t2DataArr.length();
            JSONArray newT2DataArr = new JSONArray();
            JSONObject t2Obj;
            // Each outer element goes through two independent try blocks, so a failure in one
            // leaves only that part unconverted.
            for (int i = 0; i < count; i++) {
                t2Obj = t2DataArr.getJSONObject(i);
                JSONArray newT3DataArr;
                try {
                    newT3DataArr = new JSONArray();
                    JSONArray t3DataArr = t2Obj.getJSONArray("");
                    for (int k = 0; k < t3DataArr.length(); k++) {
                        JSONArray values = new JSONArray();
                        JSONObject t3Obj = t3DataArr.getJSONObject(k);
                        JSONArray contentArr = t3Obj.getJSONArray("");
                        // The header row goes first, then one value row per content object, for
                        // example [KEYS, row(obj0), row(obj1)].
                        values.put(com.ixreza.agent.android.comm.data.ThirdContentBean.KEYS);
                        for (int j = 0; j < contentArr.length(); j++) {
                            JSONObject contentObj = contentArr.getJSONObject(j);
                            values.put(com.ixreza.agent.android.comm.data.ThirdContentBean.getThirdContentValues(contentObj));
                        }
                        // Removing and then putting the same key swaps the object list for the
                        // header-plus-rows array.
                        t3Obj.remove("");
                        t3Obj.put("", values);
                        newT3DataArr.put(t3Obj);
                    }
                    t2Obj.remove("");
                    t2Obj.put("", newT3DataArr);
                } catch (Exception e) {
                }

                try {
                    JSONArray datArr = t2Obj.getJSONArray("");
                    JSONArray newDataArr = new JSONArray();
                    int m2 = datArr.length();
                    for (int m = 0; m < m2; m++) {
                        JSONObject datObj1 = datArr.getJSONObject(m);
                        String eValue = datObj1.getString("");
                        // Branches on the element's type string. Only the first matching branch
                        // runs, and elements that match none are left unchanged.
                        if (eValue.equals("")) {
                            JSONObject webviewResourceObj = datObj1.getJSONObject("");
                            try {
                                JSONArray webviewResourceArr = webviewResourceObj.getJSONArray("");
                                JSONArray newWebviewResourceArr = new JSONArray();
                                newWebviewResourceArr.put(com.ixreza.agent.android.comm.data.WebviewResourceBean.KEYS);
                                int n2 = webviewResourceArr.length();
                                for (int n = 0; n < n2; n++) {
                                    JSONObject webviewResourceJsonObj = webviewResourceArr.getJSONObject(n);
                                    newWebviewResourceArr.put(WebviewResourceBean.getWebViewResourceValues(webviewResourceJsonObj));
                                }
                                webviewResourceObj.remove("");
                                webviewResourceObj.put("", newWebviewResourceArr);
                                datObj1.remove("");
                                datObj1.put("", webviewResourceObj);
                                newDataArr.put(m, datObj1);
                            } catch (Exception e) {
                                AgentLoggerFactory.getLogger().error("parse wr(WebviewResourceBean) exception", e);
                            }
                        } else if (eValue.equals("")) {
                            JSONObject threadObj = datObj1.getJSONObject("");
                            try {
                                JSONArray threadInfoArr = threadObj.getJSONArray("");
                                JSONArray newThreadInfoArr = new JSONArray();
                                newThreadInfoArr.put(com.ixreza.agent.android.comm.data.ThreadInfoBean.KEYS);
                                for (int q = 0; q < threadInfoArr.length(); q++)
                                    newThreadInfoArr.put(com.ixreza.agent.android.comm.data.ThreadInfoBean.getThreadInfoValues(threadInfoArr.getJSONObject(q)));
                                threadObj.remove("");
                                threadObj.put("", newThreadInfoArr);

                                JSONArray methodInfoArr = threadObj.getJSONArray("");
                                JSONArray newMethodInfoArr = new JSONArray();
                                newMethodInfoArr.put(com.ixreza.agent.android.comm.data.MethodInfoBean.KEYS);
                                for (int r = 0; r < methodInfoArr.length(); r++)
                                    newMethodInfoArr.put(com.ixreza.agent.android.comm.data.MethodInfoBean.getMethodInfoValues(methodInfoArr.getJSONObject(r)));
                                threadObj.remove("");
                                threadObj.put("", newMethodInfoArr);

                                JSONArray mCValuesArr = threadObj.getJSONArray("");
                                JSONArray newMCValuesArr = new JSONArray();
                                newMCValuesArr.put(com.ixreza.agent.android.comm.data.MemoryCpuInfoBean.KEYS);
                                for (int s = 0; s < mCValuesArr.length(); s++)
                                    newMCValuesArr.put(com.ixreza.agent.android.comm.data.MemoryCpuInfoBean.getMemoryCpuInfoValues(mCValuesArr.getJSONObject(s)));
                                threadObj.remove("");
                                threadObj.put("", newMCValuesArr);
                                datObj1.remove("");
                                datObj1.put("", threadObj);
                                newDataArr.put(m, datObj1);
                            } catch (Exception e) {
                                AgentLoggerFactory.getLogger().error("parse ir(InteractResult) exception", e);
                            }
                        } else if (eValue.equals("livestream")) {
                            // When AgentFlags.streamFlag is set, live stream elements are left
                            // unconverted; the video call branch below does the same.
                            if (!AgentFlags.streamFlag) {
                                JSONObject lsObj = datObj1.getJSONObject("");
                                try {
                                    JSONArray lsrdObj = lsObj.getJSONArray("");

                                    JSONArray newLsrdArr = new JSONArray();
                                    newLsrdArr.put(LiveStreamRealTimeDataBean.KEYS);
                                    int livestream_rd_len = lsrdObj.length();
                                    JSONObject lsrdJsonObj;
                                    for (int lsrd = 0; lsrd < livestream_rd_len; lsrd++) {
                                        lsrdJsonObj = lsrdObj.getJSONObject(lsrd);
                                        newLsrdArr.put(LiveStreamRealTimeDataBean.getLiveStreamRealTimeDataValues(lsrdJsonObj));
                                    }
                                    lsObj.remove("");
                                    lsObj.put("", newLsrdArr);

                                    JSONArray lsldObj = lsObj.getJSONArray("");
                                    JSONArray newLsldArr = new JSONArray();
                                    newLsldArr.put(LiveLagTimeBean.KEYS);
                                    int livestream_ld_len = lsldObj.length();
                                    JSONObject lsldJsonObj;
                                    for (int lsld = 0; lsld < livestream_ld_len; lsld++) {
                                        lsldJsonObj = lsldObj.getJSONObject(lsld);
                                        newLsldArr.put(LiveLagTimeBean.getLiveLagDataValues(lsldJsonObj));
                                    }
                                    lsObj.remove("");
                                    lsObj.put("", newLsldArr);

                                    datObj1.remove("");
                                    datObj1.put("", lsObj);
                                    newDataArr.put(m, datObj1);
                                } catch (Exception e) {
                                    AgentLoggerFactory.getLogger().error("parse ls\uff08LiveStream\uff09exception", e);
                                }
                            }
                        } else if (eValue.equals("videocall")) {
                            if (!AgentFlags.streamFlag) {
                                JSONObject vcObj = datObj1.getJSONObject("");
                                try {
                                    JSONArray vcrdObj = vcObj.getJSONArray("");

                                    JSONArray newVcrdArr = new JSONArray();
                                    newVcrdArr.put(VideoCallRealTimeDataBean.KEYS);
                                    int len = vcrdObj.length();
                                    JSONObject vcrdJsonObj;
                                    for (int vcrd = 0; vcrd < len; vcrd++) {
                                        vcrdJsonObj = vcrdObj.getJSONObject(vcrd);
                                        newVcrdArr.put(VideoCallRealTimeDataBean.getVideoCallRealTimeDataValues(vcrdJsonObj));
                                    }
                                    vcObj.remove("");
                                    vcObj.put("", newVcrdArr);
                                    datObj1.remove("");
                                    datObj1.put("", vcObj);
                                    newDataArr.put(m, datObj1);
                                } catch (Exception e) {
                                    AgentLoggerFactory.getLogger().error("parse vc(videocall) exception", e);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AgentLoggerFactory.getLogger().error("parse e exception", e);
                }
                // The element is kept even when both blocks failed, so the output has the same
                // number of elements as the input.
                newT2DataArr.put(t2Obj);
            }

            thirdDataObj.remove("");
            thirdDataObj.put("", newT2DataArr);
            uploadDataObj.remove("");
            uploadDataObj.put("", thirdDataObj);
            return uploadDataObj.toString();
        } catch (Throwable e) {
            AgentLoggerFactory.getLogger().error("parse Upload data exception", e);
        }
        return null;
    }

    /**
     * Each opt helper turns a JSONException, such as a missing key or a wrong type, into a
     * default: "" for strings, 0 for numbers and false for booleans. A stored zero therefore
     * cannot be told apart from a missing key.
     */
    public static String optString(JSONObject obj, String key) {
        try {
            return obj.getString(key);
        } catch (JSONException e) {
            return "";
        }
    }

    public static long optLong(JSONObject obj, String key) {
        try {
            return obj.getLong(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static int optInt(JSONObject object, String key) {
        try {
            return object.getInt(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static double optDouble(JSONObject object, String key) {
        try {
            return object.getDouble(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    public static boolean optBoolean(JSONObject object, String key) {
        try {
            return object.getBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    public static float optFloat(JSONObject object, String key) {
        try {
            // Read as a double and narrowed, so very large values lose precision or become
            // infinity.
            return (float) object.getDouble(key);
        } catch (JSONException e) {
            return 0;
        }
    }

    /**
     * Returns "" rather than null when the key is absent, so callers cannot use a null check to
     * detect it.
     */
    public static Object optObject(JSONObject object, String key) {
        try {
            return object.get(key);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * Reads f1 as characters in the platform default charset and writes each one to a gzip stream
     * as UTF-8, one character at a time. Errors are printed, and both streams are closed in
     * finally.
     */
    public static void compressFile(String f1, String f2) {
        BufferedReader bufin = null;
        BufferedOutputStream bof = null;
        try {
            bufin = new BufferedReader(new InputStreamReader(new FileInputStream(f1)));
            bof = new BufferedOutputStream(new GZIPOutputStream(new FileOutputStream(f2)));
            int i = 0;
            while ((i = bufin.read()) != -1) {
                String s = (char) i + "";
                bof.write(s.getBytes("UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufin != null)
                    bufin.close();
                if (bof != null)
                    bof.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns "" unless isHarmonyOs is true. The property is read through reflection on the hidden
     * SystemProperties class, and any reflection failure also leaves "".
     */
    public static String getPlatformVersion() {
        String version = "";
        if (isHarmonyOs()) {
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method method = c.getDeclaredMethod("get", String.class);
                version = (String) method.invoke(c, "hw_sc.build.platform.version");
            } catch (Exception e) {
            }
        }
        return version;
    }

    /**
     * Reflectively calls a static getOsBrand and compares its result with "harmony". A missing
     * class or method, or any other failure, gives false.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * gzip(bais, baos) closes the GZIPOutputStream, which writes the gzip trailer, before
     * toByteArray runs. Reading the bytes earlier would give an incomplete stream.
     */
    public static byte[] gzip(byte[] data) throws Exception {
        byte[] b;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        gzip(bais, baos);
        b = baos.toByteArray();
        baos.flush();
        baos.close();
        bais.close();
        return b;
    }

    private static void gzip(InputStream is, OutputStream os) throws Exception {
        GZIPOutputStream gos = new GZIPOutputStream(os);
        byte[] buffer = new byte[1024];
        int count = 0;
        // Copies in 1024-byte chunks until read returns -1. An empty input still produces a valid
        // gzip header and trailer.
        while ((count = is.read(buffer, 0, 1024)) != -1) {
            gos.write(buffer, 0, count);
        }
        gos.flush();
        gos.close();
    }

    /**
     * Input that is not gzip makes GZIPInputStream throw, and the exception propagates to the
     * caller.
     */
    public static byte[] gunzip(byte[] data) throws Exception {
        byte[] b = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        gunzip(bais, baos);
        b = baos.toByteArray();
        baos.flush();
        baos.close();
        bais.close();
        return b;
    }

    private static void gunzip(InputStream is, OutputStream os)
            throws Exception {
        GZIPInputStream gis = new GZIPInputStream(is);
        byte[] buffer = new byte[1024];
        int count = 0;
        while ((count = gis.read(buffer, 0, 1024)) != -1) {
            os.write(buffer, 0, count);
        }
        gis.close();
    }

    /**
     * Only the first match of the pattern is looked up, but replaceAll treats the match as a regex
     * and replaces every occurrence. The string comes back unchanged when nothing matches, maps is
     * null or no single key owns the match.
     */
    public static String replaceWithMapping(String str, Map<String, List<String>> maps) {
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(str);
        String findStr = "";
        if (m.find()) {
            findStr = m.group();
        }
        if (findStr == null || "".equals(findStr) || maps == null)
            return str;
        String findKey = findKeyByValue(maps, findStr);
        if (findKey == null || "".equals(findKey))
            return str;
        return str.replaceAll(findStr, findKey);
    }

    /**
     * A key is returned only when exactly one key's list contains the value. For example, with
     * {"a":["x"], "b":["x","y"]}, "y" gives "b" but "x" gives "" because two keys match.
     */
    public static String findKeyByValue(Map<String, List<String>> map, String value) {
        String key = "";
        List<String> keys = new ArrayList<>();
        if (map != null) {
            for (String mapKey : map.keySet()) {
                List<String> values = map.get(mapKey);
                if (values != null && values.size() > 0 && values.contains(value)) {
                    keys.add(mapKey);
                }
            }
        }
        if (keys.size() == 1)
            key = keys.get(0);
        return key;
    }

    public static int getPrimaryUrlType(String url) {
        if (StringUtils.isEmpty((CharSequence) url))
            return 1;
        if (url.startsWith("https://"))
            return 2;
        return 1;
    }

    /**
     * Same pattern with 3 and 4: 3 for an empty URL, 4 when either prefix matches, otherwise 3.
     */
    public static int getSecondaryUrlType(String url) {
        if (StringUtils.isEmpty((CharSequence) url))
            return 3;
        if (url.startsWith("https://") || url.startsWith(""))
            return 4;
        return 3;
    }

    /**
     * Same pattern with 5 and 6.
     */
    public static int getTertiaryUrlType(String url) {
        if (StringUtils.isEmpty((CharSequence) url))
            return 5;
        if (url.startsWith("https://") || url.startsWith(""))
            return 6;
        return 5;
    }

    /**
     * Each put helper uses commit, which writes synchronously on the calling thread; the success
     * flag it returns is ignored.
     */
    public static void putIntPref(Context context, String name, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getIntPref(Context context, String name, String key) {
        // A missing key reads as -1, which cannot be told apart from a stored -1.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, -1);
    }

    public static void putLongPref(Context context, String name, String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
    }


    public static long getLongPref(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getLong(key, -1L);
    }

    public static void putBooleanPref(Context context, String name, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBooleanPref(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void putStringPref(Context context, String name, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getStringPref(Context context, String name, String key) {
        // A missing key returns the four-letter string "null", not a Java null.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "null");
    }

    /**
     * Writes to logcat under the "NetLog" tag only while AgentManager's netLogEnabled flag is set;
     * logError does the same at error level.
     */
    public static void logInfo(String s) {
        if (!AgentManager.getInstance().netLogEnabled.get()) {
            return;
        }
        android.util.Log.i("NetLog", s);
    }

    public static void logError(String s) {
        if (!AgentManager.getInstance().netLogEnabled.get()) {
            return;
        }
        android.util.Log.e("NetLog", s);
    }

    /**
     * A null packet or null payload gives false without calling the checker; otherwise the result
     * comes from PrimaryDataChecker.
     */
    public static boolean checkPrimaryData(DataPacket data) {
        if (hasData(data))
            return PrimaryDataChecker.check(data.getData());
        return false;
    }

    public static boolean checkSecondaryData(DataPacket data) {
        if (hasData(data))
            return SecondaryDataChecker.check(data.getData());
        return false;
    }

    private static boolean hasData(DataPacket data) {
        return !(data == null || data.getData() == null);
    }

    /**
     * Translates listed codes and passes any other value through unchanged, for example 401 to
     * 40401 and 999 to 999. Both -110 and 100 map to 40100.
     */
    public static int mapErrorCode(int preCode) {
        switch (preCode) {
            case 0:
                return 0;
            case 1:
                return 40001;
            case 8:
                return 30008;
            case -110:
                return 40100;
            case 100:
                return 40100;
            case 200:
                return 40200;
            case 300:
                return 40300;
            case 400:
                return 40400;
            case 401:
                return 40401;
            case 402:
                return 40402;
            case 403:
                return 40403;
            case -1004:
                return 41004;
            case -1007:
                return 41007;
            case 5:
                return 30005;
            case -1010:
                return 41010;
        }
        return preCode;
    }

    /**
     * 0 gives 200; 100–104 give 610–614; 110, 111 and 113 give 615–617; 653, 700–704 and 751–765
     * map to themselves. Anything else, such as 42, returns defaultCode.
     */
    public static int mapStatusCode(int preCode, int defaultCode) {
        switch (preCode) {
            case 0:
                return 200;
            case 100:
                return 610;
            case 101:
                return 611;
            case 102:
                return 612;
            case 103:
                return 613;
            case 104:
                return 614;
            case 110:
                return 615;
            case 111:
                return 616;
            case 113:
                return 617;
            case 653:
                return 653;
            case 700:
                return 700;
            case 701:
                return 701;
            case 702:
                return 702;
            case 703:
                return 703;
            case 704:
                return 704;
            case 751:
                return 751;
            case 752:
                return 752;
            case 753:
                return 753;
            case 754:
                return 754;
            case 755:
                return 755;
            case 756:
                return 756;
            case 757:
                return 757;
            case 758:
                return 758;
            case 759:
                return 759;
            case 760:
                return 760;
            case 761:
                return 761;
            case 762:
                return 762;
            case 763:
                return 763;
            case 764:
                return 764;
            case 765:
                return 765;
            default:
                return defaultCode;
        }
    }

    /**
     * Covers inputs -16 through 6. Negative values map into the 21000s and 0–6 into the 20000s,
     * for example -4 to 21001 and 4 to 20001. Any other input gives 691.
     */
    public static int mapNetworkErrorCode(int iRet) {

        int resultCode = 0;
        switch (iRet) {
            case -16:
                resultCode = 21014;
                break;
            case -15:
                resultCode = 21012;
                break;
            case -14:
                resultCode = 21006;
                break;
            case -13:
                resultCode = 21005;
                break;
            case -12:
                resultCode = 21002;
                break;
            case -11:
                resultCode = 21004;
                break;
            case -10:
                resultCode = 21016;
                break;
            case -9:
                resultCode = 21010;
                break;
            case -8:
                resultCode = 21011;
                break;
            case -7:
                resultCode = 21008;
                break;
            case -6:
                resultCode = 21003;
                break;
            case -5:
                resultCode = 21009;
                break;
            case -4:
                resultCode = 21001;
                break;
            case -3:
                resultCode = 21015;
                break;
            case -2:
                resultCode = 21007;
                break;
            case -1:
                resultCode = 21013;
                break;
            case 0:
                resultCode = 20006;
                break;
            case 1:
                resultCode = 20002;
                break;
            case 2:
                resultCode = 20003;
                break;
            case 3:
                resultCode = 20007;
                break;
            case 4:
                resultCode = 20001;
                break;
            case 5:
                resultCode = 20004;
                break;
            case 6:
                resultCode = 20005;
                break;
            default:
                resultCode = 691;
                break;
        }

        return resultCode;
    }
}
