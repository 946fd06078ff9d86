/*
 * Owns one legacy Camera plus flags for preview and torch. Every method is synchronized, so the
 * camera thread and the main thread see the same state. The expected order is openDriver,
 * startPreview, repeated requestPreviewFrame, stopPreview, then closeDriver. The methods other
 * than openDriver do nothing when no camera is open.
 */
package com.pa.health.scan.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 相机: 打开/关闭、预览、闪光灯、取单帧预览数据
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private Camera camera;
    private boolean previewing;
    private boolean torchOn;

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * 打开后置相机并绑定预览画面
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open() returns null on a device without a back-facing camera. The 90-degree
            // display rotation suits a portrait screen.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No camera");
            }
            camera.setDisplayOrientation(90);
        }
        // The preview holder is attached on every call, even when the camera was already open.
        camera.setPreviewDisplay(holder);
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            // Both flags are reset so that startPreview and setTorch behave correctly on the next
            // opened camera.
            previewing = false;
            torchOn = false;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous focus is set only when supported; otherwise the default mode stays and
            // taps rely on autoFocus.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clearing the one-shot callback stops a pending frame from being delivered after the
            // preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 对焦一次(点击屏幕时)
     */
    public synchronized void autoFocus() {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(null);
            } catch (RuntimeException e) {
                // 对焦失败不影响扫描
            }
        }
    }

    public synchronized boolean isTorchOn() {
        return torchOn;
    }

    public synchronized void setTorch(boolean newSetting) {
        // No camera, or a request for the current setting, leaves everything unchanged.
        if (camera == null || newSetting == torchOn) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = newSetting ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // torchOn changes only when the mode is supported and applied, so isTorchOn matches what
        // was set on the camera.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            torchOn = newSetting;
        }
    }

    /**
     * 请求下一帧预览数据, 通过 callback 返回
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            // A one-shot callback delivers a single frame, so the caller must request again for
            // each further frame.
            camera.setOneShotPreviewCallback(callback);
        }
    }
}
