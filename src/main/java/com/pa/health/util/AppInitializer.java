/*
 * Process-wide singleton that owns a five-thread pool and a floor presenter built from the
 * application instance. Work submitted through it runs on pool threads. loadFloors waits briefly
 * on the presenter's monitor while the initialized flag is false, then hands the presenter's floor
 * list to a callback. initInThread times a two-second sleep and logs the elapsed milliseconds.
 */
package com.pa.health.util;

import android.app.Application;

import com.pa.health.PAHApplication;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.floor.FloorContract;
import com.pa.health.template.floor.FloorPresenterImpl;
import com.cylevo.util.LogUtil;
import com.dorlevo.encrypt.callback.EncryptCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppInitializer {

    /**
     * Volatile so that the double-checked locking in getInstance does not publish a partly
     * constructed object to another thread.
     */
    private static volatile AppInitializer instance;
    private ExecutorService executor;
    private volatile boolean initialized = false;
    private AtomicBoolean loading;

    private FloorContract.FloorPresenter templateProvider;
    private Application application;


    //加密回调（空实现）
    private EncryptCallback encryptCallback = new EncryptCallback() {
        @Override
        public void onKeysReady(Map<String, String> keys) {
        
        }

        @Override
        public void onError(String errorMessage) {

        }


    };
    private AppInitializer() {
        executor = Executors.newFixedThreadPool(5);
        loading = new AtomicBoolean(false);
        // PAHApplication.getInstance() must already be set when the singleton is first created,
        // because the presenter is built from it here.
        application = PAHApplication.getInstance();
        templateProvider = new FloorPresenterImpl(application, null);

    }

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    public FloorContract.FloorPresenter getTemplateProvider() {
        return templateProvider;
    }


    /**
     * The callback runs on a pool thread, not the caller's thread. A null callback still costs the
     * wait but receives nothing.
     */
    public void loadFloors(FloorCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (templateProvider) {
                    if (!initialized) {
                        try {
                            // Bounded wait of 1000 ms on the presenter's monitor. After a notify,
                            // a timeout or a caught interrupt, execution falls through and reads
                            // whatever floors the presenter holds.
                            templateProvider.wait(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (callback != null) {
                    callback.onFloorsLoaded(templateProvider.getFloors());
                }

            }
        });
    }

    public void initInThread(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Measures how long the sleep really took, so the logged value is normally at
                // least about 2000 ms.
                long start = System.currentTimeMillis();
                try {
                    TimeUnit.MILLISECONDS.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                long useTime = System.currentTimeMillis() - start;
                LogUtil.d("test_boot_tag", "PAHApplication InitInThread : "+ useTime);
            }
        });
    }

    public interface FloorCallback {
        void onFloorsLoaded(List<FloorModule> floors);
    }
}
