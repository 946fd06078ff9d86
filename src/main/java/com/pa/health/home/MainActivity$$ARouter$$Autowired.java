/*
 * Copies the "selectedIndex" and "openChannel" intent extras onto the MainActivity passed to
 * inject. When "selectedIndex" is absent, getIntExtra falls back to the activity's current
 * activeIndex, so the value stays unchanged.
 */
package com.pa.health.home;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        // The router's serialization service is looked up on each inject and stored in the field.
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MainActivity substitute = (MainActivity) target;
        substitute.activeIndex = substitute.getIntent().getIntExtra("selectedIndex", substitute.activeIndex);
        substitute.openChannel = substitute.getIntent().getStringExtra("openChannel");
    }
}
