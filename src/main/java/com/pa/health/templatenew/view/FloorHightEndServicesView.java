/*
 * Shows a high-end medical service block of one to three cards over a background image or
 * gradient, and routes taps on each card. setCardData chooses which card containers are visible
 * from the number of services and fills titles, subtitles and icons. It stores each card's router
 * and bean in fields, then rebuilds the click listeners from those fields. Views come from
 * onFinishInflate, so setCardData needs inflation done first. trackExposure reports exposure for
 * every non-null service in the last non-empty list given.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorItemBaseInfoBean;
import com.pa.health.templatenew.bean.HightEndServicesBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

/**
 * 描述:高端医疗健康服务
 */
public class FloorHightEndServicesView extends ConstraintLayout {
    /**
     * 上下文
     */
    private Context context;

    private RelativeLayout rlStraightCard;
    private RelativeLayout rlOutpatientAppointment;
    private RelativeLayout rlInternetHospital;
    private TextView tvStraightCard;
    private TextView tvStraightCardTips;
    private TextView tvOutpatientAppointment;
    private TextView tvOutpatientAppointmentTips;
    private TextView tvInternetHospital;
    private TextView tvInternetHospitalTips;
    private TextView tvInterestRightTips;
    private ImageView ivStraightCard;
    private ImageView ivOutpatientAppointment;
    private ImageView ivServiceBg;
    /**
     * Routers are read when a card is tapped. Like the info beans below, they are only ever
     * overwritten, never cleared, so a later call with fewer cards leaves the earlier values in
     * place.
     */
    private String straightCardRouter;
    private String outpatientRouter;
    private String internetHospitalRouter;
    private FloorItemBaseInfoBean straightCardInfo;
    private FloorItemBaseInfoBean outpatientInfo;
    private FloorItemBaseInfoBean internetHospitalInfo;
    /**
     * Last non-empty list passed to setCardData; trackExposure iterates it.
     */
    private List<HightEndServicesBean> cardServices;

    public FloorHightEndServicesView(Context context) {
        super(context);
        this.context = context;
    }

    public FloorHightEndServicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public FloorHightEndServicesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvStraightCard = findViewById(R.id.tv_straight_card);
        tvStraightCardTips = findViewById(R.id.tv_straight_card_tips);
        tvOutpatientAppointment = findViewById(R.id.tv_outpatient_appointment);
        tvOutpatientAppointmentTips = findViewById(R.id.tv_outpatient_appointment_tips);
        tvInternetHospital = findViewById(R.id.tv_internet_hospital);
        tvInternetHospitalTips = findViewById(R.id.tv_internet_hospital_tips);
        tvInterestRightTips = findViewById(R.id.tv_interest_one_right_tips);

