/*
 * Base fragment for the pattern-lock screens. It inflates the shared layout, configures a 3x3
 * PatternLockView once the activity exists, and turns each completed gesture into a
 * comma-separated string of dot ids passed to onPatternEntered. Subclasses override
 * onPatternEntered to check or store that string and report through the OnPatternCompleteListener
 * set by the hosting activity. showLoading3 puts the view into its error mode and shakes the tip
 * text. A Handler message one second later restores normal mode and calls hideLoading3, which
 * subclasses override to reset their own UI.
 */
package com.pa.health.patternlock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cylevo.app.BaseFragment;
import com.cylevo.util.DensityUtil;
import com.cylevo.view.PatternLockView;

import java.util.List;

public class BasePatternLockFragment extends BaseFragment implements PatternLockView.OnPatternListener {
    /**
     * 密码
     */
    protected String password;
    /**
     * Null until onActivityCreated runs; setupLockView, showLoading3 and the handler all check for
     * null before touching it.
     */
    PatternLockView lockView;
    /**
     * Along with screenHeight, filled by setupLockView from DensityUtil.getScreenSize; both are
     * zero before then.
     */
    protected int screenWidth;
    TextView tipsText;
    protected int screenHeight;
    protected OnPatternCompleteListener listener;

    public void setListener(OnPatternCompleteListener listener) {
        this.listener = listener;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not resolved against the
        // container.
        contentView = LayoutInflater.from(context).inflate(R.layout.lock_fragment_pattern_lock, null);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView, so a subclass overriding
        // onActivityCreated must call super before it uses tipsText or lockView.
        tipsText = contentView.findViewById(R.id.tv_tips);
        lockView = contentView.findViewById(R.id.patter_lock_view);
        setupLockView();
    }

    private void setupLockView() {
        if (lockView == null) {
            return;
        }

        lockView.setDotNormalShow(true);
        lockView.setEnableBigCircleBg(true);
        lockView.setLineDot(false);
        lockView.setDrawTriangle(false);

        // Index 0 is width and 1 is height; the unselected circle is 17.5% of the width, e.g. a
        // 1080 px wide screen gives (int) 189.0 = 189 px.
        screenWidth = DensityUtil.getScreenSize(getContext())[0];
        screenHeight = DensityUtil.getScreenSize(getContext())[1];
        lockView.setDotCircleNormalSize((int) (screenWidth * 0.175));
        lockView.setDotCount(3);
        lockView.setDotNormalSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_size));
        lockView.setDotSelectedSize((int) getResources().getDimension(R.dimen.pattern_lock_dot_selected_size));
        lockView.setPathWidth((int) getResources().getDimension(R.dimen.pattern_lock_path_width));
        // An aspect ratio of 1 keeps the dot grid square.
        lockView.setAspectRatioEnabled(true);
        lockView.setAspectRatio(1);
        lockView.setDotAnimationDuration(150);
        lockView.setPathEndAnimationDuration(100);
        lockView.setCorrectStateColor(getResources().getColor(R.color.primary));
        lockView.setCorrectStateBgColor(getResources().getColor(R.color.color_FFEFE5));
        lockView.setProgressStateColor(getResources().getColor(R.color.primary));
        lockView.setProgressStateBgColor(getResources().getColor(R.color.color_FFEFE5));
        lockView.setNormalStateColor(getResources().getColor(R.color.color_cccccc));
        lockView.setNormalStateBgColor(getResources().getColor(R.color.color_cccccc));
        lockView.setWrongStateColor(getResources().getColor(R.color.primary));
        lockView.setWrongStateBgColor(getResources().getColor(R.color.color_FFEFE5));
        lockView.setInStealthMode(false);
        lockView.setTactileFeedbackEnabled(true);
        lockView.setInputEnabled(true);
        lockView.addPatternLockListener(this);
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> pattern) {

    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onStarted() {
        // Starting a new gesture cancels a pending reset from showLoading3, so the error mode is
        // not cleared, and hideLoading3 is not called, while the user is drawing.
        handler.removeMessages(1);
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        // This local shadows the password field: the field holds the expected pattern, and this
        // builds the drawn one. Dots whose ids are 0, 3 and 6 give "0,3,6"; an empty pattern gives
        // an empty string.
        StringBuilder password = new StringBuilder();
        for (int i = 0; i < pattern.size(); i++) {
            if (i == 0) {
                password.append(pattern.get(i).getId());
            } else {
                password.append(",");
                password.append(pattern.get(i).getId());
            }
        }
        onPatternEntered(password.toString());
    }

    /**
     * Hook for subclasses; the base does nothing with the drawn string.
     */
    protected void onPatternEntered(String password) {

    }

    /**
     * 显示错误状态，1秒后复原
     */
    protected void showLoading3() {
        // Returns early if called before onActivityCreated has found the views.
        if (lockView == null) {
            return;
        }

        tipsText.setTextColor(getResources().getColor(R.color.primary));
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.lock_shake);
        tipsText.startAnimation(animation);

        // Per the method's doc comment, mode 2 is the error display that the handler's mode 0
        // undoes; message 1 is the one onStarted removes.
        lockView.setViewMode(2);
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    protected void hideLoading3() {
    }


    /**
     * Bound to the Looper of the thread that constructs the fragment. Each message restores normal
     * mode and calls hideLoading3 only if the view still exists; returning false lets
     * Handler.handleMessage run too.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (lockView != null) {
                lockView.setViewMode(0);
                hideLoading3();
            }
            return false;
        }
    });

    public interface OnPatternCompleteListener {
        /**
         * The first argument is a status code that PatternLockActivity.onComplete branches on, and
         * the string's meaning depends on that status.
         */
        void onComplete(int action, String password);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending reset, so hideLoading3 cannot run after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
