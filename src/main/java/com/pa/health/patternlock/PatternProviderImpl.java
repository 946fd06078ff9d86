/*
 * Entry point that other modules reach through ARouter at the annotated path. Each public method
 * opens the lock activity with its own action code: 2 for setting, 4 for verifying, 5 for
 * clearing.
 */
package com.pa.health.patternlock;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.lib.component.pattern.PatternProvider;

@Route(name = "手势密码模块暴露的接口", path = "/lockprovider/lock")
public class PatternProviderImpl implements PatternProvider {

    @Override
    public void openPatternSetting(Context context) {
        startLockActivity(context,2);
    }

    @Override
    public void openPatternVerify(Context context) {
        startLockActivity(context,4);
    }

    @Override
    public void clearPattern(Context context) {
        startLockActivity(context,5);
    }


    @Override
    public void init(Context context) {

    }

    public void startLockActivity(Context context, int actionType) {
        // Ignores a null context and any code outside 1 to 5, so 0 or 6 start nothing.
        if (null == context || !(actionType > 0 && actionType <= 5)) {
            return;
        }
        Intent intent = new Intent(context, PatternLockActivity.class);
        intent.putExtra("key_action", actionType);
        context.startActivity(intent);
    }
}
