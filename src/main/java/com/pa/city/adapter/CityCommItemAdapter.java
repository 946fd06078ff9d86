/*
 * Fills the area grid of one group. Each cell shows an area name, and the first cell can also show
 * a location icon. When a cell width is known, a name that would wrap is shrunk from 14sp to 10sp.
 * On click, the cell builds an AreaTypeBean from the area's code, name and type and passes it to
 * the host CommHospitalCityActivity as an OK result. setAvailableWidth and setShowLocation must be
 * called before the adapter is attached, because they are only read at bind time.
 */
package com.pa.city.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.city.CommHospitalCityActivity;
import com.pa.city.R;
import com.pa.city.R2;
import com.pa.city.constants.AreaTypes;
import com.pa.health.lib.common.bean.city.AreaTypeBean;
import com.pa.health.lib.common.bean.city.CommCityEntity;
import com.pa.health.lib.common.bean.city.CounProvCity;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.TextLayoutUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class CityCommItemAdapter extends BaseRecyclerAdapter<CommCityEntity> {
    /**
     * A value of 0 means no width was given, and then the line-count fitting is skipped.
     */
    int itemWidth;
    private CityCommViewHolder currentHolder;
    boolean showLocationIcon;
    public CityCommItemAdapter(Activity activity, List<CommCityEntity> areaList) {
        super(activity);
        // The caller's list object itself is kept, so later changes to areaList show up here.
        this.items = areaList;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        currentHolder = new CityCommViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.city_adapter_city_inner_view_item, parent, false));
        return currentHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    public void setAvailableWidth(int totalwidth) {
        // Five 10dp gaps are used: two edges plus three between four columns. For example, at a 3x
        // density 10dp is 30px, so 1080px gives (1080 - 150) / 4 = 232 after integer division.
        this.itemWidth = (totalwidth - DensityUtil.dp2px(activity, 10) * 5) / 4;
    }

    public void setShowLocation(boolean isShowLocation) {
        this.showLocationIcon = isShowLocation;
    }

    class CityCommViewHolder extends BaseViewHolder<CommCityEntity> {
        @BindView(R2.id.tv_item_city)
        TextView tv_item_city;
        @BindView(R2.id.ic_location)
        ImageView ic_location;
        protected Activity activity;

        CityCommViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            activity = (Activity) itemView.getContext();
            // Each cell gets its own stroked background, built from a white fill, a grey stroke, a
            // width of 1 and a 4dp value.
            GradientDrawable gradientDrawable = ShapeUtils.createStrokeDrawable(Color.parseColor("#FFFFFF"), Color.parseColor("#CCCCCC"), 1, DensityUtil.dp2px(activity, 4));
            itemView.setBackgroundDrawable(gradientDrawable);
        }


        @Override
        protected void bindData(BaseViewHolder holder, CommCityEntity data, int position) {
            super.bindData(holder, data, position);
            if (data == null) {
                return;
            }

            // The icon can only appear on the first cell, and only when showLocationIcon is set.
            if (position == 0 && showLocationIcon) {
                ic_location.setVisibility(View.VISIBLE);
            } else {
                ic_location.setVisibility(View.GONE);
            }
            // The size is reset to 14sp on each bind because a recycled holder may still have 10sp
            // from an earlier name.
            tv_item_city.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv_item_city.setText(!TextUtils.isEmpty(data.getAreaName()) ? data.getAreaName() : "");
            // An empty name clears any earlier click listener and returns here, before the click
            // listener below is set.
            if (itemWidth > 0) {
                if (TextUtils.isEmpty(data.getAreaName())) {
                    itemView.setOnClickListener(null);
                    return;
                }
                // 2dp is taken off the cell width, and another 14dp when the icon shows. At 3x
                // density, 232px becomes 226px, or 184px with the icon.
                int textWidth = itemWidth - DensityUtil.dp2px(CityCommItemAdapter.this.activity, 2);
                if (ic_location.getVisibility() == View.VISIBLE) {
                    textWidth -= DensityUtil.dp2px(CityCommItemAdapter.this.activity, 14);
                }
                // If the name needs more than one line at that width, the smaller 10sp size is
                // used.
                int i = TextLayoutUtil.countLines(tv_item_city, textWidth, data.getAreaName());
                if (i > 1) {
                    tv_item_city.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                } else {
                    tv_item_city.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
                tv_item_city.setText(data.getAreaName());
            }
            // When itemWidth is 0, the empty-name check above is skipped, so cells with empty
            // names still get this listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CityCommItemAdapter.class);
                    StatisticsInitializer.trackClick("Doctor_List_city_choose", "Doctor_List_city_choose");

                    // On any other host, a click only records the tracking events.
                    if (activity instanceof CommHospitalCityActivity) {//到达选择城市
                        CommHospitalCityActivity cacheActivity2 = (CommHospitalCityActivity) activity;
                        AreaTypeBean areaTypeBean = new AreaTypeBean();
                        CounProvCity resultBean = new CounProvCity();
                        resultBean.setSelectedCode(data.getAreaCode());
                        resultBean.setSelectedName(data.getAreaName());
                        // The area type is compared with the AreaTypes codes, and only the
                        // matching level's code and name are filled in. An unknown type still sets
                        // the selected code and name.
                        if (TextUtils.equals(data.getAreaType(), AreaTypes.countryType)) {
                            resultBean.setCountryName(data.getAreaName());
                            resultBean.setCountryCode(data.getAreaCode());
                        }
                        if (TextUtils.equals(data.getAreaType(), AreaTypes.provinceType)) {
                            resultBean.setProvinceCode(data.getAreaCode());
                            resultBean.setProvinceName(data.getAreaName());
                        }
                        if (TextUtils.equals(data.getAreaType(), AreaTypes.cityType)) {
                            resultBean.setCityCode(data.getAreaCode());
                            resultBean.setCityName(data.getAreaName());
                        }
                        areaTypeBean.setCounProvCity(resultBean);
                        areaTypeBean.setAreaType(data.getAreaType());
                        // The whole selection goes to the activity in one call as an OK result.
                        cacheActivity2.setCustomResult(areaTypeBean, Activity.RESULT_OK);
                    }
                }
            });
        }


    }


}
