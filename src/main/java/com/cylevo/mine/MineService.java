/*
 * Declares the profile area's account-summary, feedback and record-query requests. Each one
 * reports only through the BaseCallback passed in. Both record queries take a date range and a
 * page value, and the second also takes an apply type.
 */
package com.cylevo.mine;

import com.cylevo.callback.BaseCallback;

public interface MineService {

    void loadMineSummary(BaseCallback callback);

    void submitFeedback(String feedbackType, String mobile, String content,
                        BaseCallback callback);

    void queryRecords(String startDate, String endDate, int page,
                      BaseCallback callback);

    void queryRecordsByType(String startDate, String endDate, int page,
                            String applyType, BaseCallback callback);
}
