/*
 * Actions the walk screen hands to its step controller: teardown, sync results, floor button,
 * reminder switch-off and permission requests.
 */
package com.health.task.walk;

import com.pa.health.lib.common.event.StepWXSuccessEvent;

public interface WalkStepController {

    void cleanup();

    void onEventMainThread(StepWXSuccessEvent event);

    void onFloorAction();

    void onStepSwitchOff();

    void onPermissionRequired();
}
