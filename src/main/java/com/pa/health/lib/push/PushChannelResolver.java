/*
 * Maps the device manufacturer to the channel number that PushConfig.init compares with the
 * caller's channels. A manufacturer whose hash and name both match one of three entries gives 1, 2
 * or 3, and any other gives 0; 3 also needs MzSystemUtils.isBrandMeizu to agree, or 0 is returned.
 */
package com.pa.health.lib.push;

import android.content.Context;
import android.os.Build;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;

public class PushChannelResolver {
    public static int resolveChannel(Context context) {
        String manufacturer = Build.MANUFACTURER;
        // 按厂商名的哈希值与名称匹配
        int hashCode = manufacturer.hashCode();
        int index;
        // The hash code only narrows the candidate; equals confirms the name, since different
        // strings can share a hash.
        if (hashCode != -1675632421) {
            if (hashCode != 74224812) {
                if (hashCode == 2141820391 && manufacturer.equals("")) {
                    index = 0;
                } else {
                    index = -1;
                }
            } else if (manufacturer.equals("")) {
                index = 2;
            } else {
                index = -1;
            }
        } else if (manufacturer.equals("")) {
            index = 1;
        } else {
            index = -1;
        }
        switch (index) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                if (MzSystemUtils.isBrandMeizu(context)){	//判断是否为魅族手机
                    return 3;
                }
                return 0;
            default:
                return 0;
        }
    }
}
