/*
 * Provider contract through which other modules read health data grouped by business type and
 * trigger refreshes, the credit page and messages.
 */
package com.cylevo.healthmoudle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.health.sp.HealthBusinessTypeEnum;
import com.pa.health.lib.component.BaseProvider;
import com.cylevo.bean.HealthDataItemBean;
import com.cylevo.healthmoudle.opencredit.OpenCreditListener;

import java.util.List;
import java.util.Map;

public interface HealthCallbackProvider extends BaseProvider {
    /**
     * 查询健康数据
     */
    Map<HealthBusinessTypeEnum, List<HealthDataItemBean>> queryHealthData(HealthBusinessTypeEnum... healthBusinessType);

    /**
     * 刷新数据
     */
    void refresh();

    /**
     * The annotations require activity and event to be non-null, while params and listener may be
     * null.
     */
    void openCreditPage(@NonNull FragmentActivity activity,
                        @NonNull String event,
                        @Nullable String params,
                        @Nullable OpenCreditListener listener);

    void showMessage(String content);
}
