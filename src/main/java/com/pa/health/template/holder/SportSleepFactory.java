/*
 * Shows a sleep-style card: a title, an optional highlighted summary, two labelled values, a time
 * block of up to two numbers with units, a corner image and a bottom-right button. As in the other
 * card factory, createContent inflates the fixed layout, newViewHolder wraps it, and bindContent
 * runs on each bind. bindContent picks the displayed bean from expandList for every task (not one
 * taskId), using the sleep authorization switch and skipping null entries. It then binds the views
 * and styles the button through setButtonStyle. It also wires three click paths: the button goes
 * through openButtonRoute, the whole item goes through openModule, and an interceptor checks login
 * and task status.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.health.sp.AppPrefs;
import com.health.sp.DeviceSourceOnOffEnum;
import com.health.sp.HuaWeiAccreditEnum;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.util.NumberUtils;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.base.image.ImageLoader;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class SportSleepFactory extends TemplateViewHolderFactory {

	@Override
	protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
		return new InflatedViewHolder(context, parent) {
			@Override
			protected int getLayoutId() {
				return R.layout.template_module_item_type_health_sport_sleep_item;
			}
		};
	}

	@Override
	protected BaseTemplateViewHolder newViewHolder(View root) {
		return new SportSleepViewHolder(root);
	}

	/**
	 * Views are found once here and reused across binds, so every branch in bindContent resets the
	 * visibility and text it may have changed earlier.
	 */
	private static final class SportSleepViewHolder extends BaseTemplateViewHolder<DataBean> {
		private final FrameLayout innerFrame;
		private final TextView titleView; // 标题
		private final TextView creditSummaryView; // 摘要
		private final TextView subtitleView;
		private final ImageView cornerImageView; // 右侧图片
		private TextView bottomRightButton; // 右下角按钮
		private final TextView stepNumView;
		private final TextView subtitle2View;
		private final TextView stepNum2View;
		private RelativeLayout timeSleepLayout;
		private final TextView subtitle3View;
		private final TextView stepNum3View;
		private final TextView unit3View;
		private final TextView stepNum4View;
		private final TextView unit4View;
		private final int innerSpacing;

		public SportSleepViewHolder(View itemView) {
			super(itemView);
			innerFrame = (FrameLayout) findView(R.id.fm_inner);
			titleView = (TextView) findView(R.id.tv_title);
			creditSummaryView = (TextView) findView(R.id.tv_credit_summary);
			subtitleView = (TextView) findView(R.id.tv_subtitle);
			cornerImageView = (ImageView) findView(R.id.iv_corner_right);
			bottomRightButton = (TextView) findView(R.id.bt_right_bottom);
			stepNumView = (TextView) findView(R.id.tv_step_num);
			subtitle2View = (TextView) findView(R.id.tv_subtitle2);
			stepNum2View = (TextView) findView(R.id.tv_step_num2);
			timeSleepLayout = (RelativeLayout) findView(R.id.rl_time_sleep);
			subtitle3View = (TextView) findView(R.id.tv_subtitle3);
			stepNum3View = (TextView) findView(R.id.tv_step_num3);
			unit3View = (TextView) findView(R.id.tv_unit3);
			stepNum4View = (TextView) findView(R.id.tv_step_num4);
			unit4View = (TextView) findView(R.id.tv_unit4);
			innerSpacing = DensityUtil.dp2px(context, 10);

			// Fonts are applied only at construction; all four number views keep them across
			// rebinds.
			FontUtils.setFont(context,stepNumView, "dincond-bold-webfont.ttf");
			FontUtils.setFont(context,stepNum2View, "dincond-bold-webfont.ttf");
			FontUtils.setFont(context,stepNum3View, "dincond-bold-webfont.ttf");
			FontUtils.setFont(context,stepNum4View, "dincond-bold-webfont.ttf");
		}

		@Override
		protected void bindContent(FloorModule<DataBean> module) {
			DataBean bean = module.getData();
			if (bean == null) return;
			// Every bean with a non-empty expandList is eligible for the swap; null entries are
			// skipped instead of read.
			if (!ListUtil.isEmpty(bean.expandList)) {
				List<DataBean> list = bean.expandList;
				DataBean expandBean = null;
				//判断是否有授权
				if (AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_Sleep) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
					for (DataBean data : list) {
						if (data != null && TextUtils.equals("1", data.getCommonStatus())) {
							expandBean = data;
							break;
						}
					}
				} else {
					for (DataBean data : list) {
						if (data != null && TextUtils.equals("2", data.getCommonStatus())) {
							expandBean = data;
							break;
						}
					}
				}
				//找到内层数据，
				if (expandBean != null) {
					bean = expandBean;
				}
			}

			titleView.setText(StringUtils2.valueOrDefault(bean.getTitle(), ""));
			if (!TextUtils.isEmpty(bean.getSubTitleHighlightText())) {
				creditSummaryView.setText(bean.getSubTitleHighlightText());
				creditSummaryView.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(bean.getSubTitleHighlightColor())) {
					creditSummaryView.setTextColor(context.getResources().getColor(R.color.black_dark));
				} else {
					creditSummaryView.setTextColor(TemplateUtils.parseColor(bean.getSubTitleHighlightColor()));
				}
				if (TextUtils.isEmpty(bean.getSubTitleColor())) {
					creditSummaryView.setBackgroundResource(R.color.transparent);
				} else {
					GradientDrawable drawable = ShapeUtils.createCornerDrawable(TemplateUtils.parseColor(bean.getSubTitleColor()), TemplateUtils.parseColor(bean.getSubTitleColor()), DensityUtil.dp2px(context, 1),
							DensityUtil.dp2px(context, 45), DensityUtil.dp2px(context, 48), DensityUtil.dp2px(context, 48), 0, 0);
					creditSummaryView.setBackgroundDrawable(drawable);
				}

			} else {
				creditSummaryView.setVisibility(View.GONE);
			}
			//右下角按钮
			if (TextUtils.isEmpty(bean.getButtonText())) {
				bottomRightButton.setVisibility(View.GONE);
				bottomRightButton.setText("");
			} else {
				bottomRightButton.setVisibility(View.VISIBLE);
				bottomRightButton.setText(StringUtils2.valueOrDefault(bean.getButtonText(), ""));
			}
			// Middle-left, bottom-left, top-left and top-right texts fill the two label/value
			// pairs, each cleared to empty when null.
			subtitleView.setText(StringUtils2.valueOrDefault(bean.getMiddleLeftText(), ""));
			stepNumView.setText(StringUtils2.valueOrDefault(bean.getBottomLeftText(), ""));
			subtitle2View.setText(StringUtils2.valueOrDefault(bean.getTopLeftText(), ""));
			stepNum2View.setText(StringUtils2.valueOrDefault(bean.getTopRightText(), ""));

			//都为空 整个layout不显示
			if (TextUtils.isEmpty(bean.getMiddleRightText()) && TextUtils.isEmpty(bean.getBottomRightText())) {
				timeSleepLayout.setVisibility(View.GONE);
			} else {
				timeSleepLayout.setVisibility(View.VISIBLE);
				subtitle3View.setText(StringUtils2.valueOrDefault(bean.getMiddleRightText(), ""));

				// If either number is missing, the first slot shows "--" and the units and second
				// number are hidden. For example, bottomRightText "7" with an empty elementTitle
				// shows "--" alone.
				if (TextUtils.isEmpty(bean.getBottomRightText()) || TextUtils.isEmpty(bean.getElementTitle())) {
					stepNum3View.setText("--");
					unit3View.setVisibility(View.GONE);
					stepNum4View.setVisibility(View.GONE);
					unit4View.setVisibility(View.GONE);

				} else {
					//都能转为数字时显示单位
					try {
						// When both texts pass the numeric check, they are reparsed as ints and
						// shown with both units; "07" and "30" display as "7" and "30". If parsing
						// throws, for example on a value beyond int range, the catch shows both
						// raw texts without units.
						if (NumberUtils.isNumeric(bean.getBottomRightText()) && NumberUtils.isNumeric(bean.getElementTitle())) {
							int int1 = Integer.parseInt(bean.getBottomRightText());
							int int2 = Integer.parseInt(bean.getElementTitle());
							unit3View.setVisibility(View.VISIBLE);

							stepNum4View.setVisibility(View.VISIBLE);
							unit4View.setVisibility(View.VISIBLE);
							stepNum3View.setText(String.valueOf(int1));
							stepNum4View.setText(String.valueOf(int2));
						} else {
							stepNum3View.setText(StringUtils2.valueOrDefault(bean.getBottomRightText(), ""));
							unit3View.setVisibility(View.GONE);
							stepNum4View.setVisibility(View.VISIBLE);
							stepNum4View.setText(StringUtils2.valueOrDefault(bean.getElementTitle(), ""));
							unit4View.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
						stepNum3View.setText(StringUtils2.valueOrDefault(bean.getBottomRightText(), ""));
						unit3View.setVisibility(View.GONE);
						stepNum4View.setVisibility(View.VISIBLE);
						stepNum4View.setText(StringUtils2.valueOrDefault(bean.getElementTitle(), ""));
						unit4View.setVisibility(View.GONE);

					}

				}
			}

			//右下角按钮事件
			final DataBean target = bean;
			// When logged out, the button only routes to login. When logged in, status "3" only
			// shows the error toast; status "2" and every other status open the button route.
			bottomRightButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, SportSleepFactory.class);

					if (!PAHApplication.getInstance().isLogin()) {
						//登陆
						appProvider.navigate(Uri.parse("/loginGroup/login"));
					} else {
						if (TextUtils.equals(target.getTaskStatus(), "2") || TextUtils.equals(target.getTaskStatus(), "3")) {
							if (TextUtils.equals(target.getTaskStatus(), "2")) {
								openButtonRoute(target);
							} else {
								//提示不能操作
								ToastUtil2.getInstance().show(context.getString(R.string.health_credit_error_status));
							}
						} else {
							openButtonRoute(target);
						}
					}
				}
			});

			if (!TextUtils.isEmpty(bean.getImage())) {
				TemplateUtils.show(cornerImageView);
			} else {
				TemplateUtils.hide(cornerImageView);
			}

			// A non-empty background color builds a stroke drawable from that color; otherwise the
			// gray drawable replaces any earlier one.
			if (!TextUtils.isEmpty(bean.getBackGroundColor())) {
				GradientDrawable drawable = ShapeUtils.createStrokeDrawable(TemplateUtils.parseColor(bean.getBackGroundColor()), TemplateUtils.parseColor(bean.getBackGroundColor()), 2, DensityUtil.dp2px(context, 4));
				innerFrame.setBackgroundDrawable(drawable);
			} else {
				innerFrame.setBackgroundResource(R.drawable.dynamic_bg_gray);
			}
			//创建按钮背景 - 左右渐变色
			setButtonStyle(bean);
			//右侧图片
			ImageLoader.getInstance().loadImage(bean.getImage(), cornerImageView, R.drawable.template_bg, false);

			//整体点击事件
			itemView.setOnClickListener(new View.OnClickListener() {
				// fast double click is forbidden
				public void onClick(View v) {
					// Rapid repeat taps are dropped; module stays null unless the
					// template_view_data tag holds a FloorModule, and that value goes to
					// openModule.
					CrashTrail.getInstance().onClickEventEnter(v, SportSleepFactory.class);
					if (ClickGuard.isFastClick()) {
						return;
					}
					FloorModule module = null;
					if (v.getTag(R.id.template_view_data) instanceof FloorModule) {
						module = (FloorModule) v.getTag(R.id.template_view_data);
					}
					openModule(module);
				}
			});


			// When logged out, it opens the floor, routes to login and returns true. When logged
			// in with status "3", it toasts, opens the floor and returns true. Any other status
			// returns false; the code's own comment marks true as stopping the jump.
			setInterceptor(new Predicate() {

				@Override
				public <T> boolean test(T t) {
					if (!PAHApplication.getInstance().isLogin()) {
						TemplateUtils.openFloor(context, appProvider, target);
						//登陆
						appProvider.navigate(Uri.parse("/loginGroup/login"));
						return true;
					} else {
						if (TextUtils.equals(target.getTaskStatus(), "3")) {
							//弹toast
							ToastUtil2.getInstance().show(context.getString(R.string.health_credit_error_status));
							TemplateUtils.openFloor(context, appProvider, target);
							//阻止跳转
							return true;
						}
					}
					return false;
				}
			});

		}

		//创建按钮背景 - 左右渐变色
		private void setButtonStyle(DataBean bean) {
			// The gradient needs both a start and an end color; with only one set, the button
			// falls back to the default drawable with gray text.
			if (bean == null) {
				return;
			}
			if (!TextUtils.isEmpty(bean.getBtnGraduateStColor()) && !TextUtils.isEmpty(bean.getBtnGraduateEndColor())) {
				//左右渐变, 文字白色
				GradientDrawable gradientDrawable = ShapeUtils.createGradientDrawable(TemplateUtils.parseColor(bean.getBtnGraduateStColor()), TemplateUtils.parseColor(bean.getBtnGraduateEndColor()), GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dp2px(context, 12), 0);
				bottomRightButton.setBackgroundDrawable(gradientDrawable);
				bottomRightButton.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				bottomRightButton.setBackgroundResource(R.drawable.btn_gradient_lightwhite_gray_shape);
				bottomRightButton.setTextColor(context.getResources().getColor(R.color.gray_dark));
			}
		}

		// 右下角按钮的业务逻辑处理
		private void openButtonRoute(DataBean data) {
			// The bean's button route URL is passed to openBeanRouter along with a callback whose
			// lost and arrival handlers do nothing.
			TemplateUtils.openBeanRouter(itemView.getContext(), appProvider, data, new NavCallback() {
				@Override
				public void onLost(Postcard postcard) {
				}

				@Override
				public void onArrival(Postcard postcard) {
				}

			}, data.getButtonRouterUrl());
		}
	}

}
