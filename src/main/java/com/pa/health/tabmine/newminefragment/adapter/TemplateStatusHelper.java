/*
 * Decides which of three top-of-item status views a template item shows, based on its taskStatus,
 * commonStatus and topText strings. Only taskStatus "1" with a non-empty commonStatus can show
 * anything. With commonStatus "1", topText is shown as text, or the generic list status view is
 * shown when topText is empty. With commonStatus "2", topText is loaded as an image URL. Every
 * other combination hides all three views, so at most one view is visible after a call.
 */
package com.pa.health.tabmine.newminefragment.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.bean.DataBean;

/**
 * 模板状态通用处理类
 */
public class TemplateStatusHelper {

    /**
     * 处理顶部状态显示逻辑
     * @param itemData 模板数据
     * @param listStatus  迷你模板状态视图
     * @param topTextStatus 模板顶部文本
     * @param topIconStatus 模板顶部图标
     */
    public static void applyTopStatus(DataBean itemData, TextView listStatus, TextView topTextStatus, ImageView topIconStatus){
        // A null item returns without touching any view, so the views keep whatever visibility
        // they already had.
        if (itemData == null) {
            return;
        }
        //任务状态taskStatus为1 才处理顶部显示状态
        if (!TextUtils.isEmpty(itemData.getTaskStatus()) && !TextUtils.isEmpty(itemData.getCommonStatus()) && TextUtils.equals(itemData.getTaskStatus(),"1")){
            //commonStatus commonStatus字段值为1时，显示status文字，长度为限定为最长4个字符
            if (TextUtils.equals(itemData.getCommonStatus(), "1")) {
                if (TextUtils.isEmpty(itemData.getTopText())) {
                    //兜底策略 如果为空，默认显示通用状态
                    TemplateUtils.show(listStatus);
                    TemplateUtils.hide(topIconStatus);
                    TemplateUtils.hide(topTextStatus);
                } else {
                    //截取4个字段
                    String limit4Str = itemData.getTopText().length() > 4 ? itemData.getTopText().substring(0, 4) : itemData.getTopText();
                    topTextStatus.setText(limit4Str);
                    TemplateUtils.show(topTextStatus);
                    TemplateUtils.hide(topIconStatus);
                    TemplateUtils.hide(listStatus);
                }
            } else if (TextUtils.equals(itemData.getCommonStatus(), "2")) {
                //commonStatus字段值为2时，显示URL对应的图片
                if (!TextUtils.isEmpty(itemData.getTopText())) {
                    // topText is used as the image URL here, with template_bg as the placeholder.
                    ImageLoader.getInstance().loadPlaceholderImage(itemData.getTopText(), topIconStatus, R.drawable.template_bg);
                    TemplateUtils.show(topIconStatus);
                    TemplateUtils.hide(listStatus);
                    TemplateUtils.hide(topTextStatus);
                } else {
                    // Type "2" with no URL shows nothing, unlike type "1", which falls back to the
                    // list status view.
                    TemplateUtils.hide(listStatus);
                    TemplateUtils.hide(topIconStatus);
                    TemplateUtils.hide(topTextStatus);

                }
            } else {
                TemplateUtils.hide(listStatus);
                TemplateUtils.hide(topIconStatus);
                TemplateUtils.hide(topTextStatus);
            }

        }else {
            //不显示顶部小icon
            TemplateUtils.hide(listStatus);
            TemplateUtils.hide(topIconStatus);
            TemplateUtils.hide(topTextStatus);
        }
    }
}
