/*
 * Opens the vitality screen for a given type by calling a VitalityProvider, which is looked up
 * through ARouter on first use and then cached in a static field.
 */
package com.pa.health.util.navigation;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.lib.component.ComponentBase;
import com.pa.health.lib.component.vitality.VitalityProvider;

public class VitalityNavigator extends ComponentBase {
    private static VitalityProvider vitalityProvider;

    private static final VitalityProvider getVitalityProvider() {
        if (vitalityProvider == null)
            vitalityProvider =  (VitalityProvider) ARouter.getInstance().build("/vitalityPath/vitalityGroup").navigation();
        return vitalityProvider;
    }

    public static void openVitalityGroup(String vitalityType) {
        getVitalityProvider().openVitality(vitalityType);
    }
}
