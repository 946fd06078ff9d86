/*
 * Runs a QR scan loop. The camera opens once the preview surface exists, and preview frames are
 * requested one at a time. Each frame is decoded on a background HandlerThread, and then either
 * the result or the next frame request is posted back on the main thread. The page must call
 * onCreate before frames arrive, onResume to start, onPause to release the camera, and onDestroy
 * to stop the decode thread. hasSurface records whether the surface exists, and resultHandled
 * records whether a result was accepted; together they decide whether the camera opens now or
 * later and whether further decodes are ignored.
 */
package com.pa.health.scan;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.pa.health.scan.camera.CameraManager;
import com.pa.health.scan.decode.QrDecoder;
import com.pa.health.scan.view.ViewfinderView;

/**
 * 扫码流程: 相机预览, 逐帧解码 (后台线程), 解码成功后提示音并交给 CaptureCallback。
 * 随页面生命周期调用 onCreate/onResume/onPause/onDestroy。
 */
@SuppressWarnings("deprecation")
public class ScanHandler implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String TAG = "ScanHandler";

    private final SurfaceView surfaceView;
    private final ViewfinderView viewfinderView;
    private final CameraManager cameraManager = new CameraManager();
    private final BeepManager beepManager;
    private final LightSensorListener lightSensorListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private CaptureCallback resultCallback;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to open the camera at
     * once or to wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Set once the callback accepts a result; handleDecode then ignores later decodes until
     * onResume clears it.
     */
    private boolean resultHandled;

    public ScanHandler(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView) {
        this.surfaceView = surfaceView;
        this.viewfinderView = viewfinderView;
        this.beepManager = new BeepManager(activity);
        this.lightSensorListener = new LightSensorListener(activity);
    }

    public void setResultCallback(CaptureCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setPlayBeep(boolean playBeep) {
        beepManager.setPlayBeep(playBeep);
    }

    public LightSensorListener getLightSensorListener() {
        return lightSensorListener;
    }

    public boolean isTorchOn() {
        return cameraManager.isTorchOn();
    }

    public void setTorch(boolean newSetting) {
        cameraManager.setTorch(newSetting);
    }

    /**
     * decodeHandler must exist before frames arrive: onPreviewFrame drops a frame while it is null
     * and requests no new one, so the loop would not continue.
     */
    public void onCreate() {
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    public void onResume() {
        beepManager.updatePreferences();
        // Cleared so a page that is resumed after an accepted result scans again.
        resultHandled = false;
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            // Without a surface yet, the camera is opened later from surfaceCreated.
            holder.addCallback(this);
        }
    }

    public void onPause() {
        lightSensorListener.stop();
        cameraManager.stopPreview();
        // closeDriver also resets the preview and torch flags, so the next initCamera starts from
        // a fresh camera.
        cameraManager.closeDriver();
        // The callback is removed only if the surface never appeared, so the next onResume does
        // not register it twice.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
    }

    public void onDestroy() {
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
        }
        // Drops result runnables still queued, so handleDecode and frame requests do not run after
        // destroy.
        mainHandler.removeCallbacksAndMessages(null);
        beepManager.close();
    }

    /**
     * 点击屏幕时重新对焦
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            cameraManager.autoFocus();
        }
        // Returns false, so the touch is not reported as consumed by this handler.
        return false;
    }

    private void initCamera(SurfaceHolder holder) {
        // Guards against opening twice when both onResume and surfaceCreated reach this method.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
        } catch (Exception e) {
            // 没有相机或没有相机权限: 仍可从相册选图
            Log.w(TAG, "open camera failed", e);
            // Releases a camera that opened but failed at setPreviewDisplay, leaving cameraManager
            // closed.
            cameraManager.closeDriver();
            return;
        }
        cameraManager.startPreview();
        lightSensorListener.start(cameraManager);
        if (viewfinderView != null) {
            viewfinderView.drawViewfinder();
        }
        // Starts the loop with one one-shot frame; the next is requested only after that decode
        // finishes, so frames never pile up on the decode thread.
        cameraManager.requestPreviewFrame(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The local copy means the null check and the post use the same handler even if onDestroy
        // clears the field.
        Handler handler = decodeHandler;
        if (handler == null || camera == null) {
            return;
        }
        // The frame is decoded with the camera's current preview size as its width and height.
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        handler.post(new Runnable() {
            @Override
            public void run() {
                final String text = QrDecoder.decodeYuv(data, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Null means no QR code in this frame, so another frame is requested.
                        if (text != null) {
                            handleDecode(text);
                        } else {
                            cameraManager.requestPreviewFrame(ScanHandler.this);
                        }
                    }
                });
            }
        });
    }

    /**
     * 解码成功: 提示音/振动, 交给回调; 回调未处理时继续扫描下一帧
     */
    public void handleDecode(String text) {
        // Later decodes are ignored once a result has been accepted.
        if (resultHandled) {
            return;
        }
        beepManager.playBeepAndVibrate();
        // With no callback, or one returning false, scanning continues with the next frame.
        if (resultCallback != null && resultCallback.onResultCallback(text)) {
            resultHandled = true;
        } else {
            cameraManager.requestPreviewFrame(this);
        }
    }
}
