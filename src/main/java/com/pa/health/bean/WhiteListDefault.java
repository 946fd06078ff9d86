/*
 * Holds one fixed JSON text in a public static string and has no methods and no instance state.
 * Nothing in the class parses, checks or reads the text, so any code that uses it must decode the
 * JSON itself. Java serialization writes only instance fields, and an instance of this class has
 * none. Implementing Serializable therefore never carries the string with an object.
 */
package com.pa.health.bean;

import java.io.Serializable;

/**
 * The class acts only as a holder for the constant. An instance gives access to nothing beyond
 * what the static field already exposes.
 */
public class WhiteListDefault implements Serializable{

    /**
     * The concatenated text is a JSON array of 26 objects, each with the same three string keys:
     * authLevel, introduce and url. The \n breaks and escaped \" quotes make the result valid,
     * indented JSON. authLevel holds only "A" (20 entries) or "B" (6 entries). introduce is not
     * unique: one label appears four times and two others twice. One url value also appears twice,
     * so neither introduce nor url can serve as a unique key. Each url is a scheme plus host; some
     * add a port and one adds a path, and both http and https occur.
     */
    public static String whiteListString="[{\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"测试1\",\n" +
            "    \"url\":\"https://test-m.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"测试2\",\n" +
            "    \"url\":\"https://203.0.113.10:15443\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"健康告知\",\n" +
            "    \"url\":\"http://203.0.113.11:15080\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"三村辉公益\",\n" +
            "    \"url\":\"https://charity-cdn.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"B\",\n" +
            "    \"introduce\":\"智能问诊\",\n" +
            "    \"url\":\"https://mydoctor.valurise.com\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"B\",\n" +
            "    \"introduce\":\"我的问诊\",\n" +
            "    \"url\":\"https://healthweb.miaohealth.net\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"B\",\n" +
            "    \"introduce\":\"妙健康\",\n" +
            "    \"url\":\"https://plusmall.miaohealth.net\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"绿通服务\",\n" +
            "    \"url\":\"http://service.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"电子保单\",\n" +
            "    \"url\":\"http://policy-share.insurer-group.example:30111\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"电子发票\",\n" +
            "    \"url\":\"https://m.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"AI重疾\",\n" +
            "    \"url\":\"http://mobile.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"B\",\n" +
            "    \"introduce\":\"商城租租车\",\n" +
            "    \"url\":\"https://l.zuzuche.com/eVPZf\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"新一贷/车主贷\",\n" +
            "    \"url\":\"http://loan.insurer-group.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"银行精选\",\n" +
            "    \"url\":\"http://bank-static.insurer-group.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"健康钱包\",\n" +
            "    \"url\":\"http://wallet-core.insurer-corp.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"健康钱包\",\n" +
            "    \"url\":\"http://wallet.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"消费金融\",\n" +
            "    \"url\":\"http://m.finance.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"在线客服\",\n" +
            "    \"url\":\"http://talk-stg.insurer-group.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"好啦测评\",\n" +
            "    \"url\":\"http://www.ihaola.com.cn\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"弹福平台\",\n" +
            "    \"url\":\"http://benefits.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"活动\",\n" +
            "    \"url\":\"http://events.insurer-portal.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"活动\",\n" +
            "    \"url\":\"http://mobile.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"活动\",\n" +
            "    \"url\":\"http://m.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"A\",\n" +
            "    \"introduce\":\"活动\",\n" +
            "    \"url\":\"http://survey.insurer.example\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"B\",\n" +
            "    \"introduce\":\"直播\",\n" +
            "    \"url\":\"https://p.bokecc.com\"\n" +
            "  },\n" +
            "  {\n" +
            "    \"authLevel\":\"B\",\n" +
            "    \"introduce\":\"直播\",\n" +
            "    \"url\":\"http://mudu.tv\"\n" +
            "  }\n" +
            "]";

}
