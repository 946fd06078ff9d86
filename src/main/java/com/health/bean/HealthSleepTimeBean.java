/*
 * Holds one day's sleep entry and maps its string codes to display values: isToday picks the text
 * color, and status, creditScore and bonusFlag pick the score label, bonus flag, icon and
 * background. Each helper compares with TextUtils.equals, so a null field falls into the default
 * branch.
 */
package com.health.bean;

import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.health.R;

import java.io.Serializable;

public class HealthSleepTimeBean implements Serializable {

    private static final long serialVersionUID = 101332763451537143L;

    public String sleepDate;
    public String isToday;
    public String status;
    public int creditScore;
    public String bonusFlag;

    /**
     * "1" gives black_dark and "2" gives primary; anything else, null included, gives gray_dark.
     */
    @ColorRes
    public int getTimeColor() {
        if (TextUtils.equals(isToday, "1")) {
            return R.color.black_dark;

        } else if (TextUtils.equals(isToday, "2")) {
            return R.color.primary;
        }
        return R.color.gray_dark;
    }

    /**
     * status为3且分数大于0时返回显示的分数，否则为null
     */
    public String getShowScore() {
        // Example: status "3" with creditScore 5 returns "+5". With a score of 0 or below, or with
        // any other status, it returns null.
        if (!TextUtils.equals(status, "3")) {
            return null;
        }
        if (creditScore > 0) {
            return "+" + creditScore;
        }
        return null;
    }

    public boolean isBonusFlag() {
        // True only for "2"; "1", null or any other text gives false.
        return TextUtils.equals(bonusFlag, "2");
    }

    @DrawableRes
    public int getImageResoureId() {
        // bonusFlag "1" picks the untagged icons and every other value, null included, picks the
        // tagged ones. Within each pair, status "3" picks the light icon and anything else the
        // gray one.
        if (TextUtils.equals(bonusFlag,"1")) {
            if (TextUtils.equals(status, "3")) {
                return R.mipmap.icon_time_sleep_light;
            } else {
                return R.mipmap.icon_time_sleep_gray;
            }
        } else {
            if (TextUtils.equals(status, "3")) {
                return R.mipmap.icon_time_sleep_light_tag;
            } else {
                return R.mipmap.icon_time_sleep_gray_tag;
            }
        }
    }

    @DrawableRes
    public int getBgResoureId() {
        // Only status "3" gets bg_sleep_time; null or any other value gets bg_sleep_time_no_ok.
        if (TextUtils.equals(status, "3")) {
            return R.drawable.bg_sleep_time;
        } else {
            return R.drawable.bg_sleep_time_no_ok;
        }
    }
}
