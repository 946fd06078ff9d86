/*
 * Holds integer codes for the kinds of chat message layout: left and right text, FAQ, product,
 * tips, head icon, Q&A, picture upload, text link, left picture and left media.
 */
package com.pa.onlineservice.robot.template;

import java.util.HashMap;
import java.util.Map;

public class RobotTemplateTypeMap {
        /**
         * Codes run from 0 to 10 with no gaps, so a new kind needs a distinct value such as 11.
         */
        public static final int TEMPLATE_TYPE_TEXT_LEFT = 0;
        public static final int TEMPLATE_TYPE_TEXT_RIGHT = 1;
        public static final int TEMPLATE_TYPE_FAQ = 2;
        public static final int TEMPLATE_TYPE_PRODUCT = 3;
        public static final int TEMPLATE_TYPE_TIPS = 4;
        public static final int TEMPLATE_TYPE_HEADICON = 5;
        public static final int TEMPLATE_TYPE_QA = 6;
        public static final int TEMPLATE_TYPE_PIC_UPLOAD  = 7;
        public static final int TEMPLATE_TYPE_TEXTLINK   = 8;
        public static final int TEMPLATE_TYPE_PIC_LEFT   = 9;
        public static final int TEMPLATE_TYPE_MEDIA_LEFT = 10;

        /***
         * 模板映射关系
         */
        private static final Map<Integer, Class> TEMPLATE_MAP = new HashMap<Integer, Class>();
}
