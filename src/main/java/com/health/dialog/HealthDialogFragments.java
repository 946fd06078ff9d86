/*
 * Builds three BaseDialogFragment popups through CusDialogFragmentFactory: a credit-opening tip,
 * an image dialog driven by an intercept bean, and a bottom sheet listing credit tasks. Each
 * method creates the fragment and returns null if the factory yields none or a required bean is
 * null. It then attaches any data and registers a ViewCallback whose onViewBound looks up views,
 * fills them and wires clicks. Every click handler logs the click through CrashTrail, runs the
 * caller's optional listener or Runnable, then dismisses the fragment; the tip dialog's confirm
 * button is the exception and dismisses only when autoDismiss is set. Methods return the fragment
 * without calling show on it, so the caller decides when to display it.
 */
package com.health.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.image.ImageLoader;
import com.health.R;
import com.health.newcreditdetails.adapter.TaskDialogAdapter;
import com.health.newcreditdetails.bean.CreditPageHeadRightsFloorBean;
import com.health.task.intercept.healthgoldfollow.AbstractInterceptDialogBean;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.resources.ResourceUtil;
import com.cylevo.widget.dialogfragment.BaseDialogFragment;
import com.cylevo.widget.dialogfragment.CusDialogFragmentFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Static helpers only, with no fields, so each call builds an independent fragment.
 */
public class HealthDialogFragments {

