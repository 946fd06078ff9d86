package com.pa.health.host;

import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric creates a new Application for every test but keeps the classes' static state within
 * its sandbox; on a phone each start of the app is a new process. Before each Application is set up,
 * this drops the static state that the app expects to begin empty (the EventBus that the Application
 * registers its subscribers on, ARouter's init and route tables, Glide's view tag and display size, AppPrefs'
 * cached preferences, the request throttle's and the navigation guard's last times, ButterKnife's click gate, the points float ball, the online-service chat's client and listeners), and
 * starts the backend stand-in that the app is pointed at, anew for each test.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // through the sandbox's class loader, which holds the app's and the tests' classes
        ClassLoader sandbox = Thread.currentThread().getContextClassLoader();
        try {
            Field bus = Class.forName("de.greenrobot.event.EventBus", true, sandbox).getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            // ARouter starts again (its init reads the route tables and binds itself to the new Application)
            for (String[] flag : new String[][]{{"launcher.ARouter", "hasInit"}, {"launcher._ARouter", "hasInit"},
                    {"core.InterceptorServiceImpl", "interceptorHasInit"}}) {
                Field f = Class.forName("com.alibaba.android.arouter." + flag[0], true, sandbox).getDeclaredField(flag[1]);
                f.setAccessible(true);
                f.set(null, false);
            }
            // Glide takes the app's view tag id once per process (PAHApplication.initImageLoader)
            Field tag = Class.forName("com.bumptech.glide.request.target.ViewTarget", true, sandbox).getDeclaredField("isTagUsedAtLeastOnce");
            tag.setAccessible(true);
            tag.set(null, false);
            // and measures the display once per process, for the images of views that wrap their content
            Field display = Class.forName("com.bumptech.glide.request.target.ViewTarget$SizeDeterminer", true, sandbox).getDeclaredField("maxDisplayLength");
            display.setAccessible(true);
            display.set(null, null);
            // the stored settings are read again from the new Application's files (AppPrefs keeps the old ones)
            for (String name : new String[]{"cachedPrefs", "cachedEncryptedPrefs"}) {
                Field f = Class.forName("com.health.sp.AppPrefs", true, sandbox).getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
            // the upload queue (UploadFileService) is bound again by the new Application's first upload
            Class<?> uploads = Class.forName("com.pa.uploadfile.client.UploadClient", true, sandbox);
            Field queue = uploads.getDeclaredField("queue");
            queue.setAccessible(true);
            queue.set(null, null);
            Field waiting = uploads.getDeclaredField("waiting");
            waiting.setAccessible(true);
            ((java.util.List<?>) waiting.get(null)).clear();
            // the app's request throttle keeps the last request's time of the old process' clock
            Field guard = Class.forName("com.cylevo.util.RequestGuard", true, sandbox).getDeclaredField("lastTime");
            guard.setAccessible(true);
            guard.set(null, 0L);
            // so does the navigation's double-tap guard (opening the clauses to read)
            Field navGuard = Class.forName("com.pa.health.lib.component.ComponentUtil", true, sandbox).getDeclaredField("lastClickTime");
            navGuard.setAccessible(true);
            navGuard.set(null, 0L);
            // ButterKnife takes clicks again once its main-looper task runs; a test that ended right after a
            // click left it waiting in the old looper
            // (its static init needs the main looper, which the first test of a sandbox has not yet)
            if (Class.forName("android.os.Looper", true, sandbox).getMethod("getMainLooper").invoke(null) != null) {
                Field clicks = Class.forName("butterknife.internal.DebouncingOnClickListener", true, sandbox).getDeclaredField("enabled");
                clicks.setAccessible(true);
                clicks.set(null, true);
            }
            // the points float ball (one manager per process, with its window) and its flags and round times start empty
            for (String[] ball : new String[][]{{"FloatBallManager2", "instance", null}, {"flag.FloatBallFlags", "isFloatBallEnabled", "true"},
                    {"flag.FloatBallFlags", "isFloatBallShowing", "false"}, {"flag.FloatBallFlags", "isGainPointsRequesting", "false"},
                    {"util.FloatBallParams", "startTime", "0"}, {"util.FloatBallParams", "gainIntegralTime", "0"}, {"util.FloatBallParams", "requestTime", "0"}}) {
                Field f = Class.forName("com.pa.health.shortvedio.widget.floatball." + ball[0], true, sandbox).getDeclaredField(ball[1]);
                f.setAccessible(true);
                f.set(null, ball[2] == null ? null : f.getType() == boolean.class ? (Object) Boolean.valueOf(ball[2]) : (Object) Long.valueOf(ball[2]));
            }
            // the online-service chat connects again (its client bootstrap stays "active" until the robot page
            // closes) and its events reach none of the old process' pages
            Field ims = Class.forName("com.pa.onlineservice.robot.im.IMSClientBootstrap", true, sandbox).getDeclaredField("instance");
            ims.setAccessible(true);
            ims.set(null, null);
            Field chatListeners = Class.forName("com.pa.onlineservice.robot.event.CEventCenter", true, sandbox).getDeclaredField("LISTENERS");
            chatListeners.setAccessible(true);
            ((java.util.Map<?, ?>) chatListeners.get(null)).clear();
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse", true, sandbox).getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            Class<?> phone = Class.forName(Phone.class.getName(), true, sandbox);
            phone.getMethod("freshBackend").invoke(null);
            phone.getMethod("backend").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