        rlStraightCard = findViewById(R.id.rl_straight_card);
        rlOutpatientAppointment = findViewById(R.id.rl_outpatient_appointment);
        rlInternetHospital = findViewById(R.id.rl_internet_hospital);
        ivStraightCard = findViewById(R.id.iv_straight_card);
        ivOutpatientAppointment = findViewById(R.id.iv_outpatient_appointment);
        ivServiceBg = findViewById(R.id.iv_service_bg);
    }

    /**
     * 卡片数据
     *
     * @param cardServices 卡片列表数据
     * @param backImgUrl   背景图
     */
    public void setCardData(List<HightEndServicesBean> cardServices, String backImgUrl) {
        if (ListUtil.isEmpty(cardServices)) {
            return;
        }
        this.cardServices = cardServices;
        // One card: only the straight card remains, and the right-hand tip text is shown.
        if (cardServices.size() == 1) {
            //一个卡片
            tvInterestRightTips.setVisibility(VISIBLE);
            ivStraightCard.setVisibility(VISIBLE);
            rlOutpatientAppointment.setVisibility(GONE);
            rlInternetHospital.setVisibility(GONE);

            HightEndServicesBean straightCard = cardServices.get(0);
            // A null single card returns before the background and listeners are set.
            if (straightCard == null) {
                return;
            }
            // Stored so bindClickListeners can hand it to the straight card's listener.
            straightCardInfo = straightCard;
            //right tips
            tvInterestRightTips.setText(straightCard.getRightText());
            straightCardRouter = straightCard.getRouter();
            tvStraightCard.setText(straightCard.getMainTitle());
            tvStraightCardTips.setText(straightCard.getSubtitle());
            // An empty image URL falls back to the grey colour drawable, the same one used as the
            // placeholder while loading.
            if (!TextUtils.isEmpty(straightCard.getImgUrl())) {
                ImageLoader.newBuilder().load(straightCard.getImgUrl())
                        .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                        .into(ivStraightCard);
            } else {
                ivStraightCard.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
            }
        } else if (cardServices.size() == 2) {
            ivStraightCard.setVisibility(VISIBLE);
            rlOutpatientAppointment.setVisibility(VISIBLE);
            tvInterestRightTips.setVisibility(GONE);
            rlInternetHospital.setVisibility(GONE);
            HightEndServicesBean straightCard = cardServices.get(0);
            if (straightCard != null) {
                straightCardInfo = straightCard;
                //main title
                tvStraightCard.setText(straightCard.getMainTitle());
                //副标题提示
                tvStraightCardTips.setText(straightCard.getSubtitle());
                if (!TextUtils.isEmpty(straightCard.getImgUrl())) {
                    //icon
                    ImageLoader.newBuilder().load(straightCard.getImgUrl())
                            .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                            .into(ivStraightCard);
                } else {
                    ivStraightCard.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
                }
                //router
                straightCardRouter = straightCard.getRouter();
            }
            // The second entry always feeds the outpatient card, whichever layout is chosen.
            HightEndServicesBean outpatient = cardServices.get(1);
            //门诊预约
            if (outpatient != null) {
                outpatientInfo = outpatient;
                ivOutpatientAppointment.setVisibility(VISIBLE);
                //main title
                tvOutpatientAppointment.setText(outpatient.getMainTitle());
                //sub title
                tvOutpatientAppointmentTips.setText(outpatient.getSubtitle());
                //icon
                if (!TextUtils.isEmpty(outpatient.getImgUrl())) {
                    ImageLoader.newBuilder().load(outpatient.getImgUrl())
                            .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                            .into(ivOutpatientAppointment);
                } else {
                    ivOutpatientAppointment.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
                }
                outpatientRouter = outpatient.getRouter();
            }
        } else if (cardServices.size() == 3) {
            rlOutpatientAppointment.setVisibility(VISIBLE);
            rlInternetHospital.setVisibility(VISIBLE);
            tvInterestRightTips.setVisibility(GONE);
            HightEndServicesBean straightCard = cardServices.get(0);
            if (straightCard != null) {
                straightCardInfo = straightCard;
                //main title
                tvStraightCard.setText(straightCard.getMainTitle());
                tvStraightCard.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.talvoro_icon_vip_more, 0);
                //副标题提示
                tvStraightCardTips.setText(straightCard.getSubtitle());
                if (!TextUtils.isEmpty(straightCard.getImgUrl())) {
                    //icon
                    ImageLoader.newBuilder().load(straightCard.getImgUrl())
                            .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                            .into(ivStraightCard);
                } else {
                    ivStraightCard.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
                }
                //router
                straightCardRouter = straightCard.getRouter();
            }
            HightEndServicesBean outpatient = cardServices.get(1);
            //门诊预约
            if (outpatient != null) {
                outpatientInfo = outpatient;
                //main title
                tvOutpatientAppointment.setText(outpatient.getMainTitle());
                tvOutpatientAppointment.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.talvoro_icon_vip_more, 0);
                //副标题提示
                tvOutpatientAppointmentTips.setText(outpatient.getSubtitle());
                //icon
                if (!TextUtils.isEmpty(outpatient.getImgUrl())) {
                    ImageLoader.newBuilder().load(outpatient.getImgUrl())
                            .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                            .into(ivOutpatientAppointment);
                } else {
                    ivOutpatientAppointment.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
                }
                outpatientRouter = outpatient.getRouter();
            }
            // The third entry drives the internet hospital card, which is bound with title,
            // subtitle and router only and loads no icon.
            HightEndServicesBean internetHospital = cardServices.get(2);
            //互联网医院
            if (internetHospital != null) {
                internetHospitalInfo = internetHospital;
                tvInternetHospital.setText(internetHospital.getMainTitle());
                tvInternetHospital.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.talvoro_icon_vip_more, 0);
                //副标题
                tvInternetHospitalTips.setText(internetHospital.getSubtitle());
                internetHospitalRouter = internetHospital.getRouter();
            }
        }
        //bg image
        if (!TextUtils.isEmpty(backImgUrl)) {
            ImageLoader.newBuilder().load(backImgUrl)
                    .roundedCorners((int) ResUtils.getDimension2(R.dimen.dimen_6))
                    .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .into(ivServiceBg);
        } else {
            ShapeUtils.newShapeBuilder().setGradientColors(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                            Color.parseColor("#FFF6E8"),
                            Color.parseColor("#FFE9CC")
                    })
                    .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                    .apply(ivServiceBg);
        }
        // Runs after all fields above are set, so each new listener receives the current info
        // beans.
        bindClickListeners();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        rlStraightCard.setOnClickListener(new FloorItemClickListener(straightCardInfo) {
            @Override
            public void onFloorItemClicked(View v) {
                if (!TextUtils.isEmpty(straightCardRouter)) {
                    Navigator.navigate(straightCardRouter);
                }

            }
        });
        rlOutpatientAppointment.setOnClickListener(new FloorItemClickListener(outpatientInfo) {
            @Override
            public void onFloorItemClicked(View v) {
                if (!TextUtils.isEmpty(outpatientRouter)) {
                    Navigator.navigate(outpatientRouter);
                }

            }
        });
        rlInternetHospital.setOnClickListener(new FloorItemClickListener(internetHospitalInfo) {
            @Override
            public void onFloorItemClicked(View v) {
                if (!TextUtils.isEmpty(internetHospitalRouter)) {
                    Navigator.navigate(internetHospitalRouter);
                }

            }
        });
    }


    /**
     * Reports every non-null bean in cardServices without checking view visibility. That includes
     * any bean beyond the third, which no card shows.
     */
    public void trackExposure() {
        if (ListUtil.isEmpty(cardServices)) return;
        for (HightEndServicesBean bean : cardServices) {
            if (bean != null) {
                BuriedPointUtil.trackExposure(bean.getSpmResponse(), bean.getBuriedPointResponse());
            }
        }
    }
}
