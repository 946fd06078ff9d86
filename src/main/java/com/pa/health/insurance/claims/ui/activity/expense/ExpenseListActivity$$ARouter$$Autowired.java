/*
 * Copies the int extra "tabPosition" from the launching intent into
 * ExpenseListActivity.tabPosition when ARouter injects the activity.
 */
package com.pa.health.insurance.claims.ui.activity.expense;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 功能：报销记录列表启动页面参数注入
 */

public class ExpenseListActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;
    
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExpenseListActivity ExpenseListActivity = (ExpenseListActivity) target;
        // The field's current value is the default, so a missing extra leaves tabPosition at its
        // initializer value of 0.
        ExpenseListActivity.tabPosition = ExpenseListActivity.getIntent().getIntExtra("tabPosition", ExpenseListActivity.tabPosition);
    }
}
