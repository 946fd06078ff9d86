/*
 * Service interface looked up through ARouter; goRobot receives six strings.
 */
package com.base.onlineservice;

import com.pa.health.lib.component.BaseProvider;

public interface RobotProvider extends BaseProvider {

    void goRobot(String or, String intelligent, String location, String entrayType, String robotCode, String robotRoleCode);
}
