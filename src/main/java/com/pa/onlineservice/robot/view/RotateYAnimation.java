/*
 * Flips a view around its vertical center line by 180 degrees using a 3D Camera, with an overshoot
 * so it swings slightly past the end and settles back.
 */
package com.pa.onlineservice.robot.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.Transformation;

public class RotateYAnimation extends Animation {
    Camera camera = new Camera();
    int centerX, centerY;
    private int deg = 180;
    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.centerX = width / 2;
        this.centerY = height / 2;
        // Setting the interpolator here replaces any set on the animation before it is
        // initialized.
        setInterpolator(new OvershootInterpolator());
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding onto the previous frame's.
        camera.save();
        //这里 开始设置镜头地位 注意和初始状态作区分
        camera.setLocation(0, 0, deg);
        camera.rotateY(interpolatedTime * deg);// 翻转180度
        camera.getMatrix(matrix);
        // 对图像进行平移居中
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
        camera.restore();
    }
}
