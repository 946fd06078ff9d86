/*
 * Supplies fixed privacy notice text through static getters: a title, a three-point content body
 * and the version string "2". Instances hold no state, so serializing one carries none of this
 * text.
 */
package com.pa.health.bean;

import java.io.Serializable;

public class PrivacyBean implements Serializable {

    private static String content = "1、我们会根据您使用服务的具体功能需要，收集用户信息。" +
            "并且严格遵循隐私政策收集、使用这些信息。\n" +
            "2、您可以在“我的”页面或相应的服务页管理您的个人信息。\n" +
            "3、我们会不断完善技术和安全管理，保护您的个人信息。";
    private static String version = "2";
    private static String title = "感谢您使用示例App，我们非常重视" +
            "您的个人信息和隐私保护。为了更好地保障您的个人权益，您在使用我们的产品前，希望您确认以下关于用户权限的说明：";

    private static final long serialVersionUID = 8622155174681108528L;

    public static String getTitle() {
        return title;
    }

    public static String getContent() {
        return content;
    }

    public static String getVersion() {
        return version;
    }
}
