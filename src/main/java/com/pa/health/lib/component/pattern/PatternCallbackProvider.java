/*
 * Callback contract notified at each stage of setting, verifying, resetting, cancelling or
 * clearing a gesture pattern; every callback except the set-finished one receives a Context.
 */
package com.pa.health.lib.component.pattern;

import android.content.Context;

import com.pa.health.lib.component.BaseProvider;

public interface PatternCallbackProvider extends BaseProvider {

    void onPatternStart(Context context);

    void onPatternCreated(Context context);

    /**
     * 设置完成 设置或验证通过
     */
    void onPatternSetFinished();

    void onPatternSuccess(Context context);

    void onPatternReset(Context context);

    void onPatternError(Context context);

    void onPatternCancel(Context context);

    void onPatternClear(Context context);
}
