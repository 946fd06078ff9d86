/*
 * A title bar that inflates its own child layout, reads its XML attributes into fields, then
 * pushes them onto the children: background image, title text, an entrance image loaded remotely,
 * and a customer service icon. The constructor runs three steps in a fixed order: find the
 * children, read the attributes, apply them. After construction, each setter only stores a value,
 * and the matching refresh or update method must then be called to change the view. The entrance
 * image is loaded through a CommonRequestController that is created on first use and freed by
 * releaseRequest. Taps on the customer service icon open the online service screen.
 */
package com.pa.health.templatenew.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.commonrequest.CommonRequestController;
import com.base.commonrequest.entranceimage.EntranceImageListener;
import com.base.onlineservice.EntranceType;
import com.base.onlineservice.OnlineServiceManager;
import com.pa.health.R;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.StatusBarUtils2;
import com.cylevo.view.StatusBarHelper;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

@Instrumented
public class MainTitleBar extends ConstraintLayout implements View.OnClickListener {

    private long lastClickTime = 0L;

    private View statusBarStub;

    private TextView titleNameView;
    private ImageView titleBgView;
    private ImageView commonEnterView;
    private ImageView customerServiceView;

    private Drawable titleBgDrawable;
    private boolean showTitleName;
    private boolean showCommonEnter;
    private boolean showCustomerService;
    private String titleName;
    private String pageCode;
    private String sceneCodes;

    private CommonRequestController commonRequest;
    private Context context;


    public MainTitleBar(@NonNull Context context) {
        this(context, null);
    }

    public MainTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are looked up first because init() writes to them, and the attributes are read
        // before init() so the fields it applies already hold their XML values.
        initView(context);
        initAttributes(context, attrs);
        init();
    }

    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, the returned view is this bar itself, so the lookups below
        // search the children just added to it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_title_bar, this, true);
        statusBarStub = view.findViewById(R.id.status_bar_stub);
        titleNameView = view.findViewById(R.id.tv_name);
        titleBgView = view.findViewById(R.id.iv_title_bg);
        commonEnterView = view.findViewById(R.id.iv_common_enter);
        customerServiceView = view.findViewById(R.id.iv_customer_service);
        // Only the customer service icon is wired to this listener; onClick then dispatches by
        // view id.
        customerServiceView.setOnClickListener(this);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainTitleBar);
        // Values are read by index from the MainTitleBar styleable array. Missing attributes give
        // null for the drawable and strings, true for the title flag, and false for both entrance
        // flags.
        titleBgDrawable = typedArray.getDrawable(5);
        showTitleName = typedArray.getBoolean(4, true);
        titleName = typedArray.getString(6);
        showCommonEnter = typedArray.getBoolean(2, false);
        showCustomerService = typedArray.getBoolean(3, false);
        pageCode = typedArray.getString(0);
        sceneCodes = typedArray.getString(1);
        // Recycled once every read is done; the array must not be used after this.
        typedArray.recycle();
    }

    private void init() {
        // Applies the attribute values once; later setter calls need an explicit refresh to show.
        refreshTitleBg();
        updateTitleName(titleName);
        refreshCommonEnter();
        refreshCustomerService();
    }

    public void setTitleBgDrawable(Drawable titleBgDrawable) {
        // Only stores the drawable; refreshTitleBg must be called for it to appear.
        this.titleBgDrawable = titleBgDrawable;
    }

    /**
     * 刷新title背景
     */
    public void refreshTitleBg() {
        // A null drawable leaves the background view's current image in place, so passing null
        // cannot clear it.
        if (titleBgDrawable != null) {
            titleBgView.setImageDrawable(titleBgDrawable);
        }
    }

    /**
     * 设置状态栏
     */
    public void setStatusBar(Activity activity) {
        // Needs an Activity for the status bar colour, so it is not run from the constructor,
        // which only has a Context.
        StatusBarHelper.adjustForStatusBar(statusBarStub);
        StatusBarUtils2.setStatusBarColor(activity, true, R.color.color_default_status_bar_bg);
    }

    public void setShowTitleName(boolean showTitleName) {
        // Takes effect on the next updateTitleName call.
        this.showTitleName = showTitleName;
    }

    public void setTitleName(String titleName) {
        // init() reads this field, but updateTitleName takes its text as an argument and does not
        // read it.
        this.titleName = titleName;
    }

    /**
     * 刷新标题
     */
    public void updateTitleName(String name) {
        titleNameView.setVisibility(showTitleName ? VISIBLE : GONE);
        // When the title is hidden, the method returns before touching the text.
        if (titleNameView.getVisibility() != VISIBLE) return;
        // A null or empty name keeps the old text: after "A", calling updateTitleName("") still
        // shows "A".
        if (!TextUtils.isEmpty(name)) {
            titleNameView.setText(name);
        }
    }

    public void setShowCommonEnter(boolean showCommonEnter) {
        this.showCommonEnter = showCommonEnter;
    }

    /**
     * 刷新顶部入口
     */
    public void refreshCommonEnter() {
        loadCommonEnter();
    }

    public void setShowCustomerService(boolean showCustomerService) {
        this.showCustomerService = showCustomerService;
    }

    /**
     * 刷新客服入口
     */
    public void refreshCustomerService() {
        // Driven by the flag alone, with no check on content.
        customerServiceView.setVisibility(showCustomerService ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // Reports the click to CrashTrail before dispatching it.
        CrashTrail.getInstance().onClickEventEnter(v, MainTitleBar.class);
        if (v.getId() == R.id.iv_customer_service) {
            onCustomerServiceClick();
        }
    }

    /**
     * 点击事件
     */
    private void onCustomerServiceClick() {
        // When ClickGuard reports a fast click, the tap is ignored so the service screen is not
        // opened again.
        if (!ClickGuard.isFastClick()) {
            // Opens the service with the HOME entrance type, fixed label and code strings, an
            // empty string and null for the last argument.
            OnlineServiceManager.getInstance().openServiceWithDetails(getContext(), EntranceType.HOME,
                    "保代首页", "",
                    "BD_HOME", null);
        }
    }

    public void setPageCode(String pageCode) {
        // Stored only; the next refreshCommonEnter passes it to the request.
        this.pageCode = pageCode;
    }

    public void setSceneCodes(String sceneCodes) {
        this.sceneCodes = sceneCodes;
    }

    /**
     * 加载顶部入口
     */
    private void loadCommonEnter() {
        // Built on the first load and reused afterwards; the cast requires the Context given to
        // this bar to be an Activity.
        if (commonRequest == null) {
            commonRequest = new CommonRequestController((Activity) context);
        }
        // pageCode and sceneCodes come from the attributes or the setters and are passed on even
        // when null.
        commonRequest.loadEntranceImage(commonEnterView, pageCode, sceneCodes, null, new EntranceImageListener() {
            @Override
            public void onRetry() {
                // A retry callback hides the entrance image; onLoad and onError leave its
                // visibility as it is.
                commonEnterView.setVisibility(GONE);
            }

            @Override
            public void onLoad() {
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * 释放请求
     */
    public void releaseRequest() {
        // Does nothing if no load has created the controller yet.
        if (commonRequest != null) commonRequest.release();
    }
}
