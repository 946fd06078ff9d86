/*
 * One page of blood pressure history: page counters, next and previous flags, and the list of
 * readings. Each reading can turn its measuring-method code into a localized label.
 */
package com.health.bean;

import android.content.Context;
import android.text.TextUtils;

import com.health.R;

import java.io.Serializable;
import java.util.List;

public class BloodPressureHistoryBean implements Serializable {
    private static final long serialVersionUID = 1235507906559941199L;
    public int pageNo;// 当前页
    public int pageSize;// 页面大小
    public int totalPages;// 总页数
    public int totalRows;// 总行数
    public boolean hasNextPage;
    public int nextPageNo;
    public boolean hasPreviousPage;
    public int previousPageNo;
    public List<BloodPressureItemBean> data;

    public static class BloodPressureItemBean implements Serializable {
        private static final long serialVersionUID = 9170813030529317908L;

        public String taskDevice; // 测量方式
        public String measureDate; // 测量日期
        public String measureTime; // 测量时间
        public String diastolic; // 舒张压
        public String systolic; // 收缩压
        public String pulse; // 脉率
        public String pulseUnit; // 脉率单位
        public String showReportUrlFlag; // 是否显示血压评估报告的入口
        public String reportCreateTime; // 评估报告生成时间
        public String unit;// 单位

        public String getTaskDeviceString(Context context) {
            int resId;
            // A Context is needed to resolve string resources, so without one the method returns
            // "".
            if (context == null) {
                return "";
            }
            // Only the exact text "3" selects the record label, the same code the three-argument
            // BloodPressureRecordBean constructor stores. Any other value, including null, falls
            // through to the device label.
            if (TextUtils.equals(String.valueOf(3), taskDevice)) {
                resId = R.string.health_blood_pressure_device_record;
            } else {
                resId = R.string.health_blood_pressure_device;
            }
            return context.getString(resId);
        }
    }
}
