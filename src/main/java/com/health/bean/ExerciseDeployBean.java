/*
 * Holds one exercise block as public fields: an image with its router, titles, corner text with
 * its colors, a list of buttons and a list of images. The block and each image carry their own
 * identify and login condition strings, and none of them is checked here.
 */
package com.health.bean;

import java.io.Serializable;
import java.util.List;

public class ExerciseDeployBean implements Serializable{
    public String imageUrl;
    public String imageRouter;

    public String title;
    public String subTitle;
    /**
     * The colors are strings, so any parse into a color value happens outside this bean.
     */
    public String cornTextColor;
    public String cornText;
    public String cornBackColor;

    public List<ExerciseDeployBtBean> buttonList;
    public String identifyCondition;
    public String loginCondition;
    public List<ImageBean> imageList;

    public static class ExerciseDeployBtBean implements Serializable{
        public String buttonText;
        public String router;
        public String buttonType;
    }

    public static class ImageBean implements Serializable{
        public String picUrl;
        public String identifyCondition;
        public String loginCondition;
        public String routerUrl;
    }
}
