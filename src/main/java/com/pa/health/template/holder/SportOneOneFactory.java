/*
 * Shows one card of a templated list as a title, an optional highlighted summary, two subtitles,
 * two values sharing one unit, a corner image and a background. The factory inflates the fixed
 * layout in createContent, and newViewHolder wraps that root in the holder. On each bind,
 * bindContent first settles which DataBean to show: for the "bloodPressure" task it may swap in an
 * entry from expandList. It then writes every view, attaches the item click listener and installs
 * an interceptor, all working on that same chosen bean.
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
import android.widget.TextView;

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
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.base.image.ImageLoader;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class SportOneOneFactory extends TemplateViewHolderFactory {

	/**
	 * Each call inflates a fresh view from the card layout; the holder built in newViewHolder
	 * looks its child views up in that root.
	 */
	@Override
	protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
		return new InflatedViewHolder(context, parent) {
			@Override
			protected int getLayoutId() {
				return R.layout.template_module_item_type_health_sport_oneone_item;
			}
		};
	}

	@Override
	protected BaseTemplateViewHolder newViewHolder(View root) {
		return new SportOneOneViewHolder(root);
	}

	/**
	 * Child views are looked up once in the constructor and reused on every bind, so bindContent
	 * must set or reset each view it touches.
	 */
	private static final class SportOneOneViewHolder extends BaseTemplateViewHolder<DataBean> {
		private final FrameLayout innerFrame;
		private final TextView titleView; // 标题
		private final TextView creditSummaryView; // 摘要
		private final TextView subtitleView;
		private final TextView subtitle2View;
		private final TextView stepNumView;
		private final TextView unitView; // 单位
		private final TextView stepNum2View;
		private final TextView unit2View; // 单位
		private final ImageView cornerImageView; // 右侧图片
		private final int innerSpacing;

		public SportOneOneViewHolder(View itemView) {
			super(itemView);
			innerFrame = (FrameLayout) findView(R.id.fm_inner);
			titleView = (TextView) findView(R.id.tv_title);
			creditSummaryView = (TextView) findView(R.id.tv_credit_summary);
			subtitleView = (TextView) findView(R.id.tv_subtitle);
			subtitle2View = (TextView) findView(R.id.tv_subtitle2);
			stepNumView = (TextView) findView(R.id.tv_step_num);
			unitView = (TextView) findView(R.id.tv_unit);
			stepNum2View = (TextView) findView(R.id.tv_step_num2);
			unit2View = (TextView) findView(R.id.tv_unit2);
			cornerImageView = (ImageView) findView(R.id.iv_corner_right);
			innerSpacing = DensityUtil.dp2px(context, 10);

			// The font is set once here rather than per bind, because the same number views are
			// reused across binds.
			FontUtils.setFont(context,stepNumView, "dincond-bold-webfont.ttf");
			FontUtils.setFont(context,stepNum2View, "dincond-bold-webfont.ttf");
		}

		@Override
		protected void bindContent(FloorModule<DataBean> module) {
			DataBean bean = module.getData();
			if (bean == null) return;
			// Only beans whose taskId is "bloodPressure" read expandList; any other task shows the
			// outer bean unchanged.
			if(TextUtils.equals("bloodPressure", bean.getTaskId())){
				if (!ListUtil.isEmpty(bean.expandList)){
					List<DataBean> list = bean.expandList;
					DataBean expandBean = null;
					//判断是否有授权
					if (AppPrefs.getAccreditSwitch(HuaWeiAccreditEnum.HW_SDK_PRESSURE) == DeviceSourceOnOffEnum.ONOFF_OPEN) {
						for (DataBean data : list) {
							if (TextUtils.equals("1", data.getCommonStatus())) {
								expandBean = data;
								break;
							}
						}
					} else {
						for (DataBean data : list) {
							if (TextUtils.equals("2", data.getCommonStatus())) {
								expandBean = data;
								break;
							}
						}
					}
					//找到内层数据，
					if (expandBean != null){
						bean  = expandBean;
					}
				}
			}

			// An empty default means a null title clears the text left over from an earlier bind
			// of this recycled view.
			titleView.setText(StringUtils2.valueOrDefault(bean.getTitle(), ""));

			// The summary shows only when its text is non-empty. Its text color falls back to
			// black_dark, and its background is a corner drawable built from the subtitle color,
			// or transparent, so a reused view drops the old drawable.
			if (!TextUtils.isEmpty(bean.getSubTitleHighlightText())) {
				creditSummaryView.setText(bean.getSubTitleHighlightText());
				creditSummaryView.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(bean.getSubTitleHighlightColor())) {
					creditSummaryView.setTextColor(context.getResources().getColor(
							R.color.black_dark));
				} else {
					creditSummaryView.setTextColor(TemplateUtils.parseColor(bean
							.getSubTitleHighlightColor()));
				}

				if (TextUtils.isEmpty(bean.getSubTitleColor())) {
					creditSummaryView.setBackgroundResource(R.color.transparent);
				} else {
					GradientDrawable drawable = ShapeUtils.createCornerDrawable(TemplateUtils
																						.parseColor(
																								bean.getSubTitleColor()),
																				TemplateUtils
																						.parseColor(
																								bean.getSubTitleColor()),
																				DensityUtil.dp2px(
																						context, 1),
																				DensityUtil.dp2px(
																						context, 45),
																				DensityUtil.dp2px(
																						context, 48),
																				DensityUtil.dp2px(
																						context, 48),
																				0, 0);
					creditSummaryView.setBackgroundDrawable(drawable);
				}

			} else {
				creditSummaryView.setVisibility(View.GONE);
			}

			subtitleView.setText(StringUtils2.valueOrDefault(bean.getSubTitle(), ""));
			subtitle2View.setText(StringUtils2.valueOrDefault(bean.getTopRightText(), ""));
			// Price goes to the first value and bottomRightText to the second, and both values are
			// followed by the same unit with a leading space. A unit "mmHg" therefore displays as
			// " mmHg" after each number.
			stepNumView.setText(StringUtils2.valueOrDefault(bean.getPrice(), ""));
			unitView.setText(" " + StringUtils2.valueOrDefault(bean.getUnit(), ""));
			stepNum2View.setText(StringUtils2.valueOrDefault(bean.getBottomRightText(), ""));
			unit2View.setText(" " + StringUtils2.valueOrDefault(bean.getUnit(), ""));

			// Visibility depends only on the image URL being non-empty; the loader below is still
			// called either way, with template_bg as its placeholder.
			if (!TextUtils.isEmpty(bean.getImage())) {
				TemplateUtils.show(cornerImageView);
			} else {
				TemplateUtils.hide(cornerImageView);
			}

			// A non-empty background color builds a stroke drawable from that one parsed color;
			// otherwise the gray drawable resets any earlier color.
			if (!TextUtils.isEmpty(bean.getBackGroundColor())) {
				GradientDrawable drawable = ShapeUtils.createStrokeDrawable(
						TemplateUtils.parseColor(bean.getBackGroundColor()), TemplateUtils
								.parseColor(bean.getBackGroundColor()), 2, DensityUtil.dp2px(
								context, 4));
				innerFrame.setBackgroundDrawable(drawable);
			} else {
				innerFrame.setBackgroundResource(R.drawable.dynamic_bg_gray);
			}

			ImageLoader.getInstance().loadImage(bean.getImage(), cornerImageView, R.drawable.template_bg, false);

			// The listener is replaced on every bind. A rapid repeat tap is dropped, and module
			// stays null when the view's template_view_data tag is not a FloorModule; that value
			// is then handed to openModule.
			itemView.setOnClickListener(new View.OnClickListener() {
				// fast double click is forbidden
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, SportOneOneFactory.class);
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


			// The final copy holds the bean actually displayed, which may be the chosen expand
			// entry, so the interceptor checks that entry's task status.
			final DataBean target = bean;
			setInterceptor(new Predicate() {

				@Override
				public <T> boolean test(T t) {
					// When logged out, it opens the floor, routes to login and returns true. When
					// logged in with status "3", it opens the floor, shows the error toast and
					// returns true. Status "2" and every other status return false.
					if (!PAHApplication.getInstance().isLogin()) {
						TemplateUtils.openFloor(context, appProvider, target);
						//登陆
						appProvider.navigate(Uri.parse("/loginGroup/login"));
						return true;
					} else {
						if (TextUtils.equals(target.getTaskStatus(), "2") || TextUtils
								.equals(target.getTaskStatus(), "3")) {
							if (TextUtils.equals(target.getTaskStatus(), "2")) {

								return false;
							} else {
								TemplateUtils.openFloor(context, appProvider, target);
								//提示不能操作
								ToastUtil2.getInstance().show(context.getString(R.string.health_credit_error_status));
								return true;
							}
						}
					}
					return false;
				}
			});
		}
	}
}