    /**
     * 健走开启积分
     */
    public static BaseDialogFragment showWalkOpenCreditTipDialog(final Context context, int type, final View.OnClickListener confirmListener
            , final View.OnClickListener cancelListener, final boolean autoDismiss) {
        // One layout serves both variants; the type argument later picks texts, buttons and
        // colours inside onViewBound.
        final BaseDialogFragment fragment = CusDialogFragmentFactory.create().create(context, R.layout.walk_open_credit_tip_dialog, false, false);

        if (fragment == null) {
            return null;
        }

        fragment.setViewCallback(new BaseDialogFragment.ViewCallback() {
            @Override
            public void onViewBound(View dialogRootView, Object data) {
                final TextView tvSummary = dialogRootView.findViewById(R.id.tv_summary_content);
                final TextView tvOk = dialogRootView.findViewById(R.id.ok_button);
                final TextView tvLater = dialogRootView.findViewById(R.id.later_button);
                final ImageView ivTop = dialogRootView.findViewById(R.id.iv_center);
                final FrameLayout closeLayout = dialogRootView.findViewById(R.id.layout_close);
                // Type 2 shows the device-management texts with a close icon and no later button.
                // Any other value shows the promotional texts with a later button and hides the
                // close icon, so each variant has exactly one visible cancel control.
                if(type == 2){
                    tvSummary.setText(context.getString(R.string.device_manage_credit_open_tip));
                    tvOk.setText(context.getString(R.string.device_manage_to_credit_open));
                    tvLater.setVisibility(View.GONE);
                    closeLayout.setVisibility(View.VISIBLE);
                }else {
                    tvSummary.setText(context.getString(R.string.health_lixiang_youhui));
                    tvOk.setText(context.getString(R.string.health_yimiao_kaitong));
                    tvLater.setVisibility(View.VISIBLE);
                    closeLayout.setVisibility(View.GONE);
                }


                // The top image height follows from a content width of 84% of the screen minus
                // 40dp, divided by 1.2008734. For a 1080px screen at density 3 that is 1080*0.84 -
                // 120 = 787px, giving 787/1.2008734 ≈ 655px high. The computed width feeds only
                // the height; the view itself is set to MATCH_PARENT wide.
                ViewGroup.LayoutParams params = ivTop.getLayoutParams();
                int[] screenSize = DensityUtil.getScreenSize(context);
                int width = (int) (screenSize[0] * 0.84f - DensityUtil.dp2px(context, 40));
                int height = (int) (width/ 1.2008734f);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = height;
                ivTop.setLayoutParams(params);

                // Both variants get a left-to-right gradient with a 22dp radius; type 2 uses the
                // FF8B00 to FF5000 colour pair, others F04D16 to FE9219.
                tvOk.setBackgroundDrawable(type == 2 ? ShapeUtils.createGradientDrawable(
                        ResourceUtil.getColor(context, R.color.color_FF8B00),  ResourceUtil.getColor(context, R.color.color_FF5000),
                        GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil2.dpToFloat(context, 22), 0) : ShapeUtils.createGradientDrawable(
                        ResourceUtil.getColor(context, R.color.color_F04D16),  ResourceUtil.getColor(context, R.color.color_FE9219),
                        GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil2.dpToFloat(context, 22), 0)
                        );

                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every click is first reported to CrashTrail with this class as source,
                        // before any caller code runs.
                        CrashTrail.getInstance().onClickEventEnter(v, HealthDialogFragments.class);
                        if(confirmListener != null) {
                            confirmListener.onClick(v);
                        }

                        // Unlike the cancel paths, confirmation keeps the dialog open unless
                        // autoDismiss is true, leaving it to the caller's listener to close it
                        // through the returned fragment.
                        if(autoDismiss) {
                            fragment.dismiss();
                        }
                    }
                });
                // The cancel handler goes on whichever control the variant made visible: the close
                // layout for type 2, the later button otherwise. Both run cancelListener and then
                // always dismiss.
                if(type == 2) {
                    closeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HealthDialogFragments.class);
                            if(cancelListener != null) {
                                cancelListener.onClick(v);
                            }

                            fragment.dismiss();
                        }
                    });
                }else {
                    tvLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HealthDialogFragments.class);
                            if(cancelListener != null) {
                                cancelListener.onClick(v);
                            }

                            fragment.dismiss();
                        }
                    });
                }

            }
        });

        return fragment;
    }


    /**
     * 显示领取积分页
     *
     * @param activity 宿主Acitivty
     */
    public static BaseDialogFragment<AbstractInterceptDialogBean> showInterceptDialog(final Activity activity, final AbstractInterceptDialogBean bean, final Runnable onTopClick, final Runnable onCloseClick) {
        // A null bean aborts before any fragment is built, since both the image and the fragment
        // data come from it.
        if (bean == null) {
            return null;
        }


        // Neither back press nor outside touch closes this dialog, so the only exits are the top
        // image and the close icon.
        CusDialogFragmentFactory.FactoryBuilder builder = new CusDialogFragmentFactory.FactoryBuilder(activity, R.layout.health_receive_integral_follow_up_dialog)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .windowParams(new CusDialogFragmentFactory.FactoryBuilder.WindowParamsProvider() {
                    @Override
                    public CusDialogFragmentFactory.FactoryBuilder.WindowParams getWindowParams() {
                        //设置弹窗显示宽度
                        CusDialogFragmentFactory.FactoryBuilder.WindowParams params = new CusDialogFragmentFactory.FactoryBuilder.WindowParams();
                        // The window is 85.33% of screen width; for a 1080px screen that is 921px.
                        int[] screenSize = DensityUtil.getScreenSize((Context) activity);
                        params.width = (int) (screenSize[0] * 0.85333333333333333333333333333333f);
                        return params;
                    }
                })
                .animations(R.style.dialog_anim_style);
        final BaseDialogFragment<AbstractInterceptDialogBean> fragment = CusDialogFragmentFactory.<AbstractInterceptDialogBean>create().create(builder);

        if (fragment == null) {
            return null;
        }

        // The bean is attached as fragment data; onViewBound reads the bitmap from the captured
        // bean and the image URL from its dialogBean argument.
        fragment.setData(bean);
        fragment.setViewCallback(new BaseDialogFragment.ViewCallback<AbstractInterceptDialogBean>() {
            @Override
            public void onViewBound(View dialogRootView, AbstractInterceptDialogBean dialogBean) {
                final ImageView ivTop = dialogRootView.findViewById(R.id.iv_top);
                final ImageView ivClose = dialogRootView.findViewById(R.id.iv_close);

                // A preloaded bitmap wins; only without one is imageUrl loaded, with bg_image_gray
                // as placeholder.
                if(bean.bitmap != null) {
                    ivTop.setImageBitmap(bean.bitmap);
                } else {
                    ImageLoader.getInstance().loadImage(dialogBean.imageUrl, ivTop, R.drawable.bg_image_gray);
                }

                // Tapping the image runs onTopClick before dismissal is requested, so the callback
                // runs while the dialog is still showing.
                ivTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HealthDialogFragments.class);
                        if(onTopClick != null) {
                            onTopClick.run();
                        }

                        fragment.dismiss();
                    }
                });

                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HealthDialogFragments.class);
                        if(onCloseClick != null) {
                            onCloseClick.run();
                        }

                        fragment.dismiss();
                    }
                });
            }
        });

        return fragment;
    }


    /**
     * 显示领取头部弹窗页
     *
     * @param activity 宿主Acitivty
     */
    public static BaseDialogFragment<CreditPageHeadRightsFloorBean> showCreditHeadDialog(final Activity activity, final CreditPageHeadRightsFloorBean floorBean, final Runnable onTopClick, final Runnable onCloseClick) {
        // A null floorBean yields null; its score, subtitle and task list fill the sheet.
        if (floorBean == null) {
            return null;
        }

        CusDialogFragmentFactory.FactoryBuilder builder = new CusDialogFragmentFactory.FactoryBuilder(activity, R.layout.dialog_health_task)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .windowParams(new CusDialogFragmentFactory.FactoryBuilder.WindowParamsProvider() {
                    @Override
                    public CusDialogFragmentFactory.FactoryBuilder.WindowParams getWindowParams() {
                        //设置弹窗显示宽度、位置与动画
                        CusDialogFragmentFactory.FactoryBuilder.WindowParams params = new CusDialogFragmentFactory.FactoryBuilder.WindowParams();
                        // The window is full width, pinned to the screen bottom and animated with
                        // dialog_anim_style, unlike the centred intercept dialog.
                        params.width = WindowManager.LayoutParams.MATCH_PARENT;
                        params.gravity = Gravity.BOTTOM;
                        params.windowAnimations = R.style.dialog_anim_style;
                        return params;
                    }
                });
        final BaseDialogFragment<CreditPageHeadRightsFloorBean> fragment = CusDialogFragmentFactory.<CreditPageHeadRightsFloorBean>create().create(builder);

        if (fragment == null) {
            return null;
        }

        fragment.setData(floorBean);
        fragment.setViewCallback(new BaseDialogFragment.ViewCallback<CreditPageHeadRightsFloorBean>() {
            @Override
            public void onViewBound(View dialogRootView, CreditPageHeadRightsFloorBean bean) {
                final TextView tvScore = dialogRootView.findViewById(R.id.tv_today_credit_score);
                final TextView tvStandard = dialogRootView.findViewById(R.id.tv_credit_score_up_to_standard);
                final ImageView ivClose = dialogRootView.findViewById(R.id.iv_dialog_close);
                final RecyclerView rvTaskList = dialogRootView.findViewById(R.id.rv_task_list);
                // The score is converted with String.valueOf and drawn in the bundled
                // dincond-bold-webfont font.
                tvScore.setText(String.valueOf(floorBean.getDayCreditScore()));
                tvStandard.setText(floorBean.getDayCreditScoreSubTitle());
                FontUtils.setFont(activity, tvScore, "dincond-bold-webfont.ttf");

                // A fresh TaskDialogAdapter and a vertical LinearLayoutManager are created on each
                // binding.
                final TaskDialogAdapter adapter = new TaskDialogAdapter();
                rvTaskList.setLayoutManager(new LinearLayoutManager(activity));
                rvTaskList.setAdapter(adapter);
                // The adapter receives the list from floorBean, and the click handler reads the
                // same list by position, so the two must stay in step.
                adapter.setData(floorBean.getUserTaskList());
                adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                        // An empty task list makes the click do nothing before any indexing by
                        // position.
                        if (ListUtil.isEmpty(floorBean.getUserTaskList())) {
                            return;
                        }
                        // Tasks whose status equals 3 do nothing and keep the sheet open. Others
                        // open their routingUrl through the AppProvider service obtained from
                        // ARouter, then close the sheet.
                        if (floorBean.getUserTaskList().get(position).getTaskStatus() == 3) {
                            return;
                        }
                        //任务赚积分跳转协议
                        ARouter.getInstance()
                                .navigation(AppProvider.class)
                                .openUri(Uri.parse(floorBean.getUserTaskList().get(position).getRoutingUrl()));
                        fragment.dismiss();
                    }
                });

                // 除最后一项外，每项底部留 10dp 间距
                rvTaskList.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        // With three tasks, positions 0 and 1 get a 10dp bottom offset and
                        // position 2, the last, gets none, so spacing appears only between items.
                        int itemPosition = parent.getChildAdapterPosition(view);
                        int itemCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                        final int lastPosition = itemCount - 1;
                        if (itemPosition == lastPosition) {
                            outRect.set(0, 0, 0, 0);

                        } else {
                            outRect.set(0, 0, 0, DensityUtil.dp2px(activity, 10));
                        }
                    }
                });
                // Besides task clicks, the close icon is the only exit, since back press and
                // outside touches are disabled.
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, HealthDialogFragments.class);
                        if(onCloseClick != null) {
                            onCloseClick.run();
                        }

                        fragment.dismiss();
                    }
                });
            }
        });

        return fragment;
    }


}
