/*
 * Sends tracking events through the SensorsTracker singleton. The caller either supplies a ready
 * property builder, or passes an Agent and gets one filled with the agent's id and nickname.
 */
package com.cylevo.shortvideo.helper;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.cylevo.shortvideo.bean.Agent;

/**
 *
 * 统计相关
 */

public class AnalyticsHelper {

  /**
   * 添加信息
   */
  public static void track(String id, SensorsPropertiesBuilder data) {
    SensorsTracker.getInstance().track(id, data);
  }

  /**
   * 插入Agent信息
   */
  public static void trackAgent(String id, Agent agent) {
    SensorsTracker.getInstance().track(id, buildAgentProperties(agent));
  }

  /**
   * 创建Agent信息
   */
  public static SensorsPropertiesBuilder buildAgentProperties(Agent agent) {
    SensorsPropertiesBuilder data = new SensorsPropertiesBuilder();
    // A null agent still yields an empty builder, so trackAgent sends the event without author
    // properties instead of skipping it.
    if (agent != null) {
      data.putString("author_id", agent.getAgentId());
      data.putString("author_name", agent.getNick());
    }
    return data;
  }
}
