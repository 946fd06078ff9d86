/*
 * One row of the claims-progress timeline. After inflating its layout, the view waits for
 * setClaimProgressList, which fills the title, notes, time and status icon from a
 * ClaimStatusMapBean. The same call shows an optional tips panel and a nested list of sub-steps.
 * Text colour and icon are chosen from the bean's selStatus string. The tips button acts according
 * to the tips bean's buttonType: some types open screens through ServiceNavigator, and others call
 * the UrgeListener or notice listener the host supplied. Clicks from the nested list's adapter are
 * forwarded to those same two listeners, so a host sets them once on this view.
 */
package com.pa.health.comp.service.util.claimsprogress;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimStatusMapBean;
import com.pa.health.comp.service.bean.ClaimStatusMapSpeedBean;
import com.pa.health.comp.service.bean.ClaimStatusMapTipsBean;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class ClaimsProgressItemView extends LinearLayout {
    private Context context;
    private TextView titleView, contentView, timeView, tipContentView, tipTimeView, tipButton;
    private ImageView statusIcon;
    private View splitView;
    private LinearLayout tipsLayout, tipLayout;
    private RelativeLayout detailLayout;
    private RecyclerView progressList;
    private ClaimsProgressAdapter progressAdapter;
    private LinearLayoutManager layoutManager;
    private UrgeListener urgeListener;
    private View.OnClickListener noticeListener;

    /**
     * These are set only in the buttonType "7" branch of setStatusTips and kept between binds.
     * They decide which of the tip note, tip time and divider stay visible.
     */
    boolean hasTimeTip, hasNoteTip;//该状态是否包含时间和备注tips

    /**
     * The listener is read at click time, so it may be set before or after binding. With null,
     * urge clicks do nothing.
     */
    public void setUrgeOnClickListener(UrgeListener urgeListener) {
        this.urgeListener = urgeListener;
    }

    public void setNoticeOnClickListener(View.OnClickListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public ClaimsProgressItemView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public ClaimsProgressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public ClaimsProgressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Called by every constructor. The nested list has nested scrolling turned off and cannot take
     * focus, leaving scrolling to the enclosing container.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.service_layout_claims_progress, this, true);
        progressList = findViewById(R.id.recyclerView);
        detailLayout = findViewById(R.id.layout_progress_detail);
        statusIcon = findViewById(R.id.iv_status_now);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        timeView = findViewById(R.id.tv_time);
        tipsLayout = findViewById(R.id.layout_progress_tips);
        tipLayout = findViewById(R.id.layout_tip);
        tipContentView = findViewById(R.id.tv_tip_content);
        splitView = findViewById(R.id.split1);
        tipTimeView = findViewById(R.id.tv_tip_time);
        tipButton = findViewById(R.id.btn_tip);
        progressList.setHasFixedSize(true);
        progressList.setFocusable(false);
        layoutManager = new LinearLayoutManager(context);
        progressList.setLayoutManager(layoutManager);
        progressList.setNestedScrollingEnabled(false);
        progressAdapter = new ClaimsProgressAdapter(context);
        progressList.setAdapter(progressAdapter);
        // The adapter calls these wrappers, which read the fields only when they fire, so
        // listeners set later still take effect.
        progressAdapter.setStatusListener(new UrgeListener() {
            @Override
            public void onUrge(String status) {
                if (urgeListener != null) {
                    urgeListener.onUrge(status);
                }
            }
        });
        progressAdapter.setButtonClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded for the crash trail before it is forwarded.
                CrashTrail.getInstance().onClickEventEnter(v, ClaimsProgressItemView.class);
                if (noticeListener != null) {
                    noticeListener.onClick(v);
                }
            }
        });

    }

    private void setAdapterDate(List<ClaimStatusMapSpeedBean> list) {
        if (progressAdapter != null) {
            progressAdapter.setData(list);
        }
    }

    /***
     * 设置进度列表
     * @param claimStatusMapBean
     */
    public void setClaimProgressList(ClaimStatusMapBean claimStatusMapBean) {
        //状态为3时使用常规字体，否则加粗
        if ("3".equals(claimStatusMapBean.getSelStatus())) {
            titleView.setTypeface(Typeface.DEFAULT);
        } else {
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Status "2" always gets the icon_claim_progress_now icon and the tips panel. Its text is
        // coloured like status "4" when it has sub-steps, and with the primary colour when it has
        // none.
        if ("2".equals(claimStatusMapBean.getSelStatus())) {
            if (claimStatusMapBean.getStatusMapSpeedVos() != null && claimStatusMapBean.getStatusMapSpeedVos().size() > 0) {
                setTextWithStatus(titleView, claimStatusMapBean.getName(), "4");
                setTextWithStatus(contentView, claimStatusMapBean.getNotes(), "4");
                setTextWithStatus(timeView, claimStatusMapBean.getTime(), "4");
            } else {
                setTextWithStatus(titleView, claimStatusMapBean.getName(), "2");
                setTextWithStatus(contentView, claimStatusMapBean.getNotes(), "2");
                setTextWithStatus(timeView, claimStatusMapBean.getTime(), "2");
            }
            statusIcon.setImageResource(R.mipmap.icon_claim_progress_now);
            setStatusTips(claimStatusMapBean);
        } else {
            setTextWithStatus(titleView, claimStatusMapBean.getName(), claimStatusMapBean.getSelStatus());
            setTextWithStatus(contentView, claimStatusMapBean.getNotes(), claimStatusMapBean.getSelStatus());
            setTextWithStatus(timeView, claimStatusMapBean.getTime(), claimStatusMapBean.getSelStatus());
            // Among the other statuses, only "4" also shows the tips panel.
            if ("1".equals(claimStatusMapBean.getSelStatus())) {
                statusIcon.setImageResource(R.mipmap.icon_claim_progress_past);
            } else if ("4".equals(claimStatusMapBean.getSelStatus())) {
                statusIcon.setImageResource(R.mipmap.icon_claim_progress_complete);
                setStatusTips(claimStatusMapBean);
            } else {
                statusIcon.setImageResource(R.mipmap.icon_claim_progress_future);
            }
        }

        // The sub-step list is shown and refilled only when it has entries. Otherwise the whole
        // detail block is gone.
        if (claimStatusMapBean.getStatusMapSpeedVos() != null && claimStatusMapBean.getStatusMapSpeedVos().size() > 0) {
            detailLayout.setVisibility(VISIBLE);
            setAdapterDate(claimStatusMapBean.getStatusMapSpeedVos());
        } else {
            detailLayout.setVisibility(GONE);
        }


    }

    /***
     * 设置状态提示
     */
    private void setStatusTips(ClaimStatusMapBean claimStatusMapBean) {
        // The panel appears only when a tips bean exists and at least one of its notes, time and
        // button is non-empty.
        if (claimStatusMapBean.getStatusMapTipsVo() != null && (!TextUtils.isEmpty(claimStatusMapBean.getStatusMapTipsVo().getNotes()) || !TextUtils.isEmpty(claimStatusMapBean.getStatusMapTipsVo().getTime()) ||
                !TextUtils.isEmpty(claimStatusMapBean.getStatusMapTipsVo().getButton()))) {
            ClaimStatusMapTipsBean tipsBean = claimStatusMapBean.getStatusMapTipsVo();
            tipsLayout.setVisibility(VISIBLE);
            // Type "7" shows notes and time together. If both are present, both are visible with
            // the divider. If only one is present, the other is gone. If neither is present, the
            // note is gone and the time is invisible, so its space stays reserved.
            if ("7".equals(tipsBean.getButtonType())) {
                if (!TextUtils.isEmpty(tipsBean.getNotes())) {
                    hasNoteTip = true;
                    tipContentView.setVisibility(VISIBLE);
                    tipContentView.setText(tipsBean.getNotes());
                } else {
                    hasNoteTip = false;
                }

                if (!TextUtils.isEmpty(tipsBean.getTime())) {
                    hasTimeTip = true;
                    tipTimeView.setVisibility(VISIBLE);
                    tipTimeView.setText(tipsBean.getTime());
                } else {
                    hasTimeTip = false;
                }

                if (hasNoteTip && !hasTimeTip) {
                    tipTimeView.setVisibility(GONE);
                }

                if (!hasNoteTip && hasTimeTip) {
                    tipContentView.setVisibility(GONE);
                }

                if (hasNoteTip && hasTimeTip) {
                    splitView.setVisibility(VISIBLE);
                } else {
                    splitView.setVisibility(GONE);
                }
                if (!hasNoteTip && !hasTimeTip) {
                    tipContentView.setVisibility(GONE);
                    tipTimeView.setVisibility(INVISIBLE);
                }


            } else {
                // Every other type shows only the notes, and type "1" puts a warning icon before
                // them. Empty notes make the note view invisible, so it still takes up space.
                tipTimeView.setVisibility(GONE);
                splitView.setVisibility(GONE);
                if (!TextUtils.isEmpty(tipsBean.getNotes())) {
                    tipContentView.setVisibility(VISIBLE);
                    if ("1".equals(tipsBean.getButtonType())) {
                        setTextWithWarningIcon(tipContentView, tipsBean.getNotes());
                    } else {
                        tipContentView.setText(tipsBean.getNotes());
                    }
                } else {
                    tipContentView.setVisibility(INVISIBLE);
                }
            }

            if (!TextUtils.isEmpty(tipsBean.getButton())) {
                tipButton.setVisibility(VISIBLE);
                // The button text's length picks the format: 2 characters are placed into
                // service_claim_appeal_string, 3 into service_claim_urge_done, and any other
                // length is shown as it is.
                if (2 == tipsBean.getButton().length()) {
                    tipButton.setText(context.getString(R.string.service_claim_appeal_string, tipsBean.getButton()));
                } else if (3 == tipsBean.getButton().length()) {
                    tipButton.setText(context.getString(R.string.service_claim_urge_done, tipsBean.getButton()));
                } else {
                    tipButton.setText(tipsBean.getButton());
                }

                tipButton.setTextColor(context.getResources().getColor(R.color.primary));
                tipButton.setBackgroundResource(R.drawable.service_claims_progress_button_bg);
                // Each bind attaches a new listener that captures that call's beans, replacing the
                // previous listener.
                tipButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, ClaimsProgressItemView.class);
                        // The bean's event id is tracked first when present, then the buttonType
                        // decides the action. Types other than "1" to "4" only track.
                        if (!TextUtils.isEmpty(tipsBean.getEventId())) {
                            trackEvent(tipsBean.getEventId());
                        }
                        if ("1".equals(tipsBean.getButtonType())) {
                            //跳转补充证件照 event  supplement_material   resource=理赔进度页  case_id=
                            SensorsClaimTracker.trackEventWithTwoProperties("supplement_material", "resource", "理赔进度页", "case_id", tipsBean.getDocuNo());
                            ServiceNavigator.startSupplementClaimPhoto(context, tipsBean.getApplyId(), tipsBean.getDocuNo(), tipsBean.getClaimsType());
                        } else if ("2".equals(tipsBean.getButtonType())) {
                            //申诉理赔
                            SensorsClaimTracker.trackEnterClaimsAppealFirst("理赔进度页", tipsBean.getDocuNo());
                            // Only isClaimAppeal values 1, 2 and 3 open the claim service detail,
                            // each passing that same value. Any other value opens nothing.
                            switch (tipsBean.getIsClaimAppeal()) {
                                case 1:
                                    ServiceNavigator.startClaimServiceDetail(context, 1, tipsBean.getApplyId(), tipsBean.getDocuNo());
                                    break;
                                case 2:
                                    ServiceNavigator.startClaimServiceDetail(context, 2, tipsBean.getApplyId(), tipsBean.getDocuNo());
                                    break;
                                case 3:
                                    ServiceNavigator.startClaimServiceDetail(context, 3, tipsBean.getApplyId(), tipsBean.getDocuNo());
                                    break;
                                default:
                                    break;
                            }

                        } else if ("3".equals(tipsBean.getButtonType())) {
                            if (urgeListener != null) {
                                // The host receives the status bean's state, not a value from the
                                // tips bean.
                                urgeListener.onUrge(claimStatusMapBean.getState());
                            }
                        } else if ("4".equals(tipsBean.getButtonType())) {
                            if (noticeListener != null) {
                                noticeListener.onClick(v);
                            }
                        }
                    }

                });


            } else {
                tipButton.setVisibility(GONE);
            }
        } else {
            tipsLayout.setVisibility(GONE);
        }
    }

    /**
     * 为top_empty赋值
     */
    public void setEmptyVisibility(int visibility) {
        // The view is looked up by id on each call, so the inflated layout must contain top_empty.
        // The same holds for item_split in the next method.
        findViewById(R.id.top_empty).setVisibility(visibility);
    }

    public void setSplitVisibility(int visibility) {
        findViewById(R.id.item_split).setVisibility(visibility);
    }


    /**
     * @param textView
     * @param text
     * @param status   仅根据当前项的状态设置文字颜色
     */
    private void setTextWithStatus(TextView textView, String text, String status) {
        // Empty or null text hides the view entirely. Otherwise status "2" gives the primary
        // colour, "4" gives black_dark, and anything else gives gray_dark.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            if ("2".equals(status)) {
                textView.setTextColor(getResources().getColor(R.color.primary));
            } else if ("4".equals(status)) {
                textView.setTextColor(getResources().getColor(R.color.black_dark));
            } else {
                textView.setTextColor(getResources().getColor(R.color.gray_dark));
            }
            textView.setText(text);
        }

    }

    /***
     * 在textview前面添加一张图片
     * @param textView
     * @param text
     */
    private void setTextWithWarningIcon(TextView textView, String text) {

        // Three spaces are put before the text. The image span covers the first two, and the third
        // is left as a gap before the text.
        CharSequence textWithSpaceString = "   " + text;
        SpannableString ss = new SpannableString(textWithSpaceString);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.service_tijiaochenggong_icon_tanhao);
        // The bounds are fixed at 35 by 35 pixels, and CenteredImageSpan draws them centered on
        // the text line.
        drawable.setBounds(0, 0, 35, 35);
        ImageSpan span = new CenteredImageSpan(drawable);
        ss.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    private void trackEvent(String eventId) {
        // The event id is passed as both arguments of trackClick.
        StatisticsInitializer.trackClick(eventId, eventId);
    }

    /**
     * Receives a status string either from the tips button, which passes the bean's state, or from
     * the adapter's status callback.
     */
    public interface UrgeListener {
        void onUrge(String status);
    }


}
