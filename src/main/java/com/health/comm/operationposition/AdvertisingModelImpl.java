/*
 * Binds a BaseApiClient to the TaskApiBase service; the OperationPositionModel it implements
 * declares no methods.
 */
package com.health.comm.operationposition;

import com.base.mvp.BaseApiClient;
import com.health.api.task.TaskApiBase;

public class AdvertisingModelImpl extends BaseApiClient<TaskApiBase> implements OperationPositionModel {

    public AdvertisingModelImpl() {
        super(TaskApiBase.class);
    }
}
