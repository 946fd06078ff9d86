/*
 * Model interface that adds nothing to BaseModel; AdvertisingModelImpl implements it.
 */
package com.health.comm.operationposition;

import com.base.mvp.BaseModel;

public interface OperationPositionModel extends BaseModel {


}
