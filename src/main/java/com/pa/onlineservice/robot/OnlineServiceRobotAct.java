/*
 * Runs the chat screen for an online service that switches between robot and human agents.
 * onCreate starts the IM client with the three-level entry path and registers for five chat
 * events. Messages live in LocalMessage's list, and RobotAdapter renders that list. onCEvent hands
 * each event to the main thread, where it appends or edits messages, switches the robot and human
 * animations and the human-entry button, or opens the satisfaction-survey input. Presenter
 * callbacks supply recommendation tips, lookahead search results, paged older history and the NPS
 * result that ends the screen. The exit paths share teardown in finshImAll, and isFinsh lets
 * onDestroy skip teardown that has already run.
 */
package com.pa.onlineservice.robot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.widget.DebounceClickListener;
import com.google.protobuf.Message;
import com.health.sp.AppPrefs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.comp.service.util.UserSessionHelper;
import com.pa.health.lib.photo.PhotoUploadHelper;
import com.pa.health.lib.photo.UploadResultCallback;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.photo.utils.SelectPhotoState;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.netty.manager.MsgManager;
import com.pa.netty.message.AppMessage;
import com.pa.netty.message.MessageType;
import com.pa.netty.message.NewAppMessage;
import com.pa.netty.protobuf.MessageProtobuf;
import com.pa.onlineservice.robot.adapter.RobotAdapter;
import com.pa.onlineservice.robot.adapter.RobotRecommendTipsAdapter;
import com.pa.onlineservice.robot.adapter.RobotSearchAdapter;
import com.pa.onlineservice.robot.bean.EnterLenovoMsg;
import com.pa.onlineservice.robot.bean.LocalMessage;
import com.pa.onlineservice.robot.bean.NpsMsg;
import com.pa.onlineservice.robot.config.RobotConstant;
import com.pa.onlineservice.robot.event.CEventCenter;
import com.pa.onlineservice.robot.event.I_CEventListener;
import com.pa.onlineservice.robot.im.IMSClientBootstrap;
import com.pa.onlineservice.robot.im.MessageProcessor;
import com.pa.onlineservice.robot.manager.CThreadPoolExecutor;
import com.pa.onlineservice.robot.manager.SoftKeyBroadManager;
import com.pa.onlineservice.robot.presenter.RobotContract;
import com.pa.onlineservice.robot.presenter.RobotPresenterImpl;
import com.pa.onlineservice.robot.presenter.RobotRecommendTipsBean;
import com.pa.onlineservice.robot.utils.ProtoJsonUtils;
import com.pa.onlineservice.robot.utils.RebotUtils;
import com.pa.onlineservice.robot.view.RotateYAnimation;
import com.cylevo.util.DeviceInfoUtil;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc : 在线客服
 */
