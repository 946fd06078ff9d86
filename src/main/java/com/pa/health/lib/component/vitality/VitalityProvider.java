/*
 * Provider contract with one operation: opening vitality for a given activity name.
 */
package com.pa.health.lib.component.vitality;

import com.pa.health.lib.component.BaseProvider;

public interface VitalityProvider extends BaseProvider {

    void openVitality(String activityName);
}