@Route(name = "智能客服", path = "/robot/gorobot")
public class OnlineServiceRobotAct extends BaseActivity<RobotContract.RobotPresenter> implements I_CEventListener,
        RobotContract.RobotServiceview {
    /**
     * Set by handleHumanBtn from the connect-success message. isHuman reads it again for robot tip
     * types 1 and 3 to decide whether the human-entry button comes back.
     */
    private boolean showHtm = false;//是否显示人工入口
    ImageView img_send, robot_hand;
    private LinearLayout ll_recommend_tips;
    LinearLayout ll_bottom_container;
    EditText edit_content;
    private String content;
    RelativeLayout show_tips_rl, rl_root, show_rl;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Sent with the NPS request from the back button. isHuman sets it to "6" when a type-2 tip
     * arrives, and afterwards it never returns to "5".
     */
    private String conditionCode = "5";//NPS条件码，5机器人，6人工
    private RelativeLayout show_rl_anim;

    /**
     * Reloaded from MsgManager in several places. After a history page loads, it takes the oldest
     * message's history session id, so the next page request continues from there.
     */
    private String sessionId;//会话id
    private Handler mHandler;
    private RotateYAnimation rotateYAnimation;
    private AnimationDrawable animationDrawable, animationDrawable_one;
    ImageView show_iv_anim, robot_man_iv, img_go_manul;//机器人动画和img_go_manul人工
    /**
     * Stays 0 until the first live message is appended. That message then seeds msgId, direction
     * and sessionId for the first history request, and flag becomes 1 so later messages leave them
     * alone.
     */
    private int flag;//为0时记录首条消息的分页参数
    /**
     * Paging anchor passed to getMsgRecordData. It holds the id of the message currently at the
     * top of the list, and stays null if the user pulls to refresh before any message arrives.
     */
    private String msgId;//消息ID
    private int direction;//消息的发送与接收
    RecyclerView recycler_view;
    RecyclerView search_rv;//搜索list
    RecyclerView recommend_recycler_view;
    private TextView number_tv;
    private TextView tv_nomore;
    /**
     * Last type read from a TipsMsg in isHuman. A value of 2 makes the camera button upload
     * photos, and makes the first-message seeding use direction 1.
     */
    private int type;//当前服务类型，2为人工
    //监听键盘
    private SoftKeyBroadManager softKeyBroadManager;
    //一级菜单
    @Autowired(name = "first", desc = "一级入口")
    protected String first;
    //二级菜单
    @Autowired(name = "second", desc = "二级入口")
    protected String second;
    //三级菜单
    @Autowired(name = "third", desc = "三级入口")
    protected String third;
    //跳转进来带过来的图片路径
    @Autowired(name = "image", desc = "截屏图片地址")
    protected String imgPath;
    //跳转过来带过来的通道数据
    @Autowired(name = "channel", desc = "跳转渠道")
    protected String channel;
    //跳转过来带过来的目标数据
    @Autowired(name = "destination", desc = "跳转目标")
    protected String destination;
    //跳转到在线客服问题描述
    @Autowired(name = "questionDesc", desc = "问题描述")
    protected String questionDesc;
    private ConfirmDialog commonDialog;
    private PhotoUploadHelper uploadRobotPhotoClient;

    /**
     * Incremented by each exit path before it calls finshImAll. onDestroy runs the teardown itself
     * only while this is still 0.
     */
    private int isFinsh;//大于0表示已执行关闭操作
    /**
     * Counts type-4 tips that have played the preparation animation. Only the first one does;
     * later type-4 tips go straight to the robot animation.
     */
    private int isStartAt;//控制开始动画的执行次数
    EditText content_new_et;//满意度反馈输入框
    ImageView new_send_iv;//新的发送按钮
    RelativeLayout show_new_edit;//满意度反馈输入区域
    /**
     * The same array registers the listener in onCreate and unregisters it in finshImAll. Its five
     * codes are exactly the cases handled in onCEvent.
     */
    private final String[] EVENTS = new String[]{
            "chat_single_message",//接收单条消息
            "chat_message_refresh",//消息更新
            "chat_message_exit",//退出当前页面
            "chat_survey",//打开满意度
            "chat_survey_new"//满意度下一轮问卷

    };
    RobotAdapter adapter;
    RobotRecommendTipsAdapter recommendTipsAdapter;
    /**
     * Decides the chat list's bottom margin, 240 with tips or 152 without, when isShowEdit returns
     * to normal input.
     */
    private boolean haveTips = false;
    private RobotSearchAdapter mSearchAdapter;//搜索
    /**
     * Time of the last lookahead request, or 0 before any. Together with interval it throttles
     * textChanged.
     */
    private long lastSearchTime = 0;//最后一次联想搜索的时间
    /**
     * Starts at 0, so the first non-empty edit always searches. Each successful search result
     * replaces it with the server's interval.
     */
    private int interval;//搜索间隔时间。
    private boolean isRefresh = false;//是否刷新数据
    /**
     * Starts at 1 and grows on every history response, including an empty one.
     */
    private int pageNo = 1;
    private SmartRefreshLayout.LayoutParams layoutParams;
    /**
     * Backing list shared with the search adapter. showSearchView clears it, and
     * handleEnterLenovoMsg then appends the new results.
     */
    private ArrayList<EnterLenovoMsg.ListBean> mListBeans = new ArrayList<>();
    /**
     * These message-type codes match cases 120, 113 and 101 in getAppMessagaeBody. handMsgRecord
     * uses them to mark loaded records.
     */
    private int surveyType = 120;
    private int mediaType = 113;
    private int textType = 101;
    /**
     * When the keyboard opens, scrolls the chat to its end so the newest messages stay visible
     * above it.
     */
    private SoftKeyBroadManager.SoftKeyboardStateListener softKeyboardStateListener = new SoftKeyBroadManager
            .SoftKeyboardStateListener() {

        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            if (recycler_view != null) {
                recycler_view.smoothScrollToPosition(adapter.getItemCount() + 1);
            }
        }

        @Override
        public void onSoftKeyboardClosed() {

        }
    };

    @Override
    protected int getlayoutId() {
        return R.layout.robot_activity_root;
    }

    /**
     * Blank entry levels become "NONE" before the IM init, the enter event and the statistics key
     * read them. For example, only first = "A" gives "A_NONE_NONE".
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //入口参数为空时使用默认值
        if (StringUtils2.isEmpty(first)) {
            first = "NONE";
        }
        if (StringUtils2.isEmpty(second)) {
            second = "NONE";
        }
        if (StringUtils2.isEmpty(third)) {
            third = "NONE";
        }
        IMSClientBootstrap.getInstance().init(
                1, first, second, third);

        // Registration happens here and removal in finshImAll, which every exit path reaches.
        CEventCenter.registerEventListener(this, EVENTS);
        //传入入口参数
        OnlineSensorsEvent(first + "_" + second + "_" + third);
    }

    /**
     * Creates a map when none is given, adds the entry path under "currentContent", hands the map
     * to the base class and always reports true. A map created here is seen only by the base call,
     * not by the caller.
     */
    @Override
    protected boolean isSpecialStatistics( Map<String, String> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        //在线客服入口参数
        map.put("currentContent", first + "_" + second + "_" + third);
        super.isSpecialStatistics(map);
        return true;
    }

    /**
     * Binds the views, then builds the adapter from LocalMessage's list and wires each listener.
     * It ends by requesting the tips and setting up pull-to-refresh. isShowEdit and
     * handleRecommendTips use the layoutParams captured here, so they depend on this having run.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        super.initView();
        mHandler = new Handler();
        rotateYAnimation = new RotateYAnimation();
        show_rl_anim = findViewById(R.id.show_rl_anim);
        number_tv = findViewById(R.id.number_tv);
        edit_content = findViewById(R.id.edit_send_content);
        content_new_et = findViewById(R.id.content_new_et);
        img_go_manul = findViewById(R.id.img_go_manul);
        robot_man_iv = findViewById(R.id.robot_man_iv);
        robot_hand = findViewById(R.id.robot_hand);
        show_iv_anim = findViewById(R.id.show_iv_anim);
        img_send = findViewById(R.id.img_send);
        new_send_iv = findViewById(R.id.new_send_iv);
        recycler_view = findViewById(R.id.recycler_view);
        search_rv = findViewById(R.id.search_rv);
        recommend_recycler_view = findViewById(R.id.recommend_recycler_view);
        rl_root = findViewById(R.id.rl_root);
        show_rl = findViewById(R.id.show_rl);
        show_tips_rl = findViewById(R.id.show_tips_rl);
        show_new_edit = findViewById(R.id.show_new_edit);
        ll_recommend_tips = findViewById(R.id.ll_recommend_tips);
        ll_bottom_container = findViewById(R.id.ll_bottom_container);
        softKeyBroadManager = new SoftKeyBroadManager(rl_root);
        softKeyBroadManager.addSoftKeyboardStateListener(softKeyboardStateListener);
        img_send.setImageResource(R.mipmap.robot_send_btn);
        new_send_iv.setImageResource(R.mipmap.robot_send_btn);
        mSmartRefreshLayout = findViewById(R.id.smartrefreshlayout);
        // This object is the recycler's own layout params. Later margin edits are applied by
        // passing it back through setLayoutParams.
        layoutParams = (SmartRefreshLayout.LayoutParams) recycler_view.getLayoutParams();
        //初始化我的界面消息
        LocalMessage.getInstance().initMessage();
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(RecyclerView.VERTICAL);
        recycler_view.setLayoutManager(layoutmanager);
        search_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler_view.setItemViewCacheSize(300);
        // adapter is null on the first call, so the adapter is created and attached. Otherwise the
        // existing one is only refreshed.
        if (adapter == null) {
            adapter = new RobotAdapter(LocalMessage.getInstance().getMsglist(), this, getScreenWidth());
            recycler_view.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The header holds the "no more" text that handMsgRecord shows once history runs out.
        setHeaderView(recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommend_recycler_view.setLayoutManager(linearLayoutManager);
        // Touching the tips strip hides the keyboard and leaves survey input. Returning false
        // still lets the strip scroll and receive taps.
        recommend_recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyBoard();
                isShowEdit(2);
                edit_content.clearFocus();
                return false;
            }
        });
        //点击空白区域隐藏软键盘
        recycler_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyBoard();
                isShowEdit(2);
                edit_content.clearFocus();
                adapter.clearSelection();
                return false;
            }
        });
        //返回
        findViewById(R.id.back_rl).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                adapter.clearSelection();
                StatisticsInitializer.trackClick("My_Help_BackNPS", "My_Help_BackNPS");
                SensorsTracker.getInstance().clearProperty("click_IM_page_drop");
                if (MessageProcessor.getInstance().getNetStatus()) {
                    sessionId = MsgManager.getInstance().getSessionId();
                    String userId = AppPrefs.getCurrentUid();
                    String userPhone = "";
                    // The phone stays "" when no user session exists.
                    if (UserSessionHelper.getUser() != null) {
                        userPhone = UserSessionHelper.getUser().getPhone();
                    }
                    mPresenter.sendNps(conditionCode, userId, sessionId, userPhone, OnlineServiceRobotAct.this);
                } else {
                    isFinsh = isFinsh + 1;
                    finshImAll();
                    finish();
                }
            }
        });
        // Hides the tip bubble and asks the message processor to switch to a human agent. isHuman
        // handles the resulting type-2 tip.
        findViewById(R.id.img_go_manul).setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                adapter.clearSelection();
                show_tips_rl.setVisibility(View.GONE);
                SensorsTracker.getInstance().clearProperty("click_IM_page_human");
                StatisticsInitializer.trackClick("My_Help_transfertomanual", "My_Help_transfertomanual");
                MessageProcessor.getInstance().sendToHumanMsg(false);
            }
        });
        findViewById(R.id.img_take_pic).setOnClickListener(new DebounceClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                adapter.clearSelection();
                SensorsTracker.getInstance().clearProperty("click_IM_page_camera");
                StatisticsInitializer.trackClick("My_Help_photograph", "My_Help_photograph");
                clickCamera();
            }
        });
        // Mode 1 is the main input, which drives lookahead search. Mode 2 is the survey input,
        // which updates the character counter in number_tv.
        changeEditState(edit_content, img_send, null, 1);
        changeEditState(content_new_et, new_send_iv, number_tv, 2);
        // Emptiness is checked on the trimmed text, but the untrimmed text is sent. Clearing the
        // field afterwards fires the text watcher with empty content, which hides the search list.
        findViewById(R.id.img_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OnlineServiceRobotAct.class);
                adapter.clearSelection();
                if (!StringUtils2.isEmpty(edit_content.getText().toString().trim())) {
                    if (MessageProcessor.getInstance().getNetStatus()) {
                        StatisticsInitializer.trackClick("My_Help_delivery", "My_Help_delivery");

                        MessageProcessor.getInstance().sendTextMsg(edit_content.getText().toString(), 0, true);
                        edit_content.setText("");
                    } else {
                        ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
                    }
                } else {
                    ToastUtil2.getInstance().show("不能发送空白消息");
                }
            }
        });
        // Sends the trimmed survey answer with the survey ids held in RobotConstant, logs it, then
        // switches back to normal input.
        findViewById(R.id.new_send_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, OnlineServiceRobotAct.class);
                adapter.clearSelection();
                String trim = content_new_et.getText().toString().trim();
                if (!StringUtils2.isEmpty(trim)) {
                    if (MessageProcessor.getInstance().getNetStatus()) {
                        MessageProcessor.getInstance().newSurveyRespMsg(RobotConstant.SURVEY_ID, RobotConstant
                                .SURVEY_TITLE, trim, RobotConstant.SURVEY_SOURCEID, RobotConstant.timestamp,
                                RobotConstant
                                        .survey_position, false);
                        RebotUtils.robotParamsEvent("My_Help_Feedback4", trim);
                        content_new_et.setText("");
                        isShowEdit(2);
                    } else {
                        ToastUtil2.getInstance().show("网络连接失败，请稍后重试");
                    }
                } else {
                    ToastUtil2.getInstance().show("不能发送空白消息");
                }
            }
        });
        /*请求首页推荐语*/
        mPresenter.getRobotRecommendTips(first, second, third, this);
        /*初始化下拉刷新*/
        initSmartRefreshLayout();

    }

    /**
     * A pull-down requests the page older than msgId, using the current direction, sessionId and
     * pageNo. Offline, it only closes the spinner.
     */
    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (MessageProcessor.getInstance().getNetStatus()) {
                    mPresenter.getMsgRecordData(msgId, direction, sessionId, pageNo, OnlineServiceRobotAct.this);
                } else {
                    mSmartRefreshLayout.finishRefresh();
                }

            }
        });
    }

    /**
     * Inflates with the list as parent so layout params resolve, but does not attach the view.
     * tv_nomore is kept for handMsgRecord.
     */
    private void setHeaderView(RecyclerView view) {
        View header = LayoutInflater.from(this).inflate(R.layout.robot_header, view, false);
        tv_nomore = header.findViewById(R.id.tv_nomore);
        adapter.setHeaderView(header);
    }

    //动态改变EditText的发送状态
    private void changeEditState(EditText editText, final ImageView iv_type, TextView number_tv, final int type) {
        // Returning false keeps the default focus and cursor handling after the selection is
        // cleared.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adapter.clearSelection();
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                content = editText.getText().toString().trim();
                if (type == 2) {
                    int length = content.length();
                    number_tv.setText("" + length);
                } else {
                    textChanged(content);
                }
                // The send icon turns active only while the trimmed text is non-empty.
                if (!TextUtils.isEmpty(content)) {
                    iv_type.setImageResource(R.mipmap.robot_send_btn_ok);
                } else {
                    iv_type.setImageResource(R.mipmap.robot_send_btn);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * 当文本改变的时候，联想搜索
     *
     * @param content
     */
    private void textChanged(String content) {
        if (!TextUtils.isEmpty(content)) {
            if (System.currentTimeMillis() - lastSearchTime > interval) {
                sessionId = MsgManager.getInstance().getSessionId();
                // No request is sent without a session id, but lastSearchTime still advances
                // below.
                if (sessionId != null && !TextUtils.isEmpty(sessionId)) {
                    mPresenter.getLenovoData(content, sessionId, this);
                }
                lastSearchTime = System.currentTimeMillis();
            }
        } else {
            hideSearchView();
        }
    }

    /**
     * Clears the previous results before handleEnterLenovoMsg appends the new ones, and puts the
     * search list in place of the tips strip.
     */
    private void showSearchView() {

        mListBeans.clear();
        if (mSearchAdapter != null) {
            mSearchAdapter.notifyDataSetChanged();
        }
        search_rv.setVisibility(View.VISIBLE);
        recommend_recycler_view.setVisibility(View.GONE);
    }

    private void hideSearchView() {
        search_rv.setVisibility(View.GONE);
        recommend_recycler_view.setVisibility(View.VISIBLE);
    }


    @Override
    protected Presenter createPresenter() {
        return new RobotPresenterImpl(this);
    }

    /**
     * Subtracts 90 times the rounded density from the pixel width. For example, 1080 px at density
     * 2.75 gives 1080 - 3*90 = 810. RobotAdapter receives this value.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels - Math.round(outMetrics.density) * 90;
        return screenWidth;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar color and light mode are set only from API 23 (M) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, R.color.color_FFE7DC);
            StatusBarHelper.setLightMode(this);
        }
    }

    /**
     * The UI branches are run on the main thread through CThreadPoolExecutor. The exit event calls
     * finish directly.
     */
    @Override
    public void onCEvent(String eventCode, final int code, int msgType, final Object data) {
        String key = eventCode;
        switch (key) {
            case "chat_single_message":
                //接收单条消息
                CThreadPoolExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A connect-success message only sets the human-entry button and is never
                        // added to the list.
                        if (code == MessageType.CONNECTSUC.msgType) {
                            //人工按钮
                            handleHumanBtn(data);
                            return;
                        } else if (code == MessageType.TIPS.msgType) {
                            //判断当前是人工还是机器人，处理动画等
                            if (isHuman(data)) return;
                        } else if (code == MessageType.QUEUETIPS.msgType) {
                            // A queue tip replaces the text of the queue message already in the
                            // list instead of adding a new row. A failed cast is printed and
                            // dropped.
                            try {
                                String queueTipMsgId = MessageProcessor.getInstance().getQueueTipMsgId();
                                if (queueTipMsgId != null) {
                                    MessageProtobuf.QueueTipMsg msg = (MessageProtobuf.QueueTipMsg) ((AppMessage)
                                            data).getBody();
                                    String msgText = msg.getTitle();
                                    int i = MessageProcessor.getInstance().modifyQueueTipsMsg(queueTipMsgId, msgText);
                                    // -1 from modifyQueueTipsMsg skips the item refresh.
                                    if (i != -1) {
                                        adapter.notifyItemChanged(i + 1);
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                        LocalMessage.getInstance().getMsglist().add((AppMessage) data);
                        adapter.notifyDataSetChanged();
                        //滚动到底部
                        recycler_view.smoothScrollToPosition(adapter.getItemCount() + 1);
                        // Only the first appended message seeds the paging anchor. In human mode
                        // direction is 1. Otherwise the direction comes from the first message's
                        // TextMsg body, and any other body type makes the cast throw, which also
                        // gives 1.
                        if (LocalMessage.getInstance().getMsglist().size() > 0 && flag == 0) {
                            msgId = LocalMessage.getInstance().getMsglist().get(0).getHeader().getId()
                                    + "";
                            if (type == 2) {
                                direction = 1;
                            } else {
                                try {
                                    MessageProtobuf.TextMsg body = (MessageProtobuf.TextMsg)
                                            LocalMessage.getInstance().getMsglist().get(0).getBody();
                                    direction = body.getDirection();
                                } catch (Exception e) {
                                    direction = 1;
                                }
                            }
                            sessionId = MsgManager.getInstance().getSessionId();
                            flag = flag + 1;
                        }
                    }
                });

                break;
            case "chat_message_refresh":
                //消息更新
                CThreadPoolExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                        // Code 0 redraws and scrolls to the bottom; any other code only redraws.
                        if (code == 0) {
                            //滚动到底部
                            recycler_view.smoothScrollToPosition(adapter.getItemCount() + 1);
                        }
                    }
                });

                break;
            case "chat_message_exit":
                //退出当前页面
                finish();
                break;
            case "chat_survey":
                //打开满意度
                CThreadPoolExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the keyboard and swaps in the survey input, which takes focus in
                        // isShowEdit(1).
                        showSoftKeyBoard();
                        isShowEdit(1);
                    }
                });

                break;
            case "chat_survey_new":
                //满意度下一轮问卷
                CThreadPoolExecutor.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the field also fires the text watcher. content is reset here as
                        // well, and the search list is hidden.
                        edit_content.setText("");
                        content = "";
                        hideSearchView();
                    }
                });
                break;

        }
    }

    /**
     * @param type 1 满意度   2消息
     */
    private void isShowEdit(int type) {
        if (type == 1) {
            ll_bottom_container.setVisibility(View.GONE);
            ll_recommend_tips.setVisibility(View.GONE);
            show_new_edit.setVisibility(View.VISIBLE);
            content_new_et.requestFocus();
            layoutParams.bottomMargin = 240;
            if (recycler_view != null) {
                recycler_view.smoothScrollToPosition(adapter.getItemCount() + 1);
            }
        } else {
            show_new_edit.setVisibility(View.GONE);
            edit_content.requestFocus();
            ll_bottom_container.setVisibility(View.VISIBLE);
            if (haveTips) {
                ll_recommend_tips.setVisibility(View.VISIBLE);
                layoutParams.bottomMargin = 240;
            } else {
                ll_recommend_tips.setVisibility(View.GONE);
                layoutParams.bottomMargin = 152;
            }
        }
        recycler_view.setLayoutParams(layoutParams);
    }

    /**
     * 判断是否是人工
     *
     * @param data1
     */
    private boolean isHuman(Object data1) {
        MessageProtobuf.TipsMsg tipsmsg = (MessageProtobuf.TipsMsg) ((AppMessage) data1).getBody();
        type = tipsmsg.getType();
        if (type == 2) {
            //切成人工的动画处理
            show_rl_anim.setVisibility(View.GONE);
            conditionCode = "6";
            RobotManAnimation();
            img_go_manul.setVisibility(View.GONE);
            show_tips_rl.setVisibility(View.GONE);
            // Any exception while marking the queue tip is ignored.
            try {
                String queueTipMsgId = MessageProcessor.getInstance().getQueueTipMsgId();
                if (queueTipMsgId != null) {
                    int i = LocalMessage.getInstance().tipsMessageChoose(queueTipMsgId);
                    if (i != -1) {
                        adapter.notifyItemChanged(i + 1);
                    }
                }

            } catch (Exception e) {
            }
        } else {
            if (type == 4) {
                //第一次先执行准备动画
                if (isStartAt == 0) {
                    show_rl_anim.setVisibility(View.VISIBLE);
                    //准备动画
                    setAnimation();
                    isStartAt = isStartAt + 1;
                } else {
                    //开始动画
                    robotStartAaim();
                }
            } else {
                //开始动画
                robotStartAaim();
            }
            // Once the code is "6" it stays "6" for non-human tips; otherwise it is reset to "5".
            if (conditionCode.equals("6")) {
                conditionCode = "6";
            } else {
                conditionCode = "5";
            }
            if (type == 1 || type == 3) {
                show_rl.setVisibility(View.GONE);
                robot_man_iv.setVisibility(View.GONE);
                show_iv_anim.setVisibility(View.VISIBLE);
                if (showHtm) {
                    img_go_manul.setVisibility(View.VISIBLE);
                } else {
                    img_go_manul.setVisibility(View.GONE);
                    show_tips_rl.setVisibility(View.GONE);
                }
            }
        }
        if (type == 4) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 人工按钮
     *
     * @param data
     */
    private void handleHumanBtn(Object data) {
        MessageProtobuf.ConnSuccMsg connSuccMsg = (MessageProtobuf.ConnSuccMsg) ((AppMessage) data).getBody();
        int btncode = connSuccMsg.getHunmaBtncode();
        if (btncode == 0) {
            //不显示人工入口
            showHtm = false;
            img_go_manul.setVisibility(View.GONE);
            show_tips_rl.setVisibility(View.GONE);

        } else {
            //显示人工入口
            showHtm = true;
            img_go_manul.setVisibility(View.VISIBLE);
            show_tips_rl.setVisibility(View.VISIBLE);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (show_tips_rl != null) {
                        show_tips_rl.setVisibility(View.GONE);
                    }
                }
            }, 5000L);
        }
    }

    /**
     * 点击照片
     */
    private void clickCamera() {
        if (type == 2) {
            // The upload helper is built and configured once and kept for later clicks. A finished
            // upload sends a picture message with the photo's key and path, and a failed one shows
            // a toast.
            if (uploadRobotPhotoClient == null) {
                uploadRobotPhotoClient = new PhotoUploadHelper(this, SelectPhotoState.ROBOT_UPLOADPIC, DeviceInfoUtil
                        .getIpAddress3(this), new UploadResultCallback() {
                    @Override
                    public void uploadPhotoDone(Photo photoModel) {
                        //上传成功
                        MessageProcessor.getInstance().sendPicUploadMsg(photoModel.getKey(), photoModel.getPath(),
                                true);
                    }

                    @Override
                    public void uploadPhotoFails(Photo definitionModel) {
                        //上传失败
                        ToastUtil2.getInstance().show(getString(R.string.robot_fail_pic));
                    }
                });
                uploadRobotPhotoClient.startSelection();
                uploadRobotPhotoClient.setUploadUrl("file/upload_pic_v2");
                uploadRobotPhotoClient.setImageType("1");
            }
            uploadRobotPhotoClient.cancelSelection();

        } else {
            // The dialog is built once and reused. Its first listener only dismisses it; the
            // second one also requests a human agent.
            if (commonDialog == null) {
                commonDialog = new ConfirmDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, OnlineServiceRobotAct.class);
                        commonDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CrashTrail.getInstance().onClickEventEnter(view, OnlineServiceRobotAct.class);
                        MessageProcessor.getInstance().sendToHumanMsg(false);
                        StatisticsInitializer.trackClick("My_Help_phototransfer", "My_Help_phototransfer");
                        commonDialog.dismiss();
                    }
                }, getString(R.string.robot_dialog_dec), getString(R.string.robot_dialog_continue), getString(R
                        .string.robot_dialog_cancel), 1, 1);
            }
            commonDialog.show();
        }
    }

    /**
     * 设置必要的动画效果
     */
    private void setAnimation() {
        TranslateAnimation ta = new TranslateAnimation(0, 0, 200, -5);
        ta.setDuration(450);
        robot_hand.setAnimation(ta);
        ta.start();
        ta.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                show_rl_anim.setVisibility(View.GONE);
                robotStartAaim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 机器人动画
     */
    private void robotStartAaim() {
        show_iv_anim.setVisibility(View.VISIBLE);
        animationDrawable_one = (AnimationDrawable) getResources().getDrawable(R.drawable.robot_animation_one);
        show_iv_anim.setImageDrawable(animationDrawable_one);
        animationDrawable_one.start(); //启动动画
        //获取动画一的时长
        int time = 0;
        for (int i = 0, len = animationDrawable_one.getNumberOfFrames(); i < len; i++) {
            time += animationDrawable_one.getDuration(i);
        }
        //动画一结束后播放动画二
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable_one.stop(); //停止动画1
                animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.robot_animation_two);
                show_iv_anim.setImageDrawable(animationDrawable);
                animationDrawable.start(); //开始动画2
            }
        }, time);
    }

    /**
     * 切换到人工动画
     */
    private void RobotManAnimation() {
        show_iv_anim.setVisibility(View.GONE);
        robot_man_iv.setVisibility(View.VISIBLE);
        show_rl.setVisibility(View.VISIBLE);
        rotateYAnimation.setRepeatCount(0);
        rotateYAnimation.setDuration(1500);
        rotateYAnimation.setFillAfter(true);
        robot_man_iv.setAnimation(rotateYAnimation);
    }

    /**
     * 关闭智能客服的一系列操作
     */
    private void finshImAll() {
        IMSClientBootstrap.getInstance().close();
        IMSClientBootstrap.getInstance().setActive(false);
        CEventCenter.unregisterEventListener(this, EVENTS);//解绑定
        if (adapter != null) {
            adapter.destroy();
        }
        if (uploadRobotPhotoClient != null) {
            uploadRobotPhotoClient.release();
        }
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (animationDrawable_one != null && animationDrawable_one.isRunning()) {
            animationDrawable_one.stop();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Runs teardown only if no exit path has counted itself in isFinsh.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinsh == 0) {
            finshImAll();
        }
    }

    /**
     * 首页推荐语
     *
     * @param tipsBean
     */
    @Override
    public void handleRecommendTips(RobotRecommendTipsBean tipsBean) {
        if (tipsBean == null || tipsBean.getList() == null || tipsBean.getList().size() == 0) {
            haveTips = false;
            ll_recommend_tips.setVisibility(View.GONE);
        } else {
            ll_recommend_tips.setVisibility(View.VISIBLE);
            haveTips = true;
            layoutParams.bottomMargin = 240;
            recycler_view.setLayoutParams(layoutParams);
            if (recommendTipsAdapter == null) {
                recommendTipsAdapter = new RobotRecommendTipsAdapter(tipsBean.getList());
                recommend_recycler_view.setAdapter(recommendTipsAdapter);
            } else {
                recommendTipsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * nps点击按钮后
     *
     * @param data
     */
    @Override
    public void npsFinish(NpsMsg data) {
        if (data != null && "1".equals(data.getToast())) {
            ToastUtil2.getInstance().show(data.getContent());
        }
        isFinsh = isFinsh + 1;
        finshImAll();
        finish();

    }

    /**
     * 联想搜索
     *
     * @param listBean
     */
    @Override
    public void handleEnterLenovoMsg(EnterLenovoMsg listBean) {
        if (listBean != null && listBean.getList() != null && listBean.getList().size() > 0) {
            showSearchView();
            mListBeans.addAll(listBean.getList());
            interval = listBean.getIntervalTime();
            mSearchAdapter = new RobotSearchAdapter(mListBeans, content, this);
            search_rv.setAdapter(mSearchAdapter);
            if (TextUtils.isEmpty(content)) {
                hideSearchView();
            }
        } else {
            hideSearchView();
        }
    }

    @Override
    public void handleEnterLenovoFailed(String throwable) {
        hideSearchView();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * super closes the activity. The exit is counted before teardown so onDestroy does not repeat
     * it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isFinsh++;
        finshImAll();
    }

    /**
     * Every response closes the spinner and advances pageNo. Each record is decoded and inserted
     * at index 0 in turn, so records a, b, c end up as c, b, a above the existing messages. Survey
     * and media records are marked "3", and text records get send state 2. The new top message
     * then becomes the anchor for the next page. An empty response shows the "no more" header and
     * turns pull-to-refresh off.
     */
    @Override
    public void handMsgRecord(NewAppMessage newAppMessage) {
        tv_nomore.setVisibility(View.GONE);
        mSmartRefreshLayout.finishRefresh();
        pageNo++;
        if (newAppMessage != null && newAppMessage.getList() != null && newAppMessage.getList().size() > 0) {
            ArrayList<NewAppMessage.ListBean> list = newAppMessage.getList();

            if (list != null && list.size() > 0) {
                for (int i = 0, len = list.size(); i < len; i++) {
                    String bodyJson = list.get(i).getBody();
                    String headerJson = list.get(i).getHeader();
                    MessageProtobuf.Header header = (MessageProtobuf.Header) ProtoJsonUtils.toProtoBean(
                            MessageProtobuf.Header.newBuilder(), headerJson);
                    // Records whose header fails to parse, or whose type has no case in
                    // getAppMessagaeBody, are skipped.
                    if (header != null) {
                        Message body = getAppMessagaeBody(header.getMsgType(), bodyJson);
                        if (body != null) {
                            AppMessage appMessage = new AppMessage(header, body, list.get(i).getHisSessionId(),
                                    list.get(i).getMsgId(), list.get(i).getDirection());
                            appMessage.setMsgId(getMsgId(1, appMessage.getHeader().getId(), appMessage.getHeader()
                                    .getTimestamp()));
                            appMessage.setRecoredMsgId(appMessage.getHeader().getId() + "");
                            if (header.getMsgType() == surveyType) {
                                appMessage.setIsRecord("3");
                            } else if (header.getMsgType() == mediaType) {
                                appMessage.setIsRecord("3");
                            } else if (header.getMsgType() == textType) {
                                appMessage.setSendState(2);
                            }
                            LocalMessage.getInstance().getMsglist().add(0, appMessage);
                        }
                    }
                }

                adapter.addMesasge(LocalMessage.getInstance().getMsglist());
                adapter.notifyItemRangeInserted(0, list.size());
                if (LocalMessage.getInstance().getMsglist().size() > 0) {
                    msgId = LocalMessage.getInstance().getMsglist().get(0).getRecoredMsgId();
                    direction = LocalMessage.getInstance().getMsglist().get(0).getDirection();
                    sessionId = LocalMessage.getInstance().getMsglist().get(0).getHisSessionId();
                }
            }
        } else {
            mSmartRefreshLayout.finishRefreshWithNoMoreData();
            tv_nomore.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setEnableRefresh(false);
        }
    }

    /**
     * Joins the values as text rather than adding them. For example, (1, 42, 9000) gives
     * "1429000".
     */
    private String getMsgId(int from, long id, long timestamp) {
        return "" + from + id + timestamp;
    }

    // 按消息类型把json解析成对应的消息体，未知类型返回null
    private Message getAppMessagaeBody(int msgType, String json) {
        Message body = null;
        // Cases 101, 113 and 120 are the textType, mediaType and surveyType codes that
        // handMsgRecord checks.
        switch (msgType) {
            case 101:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.TextMsg.newBuilder(), json);
                break;
            case 104:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.TextLinkMsg.newBuilder(), json);
                break;
            case 105:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.ProductMsg.newBuilder(), json);
                break;
            case 109:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.PicUploadMsg.newBuilder(), json);
                break;
            case 110:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.QAMsg.newBuilder(), json);
                break;
            case 113:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.MediaMsg.newBuilder(), json);
                break;
            case 118:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.TextButtonMsg.newBuilder(), json);
                break;
            case 119:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.LinkMsg.newBuilder(), json);
                break;
            case 120:
                body = ProtoJsonUtils.toProtoBean(MessageProtobuf.SurveyReasonMsg.newBuilder(), json);
                break;

        }
        return body;
    }

    /**
     * The failure flag stops the spinner. pageNo does not change, so the next pull asks for the
     * same page.
     */
    @Override
    public void handleMsgRecordFailed(String throwable) {
        mSmartRefreshLayout.finishRefresh(false);

    }

    /**
     * 事件打点
     */

    public static void OnlineSensorsEvent(String resource) {
        // 构建事件属性Builder
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        //入口参数
        builder.putString("resource", resource);
        //神策队列
        SensorsTracker.getInstance().track("enter_IM_page", builder);
    }
}
