/*
 * Shows a bottom-sheet dialog that lists a short video's comments and lets the user post, reply,
 * like, pin and delete. Actions from the list adapter arrive through the first- and second-level
 * listener methods, which build request beans and hand them to the presenter. The presenter
 * answers through the CommentView callbacks, which patch the adapter, the empty view and the
 * running count. Both paths share the reply-target fields, the auth and user-type values taken
 * from the last loaded page, and commentCount. Callers call setVideo (and optionally setSessionId
 * and setCountListener) before open(), because requests and the first-load hint read the video.
 */
package com.pa.health.shortvedio.widget.comment.input;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.shortvedio.R;
import com.pa.health.shortvedio.bean.comment.AddCommentBean;
import com.pa.health.shortvedio.bean.comment.CommentBean;
import com.pa.health.shortvedio.bean.comment.CommentInfo;
import com.pa.health.shortvedio.bean.comment.DelCommentBean;
import com.pa.health.shortvedio.bean.comment.FirstLevelBean;
import com.pa.health.shortvedio.bean.comment.LevelBean;
import com.pa.health.shortvedio.bean.comment.MoreReplyBean;
import com.pa.health.shortvedio.bean.comment.SecondLevelBean;
import com.pa.health.shortvedio.bean.comment.ThumbupBean;
import com.pa.health.shortvedio.comment.CommentContract;
import com.pa.health.shortvedio.comment.ShortVideoCommentPresenterImpl;
import com.pa.health.shortvedio.util.CommonUtil2;
import com.pa.health.shortvedio.util.SensorsTracker;
import com.pa.health.shortvedio.util.ShortVideoRouter;
import com.pa.health.shortvedio.widget.comment.listener.FirstLevelCommentListener;
import com.pa.health.shortvedio.widget.comment.listener.LevelActionListener;
import com.pa.health.shortvedio.widget.comment.listener.SecondLevelCommentListener;
import com.pa.health.shortvedio.widget.comment.reply.CommentAdapter;
import com.cylevo.app.BaseApplication;
import com.cylevo.shortvideo.bean.Videos;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.base.appointment.LoadingDialog;
import com.health.sp.AppPrefs;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 短视频的评论底部弹出框
 */
public class CommentBottomSheet extends BottomSheetDialog implements CommentContract.CommentView,
        FirstLevelCommentListener, SecondLevelCommentListener {

    /**
     * 评论总数回调
     */
    public interface CountListener {
        /**
         * Receives the total from every updateCommentCount call, including the reset after a first
         * page load.
         */
        void onCountChanged(int count);
    }

    /**
     * Pull-to-refresh wrapper around the list; pulling is off until resetLoadState enables
     * pull-from-end, and showComments turns it off again at the last page.
     */
    private PullToRefreshRecyclerView refreshView;
    /**
     * Sized like the list and shown in its place when there are no comments or the short-video
     * module is not ready.
     */
    private NewPageNullOrErrorView emptyView;
    private RecyclerView recyclerView;
    /**
     * Built with this dialog as its view, so every request sent through it returns through the
     * CommentView methods below.
     */
    private ShortVideoCommentPresenterImpl presenter;
    private CommentAdapter commentAdapter;
    private ImageView closeButton;
    private TextView submitView, messageView;
    private TextView titleView;
    private LinearLayout commentBar;
    /**
     * Rebuilt on every openInputDialog call, because dismissInputDialog cancels it and sets it to
     * null first; its hint therefore matches the reply target of that call.
     */
    private CommentInputDialog inputDialog;
    /**
     * commentAuth and userType are overwritten by each loaded page in applyCommentAuth; sessionId
     * comes only from setSessionId and is sent with likes and replies.
     */
    private String commentAuth, sessionId, userType;  //评论权限,会话id,用户类型
    /**
     * Top of the tapped comment view; the list scrolls by it when the input opens and by its
     * negative when the input closes.
     */
    private int scrollOffset;
    /**
     * Last RecyclerView scroll state, or -1 after cancelTouchRunnable has run; the scroll listener
     * reads it to detect a fling.
     */
    private int scrollState;
    /**
     * Latest offset from onSlide; values below zero mean the sheet is dragged under its collapsed
     * position, and a settle at -0.28 or lower closes the dialog.
     */
    private float slideOffset = 0;
    private CountListener countListener;
    /**
     * Total shown in the title; replaced by the server value on each first load, then moved by one
     * on each add or delete.
     */
    private int commentCount = 0;
    /**
     * Both menu dialogs are created on first use and then reused, rebound to a new comment each
     * time they open.
     */
    private MenuDialog topMenuDialog;           //一级评论更多菜单页面
    private MenuDialog replyMenuDialog;         //二级评论更多菜单页面
    /*短视频对象*/
    private Videos video = null;
    /** 输入框初始提示文字 */
    private String defaultHint = "";
    /**  是否是二级回复评论 */
    private boolean isSecondLevelReply;
    /**  回复目标 */
    private CommentInfo replyTarget;
    /**  回复评论的索引 */
    private int replyPosition;

    /**
     * Passes a theme of 0, but the two-argument constructor always hands shortvideo_dialog to the
     * superclass, whatever themeResId holds.
     */
    public CommentBottomSheet(@NonNull Context context) {
        this(context, 0);
    }

    public CommentBottomSheet(@NonNull Context context, int themeResId) {
        super(context, R.style.shortvideo_dialog);
        // Builds the views, adapter and presenter here, so every field the callbacks use is set
        // before the dialog can be shown.
        initView();
    }

    @Override
    protected void onStart() {
        // Runs each time the dialog starts, when its window exists: sets a 40% background dim and
        // SOFT_INPUT_ADJUST_NOTHING so an on-screen keyboard neither resizes nor pans this sheet.
        super.onStart();
        if (null != getWindow()) {
            try {
                WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.dimAmount = 0.4f;
                getWindow().setAttributes(layoutParams);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the fallback hint and refreshes the inline bar with a first-level prompt;
     * buildHintText keeps defaultHint unless userType is "5" or "4", or defaultHint is empty.
     */
    public void setDefaultHint(String hint) {
        defaultHint = hint;
        if (messageView != null) {
            // replyTarget may be null here; buildHintText reads it only on the second-level
            // branch, which false skips.
            messageView.setHint(buildHintText(false, replyTarget));
        }
    }

    /**
     * Request ids, the awake info used by the navigate check, and the hint set after the first
     * load all come from this object.
     */
    public void setVideo(Videos video) {
        this.video = video;
    }

    /**
     * 弹出框视图初始化
     */
    private void initView() {
        // The presenter is created first because listeners attached below send requests through
        // it.
        presenter = new ShortVideoCommentPresenterImpl(this);
        // Inflated without a parent and then set as content so BottomSheetDialog wraps it;
        // setupBottomSheet relies on that wrapper being this view's parent.
        View view = View.inflate(getContext(), R.layout.shortvideo_dialog_bottomsheet, null);
        setContentView(view);
        setupBottomSheet(view);
        titleView= view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.tvMsg);
        submitView = (TextView) view.findViewById(R.id.tvSubmit);
        // The inline send button submits only content that CommentInputDialog.isValidContent
        // accepts after trimming; a signed-out user is sent to login and the typed text stays in
        // the bar.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentBottomSheet.class);
                String content = messageView.getText().toString().trim();
                if (CommentInputDialog.isValidContent(content)) {
                    // 判断是否登录
                    if (ShortVideoRouter.isLoggedIn()) {
                        // 提交评论
                        sendComment(messageView.getText().toString());
                        // Cleared here as well as inside sendComment, so the bar empties even when
                        // sendComment's navigate check returns false.
                        messageView.setText(null);
                    } else {
                        // 唤醒登录
                        ShortVideoRouter.openLogin();
                    }
                }
            }
        });
        messageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled only while the text has a non-blank character, so a string of spaces
                // leaves the button disabled.
                submitView.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        closeButton = (ImageView) view.findViewById(R.id.dialog_bottomsheet_iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentBottomSheet.class);
                dismiss();
            }
        });
        // The bar opens the full input dialog and does not take typing itself.
        commentBar = (LinearLayout) view.findViewById(R.id.rl_comment);
        commentBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentBottomSheet.class);
                // An empty bar drops the old reply target, so a fresh tap writes a first-level
                // comment; leftover draft text keeps the previous target.
                if (TextUtils.isEmpty(messageView.getText().toString())) {
                    resetReplyTarget();
                }
                // Opened without an anchor view, so the list is not scrolled.
                openInputDialog(null, isSecondLevelReply, replyTarget, replyPosition);
            }
        });


        refreshView = view.findViewById(R.id.pullToRefreshRecyclerView);
        // Paging by pull stays off until the presenter calls resetLoadState.
        refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        RelativeLayout.LayoutParams lpRecyclerView = (RelativeLayout.LayoutParams) refreshView.getLayoutParams();
        // 47% of the screen height; for example a 2000 px screen gives a 940 px list, and the
        // empty view below gets the same height so swapping them leaves the sheet size unchanged.
        lpRecyclerView.height = (int) (CommonUtil2.getScreenHeight(getContext()) * 0.47f);
        refreshView.setLayoutParams(lpRecyclerView);

        // 下拉直接结束刷新，上拉加载更多评论
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                CommentBottomSheet.this.refreshView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreComments();
            }
        });

        emptyView = view.findViewById(R.id.exception_page);
        RelativeLayout.LayoutParams lpEmptyView = (RelativeLayout.LayoutParams) emptyView.getLayoutParams();
        lpEmptyView.height = (int) (CommonUtil2.getScreenHeight(getContext()) * 0.47f);
        emptyView.setLayoutParams(lpEmptyView);

        // Retry requests the first page with the same fixed arguments as loadComments, but without
        // its readiness check.
        emptyView.setReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, CommentBottomSheet.class);
                // A missing video sends id -1 and agent id 0.
                presenter.loadComments(false, video != null ? video.getId() : -1, 7, "down", "0", "0", 10, video != null ? video.getAgentId() : 0);
            }
        });

        // The inner RecyclerView is what the adapter, the scrolling and the touch cancel all act
        // on.
        recyclerView = refreshView.getRefreshableView();
        //设置adapter
        commentAdapter = new CommentAdapter(getContext());
        //一级评论监听
        commentAdapter.setActionListener((FirstLevelCommentListener) this);
        //二级评论监听
        commentAdapter.setReplyListener((SecondLevelCommentListener) this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(commentAdapter);
        CommonUtil2.disableItemAnimations(recyclerView);
        // Works with cancelTouchRunnable: each scroll step removes the pending runnable and, while
        // settling, posts it again 20 ms later, so it runs only once 20 ms pass with no scroll
        // step during a fling.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handler.removeCallbacks(cancelTouchRunnable);
                // 惯性滚动时，延迟发送取消事件结束滚动
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    handler.postDelayed(cancelTouchRunnable, 20);
                }
            }
        });
    }

    private void setupBottomSheet(View view) {
        // A tap outside the sheet cancels the dialog.
        setCanceledOnTouchOutside(true);

        // 获取底部弹窗行为实例
        final BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // Peek height equals the screen height, so the collapsed state already shows the whole
        // sheet.
        behavior.setPeekHeight(CommonUtil2.getScreenHeight(getContext()));
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A hidden sheet is put back to collapsed instead of staying off screen while the
                // dialog is open; closing goes through dismiss instead.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else if (newState == BottomSheetBehavior.STATE_SETTLING && slideOffset <= -0.28) {
                    dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Stored for onStateChanged, which gets only the new state and not the offset.
                CommentBottomSheet.this.slideOffset = slideOffset;
            }
        });

    }


    /**
     * 获取评论数据
     */
    public void loadComments() {

        // Requests the first page with isLoadMore false, cursor id and uuid "0" and a count of 10,
        // which showComments also treats as a full page; results arrive in showComments. If the
        // module is not ready, a network error shows and nothing is requested.
        if (ShortVideoRouter.isShortVideoReady()) {
            emptyView.setVisibility(View.GONE);
            presenter.loadComments(false,
                    video != null ? video.getId() : -1,
                    7,
                    "down",
                    "0",
                    "0",
                    10,
                    video != null ? video.getAgentId() : 0);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            NewPageNullOrErrorView.showError(emptyView, getContext().getString(R.string.shortvideo_network_unavailable));
        }
    }

    /**
     * 加载更多评论，以列表最后一条评论为起点
     */
    private void loadMoreComments() {
        // Called on pull-up and after a delete leaves fewer than 10 rows; with an empty list it
        // shows the empty view instead of requesting.
        if (commentAdapter != null) {
            if (commentAdapter.getData().size() > 0) {
                int index = commentAdapter.getData().size() - 1;
                // The last item's id and uuid form the cursor for the next page.
                FirstLevelBean firstLevelBean = commentAdapter.getData().get(index);
                if (firstLevelBean != null) {
                    presenter.loadComments(true,
                            video != null ? video.getId() : -1,
                            7,
                            "down",
                            firstLevelBean.getId() + "",
                            firstLevelBean.getUuid() + "",
                            10,
                            video.getAgentId());
                }
            } else {
                //空页面
                NewPageNullOrErrorView.showEmpty(
                        emptyView, BaseApplication.getInstance().getString(R.string.shortvideo_comment_empty_tip),
                        R.drawable.shortvideo_icon_empty_comment);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 打开短视频评论对话窗
     */
    public void open() {
        // Reset so a value left from the last drag cannot make the first settle close the sheet.
        slideOffset = 0;
        show();
        // Every open reloads the first page from scratch.
        loadComments();
    }

    /**
     * 打开输入框
     *
     * @param scrollView   评论点击的评论view
     * @param isSecondLevel true 二级评论, false 一级评论
     * @param replyTarget  二级回复的回复目标
     * @param replyPosition 回复评论位置
     */
    private void openInputDialog(View scrollView, boolean isSecondLevel, CommentInfo replyTarget, int replyPosition) {
        //关闭已显示的输入框
        dismissInputDialog();
        // Scrolling by the view's top brings the tapped comment to the top of the list while
        // typing; onDismiss scrolls back by the same amount.
        if (null != scrollView) {
            scrollOffset = scrollView.getTop();
            scrollToOffset(scrollOffset);
        }
        //是否二级评论
        this.isSecondLevelReply = isSecondLevel;
        // These fields outlive the input dialog: sendComment reads them when text is sent, and
        // resetReplyTarget clears them once the presenter reports the add.
        this.replyTarget = replyTarget;
        this.replyPosition = replyPosition;
        // Always true after dismissInputDialog, so the listener and hint are set on every open.
        if (inputDialog == null) {
            inputDialog = new CommentInputDialog(getContext(), R.style.shortvideo_dialog_center);
            inputDialog.setOnInputListener(new CommentInputDialog.OnInputListener() {
                @Override
                public void onSubmit(String content) {
                    // Sends the text and records a send-comment event through SensorsTracker with
                    // the video and the text.
                    sendComment(content);
                    SensorsTracker.trackVideoEventWithStrings("content_shortvideo_send_comment", video, "shortvideo_comment_content", content);
                }

                @Override
                public void onDismiss() {
                    scrollToOffset(-scrollOffset);
                }

                @Override
                public void onTextChanged2(String content) {
                    // Copies each change into the inline bar, which holds the draft: its text is
                    // loaded into the next input dialog and is what the inline send button posts.
                    messageView.setText(content);
                }
            });
            inputDialog.setHint(buildHintText(isSecondLevel, replyTarget));
        }

        showInputDialog();

        //填入暂存的输入内容
        inputDialog.setInputText(messageView.getText());
        // -1 is sent when there is no reply target.
        inputDialog.setReplyId(replyTarget != null ? replyTarget.getCommentId() : -1);
    }

    private void sendComment(String text) {
        // Nothing is sent unless ShortVideoRouter.navigate with code 901 and the video's awake
        // info returns true.
        if (ShortVideoRouter.navigate(getContext(), 901, video.getAwakeInfo())) {
            messageView.setText(null);
            // A comment flag of 0 only raises a cannot-comment toast; otherwise isSecondLevelReply
            // selects a reply or a first-level comment.
            if (video != null && video.getComment() == 0) {
                ToastUtil2.getInstance().show(getContext().getResources().getString(R.string.shortvideo_cannot_comment));
                return;
            }
            // 添加二级评论
            if (isSecondLevelReply) {
                sendSecondLevelComment(text, replyTarget, replyPosition);
            } else {
                sendFirstLevelComment(text);
            }
        }
    }

    /**
     * 输入框提示文案：默认提示、官方管家和创作者管家提示、回复评论提示
     * @param isSecondLevel
     * @param replyTarget
     * @return
     */
    private String buildHintText(boolean isSecondLevel, CommentInfo replyTarget) {
        // Example: userType "4" replying to nickname X formats the special reply hint with the
        // creator-manager label and X; any other type uses the plain reply hint with X alone.
        // replyTarget must be non-null whenever isSecondLevel is true.
        String hint = defaultHint;
        if (isSecondLevel) {//回复评论
            if (TextUtils.equals(userType, "5")) {//官方
                hint = String.format(
                        getContext().getString(R.string.shortvideo_input_comment_reply_hint_special),
                        getContext().getString(R.string.shortvideo_comment_official_manager),
                        replyTarget.getUserNick());
            } else if (TextUtils.equals(userType, "4")) {//创作
                hint = String.format(
                        getContext().getString(R.string.shortvideo_input_comment_reply_hint_special),
                        getContext().getString(R.string.shortvideo_comment_creator_manager),
                        replyTarget.getUserNick());
            } else {
                hint = String.format(
                        getContext().getString(R.string.shortvideo_input_comment_reply_hint),
                        replyTarget.getUserNick());
            }
        } else {//一级评论
            if (TextUtils.equals(userType, "5")) {//官方
                hint = String.format(
                        getContext().getString(R.string.shortvideo_input_comment_hint_special),
                        getContext().getString(R.string.shortvideo_comment_official_manager));
            } else if (TextUtils.equals(userType, "4")) {//创作
                hint = String.format(
                        getContext().getString(R.string.shortvideo_input_comment_hint_special),
                        getContext().getString(R.string.shortvideo_comment_creator_manager));
            } else if (TextUtils.isEmpty(defaultHint)) {
                hint = getContext().getString(R.string.shortvideo_input_comment_hint);
            }
        }

        return hint;
    }

    /**
     * 退出输入框
     */
    private void dismissInputDialog() {
        // Dismisses if showing, then cancels and drops the reference, so the next open builds a
        // new dialog; any loading view is hidden as well.
        if (inputDialog != null) {
            if (inputDialog.isShowing()) {
                inputDialog.dismiss();
            }
            inputDialog.cancel();
            inputDialog = null;
        }
        hideLoadingView();
    }

    /**
     * 显示键盘输入框
     */
    private void showInputDialog() {
        if (null != inputDialog) {
            inputDialog.show();
        }
    }

    /**
     * 评论列表滚动
     *
     * @param offset 滚动范围
     */
    public void scrollToOffset(int offset) {
        // Positive offsets move the content up; does nothing before the list exists.
        try {
            if (recyclerView != null) {
                recyclerView.smoothScrollBy(0, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送一级评论
     *
     * @param text 评论文本
     */
    public void sendFirstLevelComment(String text) {
        // Builds the bean shown locally once onCommentAdded reports success; the server's uuid,
        // id, nickname and avatar overwrite these values there.
        FirstLevelBean bean = new FirstLevelBean();
        bean.setUserId(AppPrefs.getUserId());
        String userName = AppPrefs.getUserName();
        bean.setUserNick(!TextUtils.isEmpty(userName) ? DensityUtil2.formatName(userName) : "");
        bean.setUserAvatar(AppPrefs.getUserAvatar());
        bean.setContent(text);
        bean.setLevel(1);
        // Seconds, not milliseconds: for example 12,345,678 ms becomes 12,345.
        bean.setPubAt(System.currentTimeMillis() / 1000);
        bean.setCommentNum(0);
        bean.setExpand(false);
        bean.setReply(new ArrayList<SecondLevelBean>());
        // Delete right "1" for the author's new comment, as applyAuthFlags gives the current
        // user's own items.
        bean.setDeleteAuth("1");
        bean.setTop(false);
        // Pin and manage rights copy the auth value stored from the last loaded page.
        bean.setTopAuth(commentAuth);
        bean.setManagerAuth(commentAuth);
        bean.setUserType(userType);

        int agentId = video != null ? video.getAgentId() : 0;
        // Zero ids and an empty session string go where addReply passes the parent id, the comment
        // id and sessionId.
        presenter.addComment(bean,
                video != null ? video.getId() : -1,
                7, 0, 0, text, "", agentId);
    }

    /**
     * 发送二级评论
     *
     * @param text     发送内容
     * @param target   回复目标评论
     * @param position 回复操作所在位置
     */
    private void sendSecondLevelComment(String text, CommentInfo target, int position) {
        // Builds the local reply bean; the target's parent id and comment id go to the server, and
        // position tells onReplyAdded which top-level row receives it.
        SecondLevelBean bean = new SecondLevelBean();
        bean.setUserId(AppPrefs.getUserId());
        bean.setUserAvatar(AppPrefs.getUserAvatar());
        String userName = AppPrefs.getUserName();
        bean.setUserNick(!TextUtils.isEmpty(userName) ? DensityUtil2.formatName(userName) : "");
        bean.setContent(text);
        bean.setLevel(target.getLevel());
        bean.setReplyUserNick(target.getUserNick());
        bean.setReplyId(target.getCommentId());
        bean.setPubAt(System.currentTimeMillis() / 1000);
        bean.setDeleteAuth("1");
        bean.setTop(false);
        // Reply pin rights are always "0", as applyAuthFlags also sets for second-level beans.
        bean.setTopAuth("0");
        bean.setManagerAuth(commentAuth);
        bean.setUserType(userType);
        int agentId = video != null ? video.getAgentId() : 0;
        presenter.addReply(bean,
                position,
                video != null ? video.getId() : -1,
                7,
                target.getParentId(),
                target.getCommentId(),
                text,
                sessionId,
                agentId);
    }

    /************************************ 监听代理接口实现 *********************************/

    /**
     * 一级评论点赞
     */
    @Override
    public void onLikeClick(FirstLevelBean bean, int position) {
        if (ShortVideoRouter.navigate(getContext(), 901, video.getAwakeInfo())) {
            // Toggles: a liked comment sends -1 and an unliked one +1; the adapter flips its state
            // only in onFirstLevelThumbUpSuccess.
            presenter.thumbUpFirstLevel(bean, position, bean.getId(), 6, bean.isIsThumup() ? -1 : 1, sessionId);
        }
    }

    @Override
    public void onReplyClick(FirstLevelBean bean, int position) {
        // The comment's own id serves as comment id, parent id and reply id, so the reply is filed
        // under this top-level comment.
        CommentInfo replyTarget = new CommentInfo();
        replyTarget.setCommentId(bean.getId());
        replyTarget.setUserNick(bean.getUserNick());
        replyTarget.setAvatar(bean.getUserAvatar());
        replyTarget.setContent(bean.getContent());
        //第一级评论
        replyTarget.setLevel(1);
        replyTarget.setPubAt(bean.getPubAt());
        replyTarget.setCommentNum(bean.getCommentNum());
        replyTarget.setParentId(bean.getId());
        replyTarget.setReplyId(bean.getId());
        openInputDialog(null, true, replyTarget, position);
    }

    @Override
    public void onMoreClick(FirstLevelBean bean, int position) {

        // The listener is attached only when the dialog is first built; later calls just rebind
        // it.
        if (null == topMenuDialog) {
            topMenuDialog = new MenuDialog(getContext(), R.style.shortvideo_dialog_center);
            topMenuDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);


            topMenuDialog.setListener(new LevelActionListener() {
                @Override
                public void onTopChanged(LevelBean levelBean, int position, int levelIndex) {
                    if (levelBean instanceof FirstLevelBean) {
                        //取消置顶评论
                        if (levelBean.isTop()) {
                            levelBean.setTop(false);
                            setCommentTop((FirstLevelBean) levelBean, 2, position);
                        } else {
                            //设置置顶评论
                            levelBean.setTop(true);
                            setCommentTop((FirstLevelBean) levelBean, 1, position);
                        }
                    }
                }

                @Override
                public void onDelete(LevelBean levelBean, int position, int levelIndex) {
                    if (levelBean != null) {
                        // The listener's third argument is used as the row position for deletion.
                        deleteFirstLevelComment((FirstLevelBean) levelBean, levelIndex);
                    }
                }
            });

        }

        // Closed before it is rebound to the new comment and shown again.
        if (topMenuDialog.isShowing()) {
            topMenuDialog.dismiss();
        }
        // -1 goes in the level-index slot for a top-level comment.
        topMenuDialog.bind(bean, -1, position);
        topMenuDialog.show();
    }

    /**
     * 删除一级评论
     *
     * @param bean     评论实体
     * @param position 评论在列表中的位置
     */
    public void deleteFirstLevelComment(FirstLevelBean bean, int position) {
        // onCommentDeleted receives position back to remove the row.
        presenter.deleteComment(position, bean.getId(), video.getAgentId());
    }

    /**
     * 二级评论点赞
     */
    @Override
    public void onSecondLevelClick(SecondLevelBean bean, int levelIndex, int position) {
        if (ShortVideoRouter.navigate(getContext(), 901, video.getAwakeInfo())) {
            // Same +1/-1 toggle as top-level likes; levelIndex and position identify the reply so
            // onThumbUpSuccess can flip it.
            presenter.thumbUp(levelIndex, position, bean.getId(), 6, bean.isIsThumup() ? -1 : 1, sessionId);
        }
    }

    @Override
    public void onSecondLevelReply(SecondLevelBean bean, int levelIndex, int position) {
        // Replying to a reply: the target is level 2, keeps the nickname it answered, and stores
        // levelIndex as its parent id, which sendSecondLevelComment sends as the parent.
        CommentInfo target = new CommentInfo();
        target.setCommentId(bean.getId());
        target.setUserNick(bean.getUserNick());
        target.setAvatar(bean.getUserAvatar());
        target.setContent(bean.getContent());
        target.setLevel(2);
        target.setPubAt(bean.getPubAt());
        target.setReplyUserNick(bean.getReplyUserNick());
        target.setParentId(levelIndex);
        target.setReplyId(bean.getReplyId());
        openInputDialog(null, true, target, position);
    }

    public void deleteSecondLevelComment(SecondLevelBean bean, int levelIndex, int position) {
        presenter.deleteReply(levelIndex, position, bean.getId(), video.getAgentId());
    }

    @Override
    public void onExpandStateChanged(int levelIndex, int seconL, boolean isExpand) {
        if (commentAdapter == null) {
            return;
        }
        // Request type 1 makes showMoreReplies insert the result through showAllReplies; type 2,
        // from loadMoreReplies, replaces the replies through resetReplies.
        presenter.loadMoreReplies(levelIndex, seconL, 1, video.getAgentId());
    }

    private void loadMoreReplies(int levelPosition, int seconL) {
        presenter.loadMoreReplies(levelPosition, seconL, 2, video.getAgentId());
    }

    @Override
    public void onCollapse(int levelIndex) {
        if (commentAdapter == null) {
            return;
        }
        commentAdapter.collapseReplies(levelIndex);
    }

    /**
     * 二级评论更多菜单
     */
    @Override
    public void onSecondLevelLike(SecondLevelBean bean, int levelIndex, int position) {
        // Only delete is wired in this menu; pin changes for replies do nothing.
        if (null == replyMenuDialog) {
            replyMenuDialog = new MenuDialog(getContext(), R.style.shortvideo_dialog_center);
            replyMenuDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            replyMenuDialog.setListener(new LevelActionListener() {
                @Override
                public void onDelete(LevelBean levelBean, int levelIndex, int position) {
                    if (levelBean instanceof SecondLevelBean) {
                        deleteSecondLevelComment((SecondLevelBean) levelBean, levelIndex, position);
                    }
                }

                @Override
                public void onTopChanged(LevelBean levelBean, int levelIndex, int position) {
                }
            });
        }

        if (replyMenuDialog.isShowing()) {
            replyMenuDialog.dismiss();
        }
        replyMenuDialog.bind(bean, levelIndex, position);
        replyMenuDialog.show();
    }

    /**
     * 置顶或取消置顶一级评论
     *
     * @param bean     评论实体
     * @param type     1 置顶, 2 取消置顶
     * @param position 评论在列表中的位置
     */
    private void setCommentTop(FirstLevelBean bean, int type, int position) {
        // Type 1 pins and 2 unpins; the result returns through onSetTopResult.
        presenter.setTopComment(bean, video.getAgentId(), type, position);
    }

    /************************************ 数据接口实现 *********************************/

    @Override
    public void showLoadingView() {
        // Skips if a loading dialog is already visible, so overlapping requests show one.
        if (LoadingDialog.isLoadingShowing()) {
            return;
        }
        LoadingDialog.showLoading(getContext(), "", false, null);
    }

    @Override
    public void hideLoadingView() {
        if (LoadingDialog.isLoadingShowing()) {
            LoadingDialog.hideLoading();
        }
    }

    @Override
    public void showComments(CommentBean bean, boolean isLoadMore) {
        if (commentAdapter == null) {
            return;
        }

        // An empty response leaves the list as it is.
        if (null == bean) {
            return;
        }
        // Runs before the beans enter the adapter because it rewrites their pin, manage and delete
        // rights and their top flag.
        applyCommentAuth(bean);

        // A first load replaces the list with pinned comments followed by normal ones.
        if (!isLoadMore) {
            // 首次加载
            commentAdapter.getData().clear();
            List<FirstLevelBean> allComment = new ArrayList<>();
            // Pinned comments go first, so countLeadingTop can later find where newly posted
            // comments belong.
            if (bean.getTop() != null) {
                allComment.addAll(bean.getTop());
            }

            if (bean.getList() != null) {
                allComment.addAll(bean.getList());
            }

            commentAdapter.addData(allComment);
            if (commentAdapter.getData().size() > 0) {
                emptyView.setVisibility(View.GONE);
            } else {
                //空页面
                NewPageNullOrErrorView.showEmpty(
                        emptyView, BaseApplication.getInstance().getString(R.string.shortvideo_comment_empty_tip),
                        R.drawable.shortvideo_icon_empty_comment);
                emptyView.setVisibility(View.VISIBLE);
            }
            //评论总数
            commentCount = bean.getCommentNum();
            updateCommentCount(true, true);
            // Uses the video's comment text as the bar hint, so video must be set by this point.
            setDefaultHint(video.getCommentTxt());

        } else {
            // 上拉加载更多
            if (emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
            // Only getList is appended on later pages; any pinned part of the response is ignored.
            if (bean.getList() != null) {
                commentAdapter.addData(bean.getList());  //底部分页加载
            }
        }

        // A page shorter than 10 ends paging: pull-up is turned off and a footer is added.
        // Example: a page of 7 ends it, while exactly 10 leaves pull-up as resetLoadState set it.
        if (bean != null
                && bean.getList() != null
                && bean.getList().size() < 10) {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
            commentAdapter.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.shortvideo_comment_footer_view, recyclerView, false));
        }
        commentAdapter.notifyDataSetChanged();
    }

    // 评论权限数据处理
    private void applyCommentAuth(CommentBean bean) {
        // Stores the page's auth and user type for later local beans and hints, then stamps pinned
        // comments as top, normal comments as not top, and all inline replies as not top.
        if (bean == null) {
            return;
        }

        commentAuth = bean.getAuth();
        userType = bean.getUserType();

        if (bean.getTop() != null && !bean.getTop().isEmpty()) {
            for (FirstLevelBean item : bean.getTop()) {
                applyAuthFlags(item, bean.getAuth(), true);

                List<SecondLevelBean> replies = item.getReply();
                if (replies == null || replies.isEmpty()) {
                    continue;
                }

                for (SecondLevelBean reply : replies) {
                    applyAuthFlags(reply, bean.getAuth(), false);
                }
            }
        }

        if (bean.getList() == null || bean.getList().isEmpty()) {
            return;
        }

        for (FirstLevelBean item : bean.getList()) {
            applyAuthFlags(item, bean.getAuth(), false);

            List<SecondLevelBean> replies = item.getReply();
            if (replies == null || replies.isEmpty()) {
                continue;
            }

            for (SecondLevelBean reply : replies) {
                applyAuthFlags(reply, bean.getAuth(), false);
            }
        }
    }

    // 是否为当前登录用户
    private boolean isCurrentUser(String userId) {
        // An empty id never matches, so beans without a user id keep the page's delete right.
        return !TextUtils.isEmpty(userId) && userId.equals(AppPrefs.getUserId());
    }

    private void applyAuthFlags(LevelBean commentBean, String authValue, boolean top) {
        // Top-level comments get pin rights from the page auth; replies always get "0".
        if (commentBean instanceof FirstLevelBean) {
            commentBean.setTopAuth(authValue);
        } else if (commentBean instanceof SecondLevelBean) {
            commentBean.setTopAuth("0");
        }

        // Manage and delete rights take the page auth, and the top flag is overwritten, so only
        // beans passed with true stay pinned.
        commentBean.setManagerAuth(authValue);
        commentBean.setDeleteAuth(authValue);
        commentBean.setTop(top);

        // 自己的评论可删除
        if (isCurrentUser(commentBean.getUserId())) {
            commentBean.setDeleteAuth("1");
        }
    }

    @Override
    public void onLoadingFinished() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public void resetLoadState() {
        // Turns on pull-from-end paging and sets its pull, release and refreshing labels; only the
        // end loading layout is set up because pull-from-start stays off.
        final PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_END;
        refreshView.setMode(mode);
        refreshView.getLoadingLayoutProxy(false, true).setReleaseLabel(getContext().getString(R.string.shortvideo_pull_to_load_more));
        refreshView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getContext().getString(R.string.shortvideo_pull_up_loading));
        refreshView.getLoadingLayoutProxy(false, true).setPullLabel(getContext().getString(R.string.shortvideo_pull_to_load_more));
    }

    @Override
    public void showMoreReplies(MoreReplyBean bean, int levelPosition, int requestType) {
        // Other request types are ignored.
        if (requestType == 1) {
            insertReplies(bean, levelPosition);
        } else if (requestType == 2) {
            appendReplies(bean, levelPosition);
        }
    }

    private void insertReplies(MoreReplyBean bean, int levelPosition) {
        if (commentAdapter == null || bean == null) {
            return;
        }

        // Fetched replies get the rights stored from the last page before the adapter shows them;
        // an empty result changes nothing.
        if (bean.getContent() != null && bean.getContent().size() > 0) {
            for (SecondLevelBean item : bean.getContent()) {
                applyAuthFlags(item, commentAuth, false);
            }

            commentAdapter.showAllReplies(bean, levelPosition);
        }
    }

    private void appendReplies(MoreReplyBean bean, int levelPosition) {
        if (commentAdapter == null || bean == null) {
            return;
        }

        // Same rights pass as insertReplies, but the adapter resets that row's replies to this
        // set.
        if (bean.getContent() != null && bean.getContent().size() > 0) {
            for (SecondLevelBean item : bean.getContent()) {
                applyAuthFlags(item, commentAuth, false);
            }

            commentAdapter.resetReplies(bean, levelPosition);
        }
    }

    @Override
    public void onThumbUpSuccess(ThumbupBean response, int position, int LeveL) {
        if (commentAdapter == null || response == null) {
            return;
        }
        commentAdapter.toggleReplyThumbUp(LeveL, position);
    }

    @Override
    public void onFirstLevelThumbUpSuccess(ThumbupBean thumbupBean, FirstLevelBean item, int position) {
        if (commentAdapter == null || thumbupBean == null) {
            return;
        }
        commentAdapter.toggleThumbUp(item, position);
    }

    @Override
    public void onCommentAdded(FirstLevelBean firstLevelBean, AddCommentBean commentBean) {
        if (commentAdapter == null || recyclerView == null || commentBean == null || firstLevelBean == null) {
            return;
        }

        // The server's uuid, id, nickname and avatar overwrite the values built locally in
        // sendFirstLevelComment.
        if (!TextUtils.isEmpty(String.valueOf(commentBean.getUuid()))) {
            firstLevelBean.setUuid(commentBean.getUuid());
        }

        if (!TextUtils.isEmpty(String.valueOf(commentBean.getId()))) {
            firstLevelBean.setId(commentBean.getId());
        }

        if (!TextUtils.isEmpty(String.valueOf(commentBean.getUserNick()))) {
            firstLevelBean.setUserNick(commentBean.getUserNick());
        }

        if (!TextUtils.isEmpty(String.valueOf(commentBean.getUserAvatar()))) {
            firstLevelBean.setUserAvatar(commentBean.getUserAvatar());
        }

        // Subcode 1 is treated as accepted; any other value shows the server's message, if it has
        // one.
        if (commentBean.getSubcode() == 1) {
            // 添加到置顶评论之后
            int topCount = countLeadingTop();
            commentAdapter.addComment(topCount, firstLevelBean);
            recyclerView.smoothScrollToPosition(topCount);
            if (emptyView.getVisibility() != View.GONE) {
                emptyView.setVisibility(View.GONE);
            }
            // Adds one to the count and shows the send-success toast.
            updateCommentCount(true, false);
        } else {
            if (!TextUtils.isEmpty(commentBean.getSubmsg())) {
                ToastUtil2.getInstance().show(commentBean.getSubmsg());
            }
        }

        // Runs on both outcomes, so the next input defaults to a first-level comment.
        resetReplyTarget();
    }

    @Override
    public void onReplyAdded(SecondLevelBean replyBean, int position, AddCommentBean commentBean) {
        if (commentAdapter == null || recyclerView == null || commentBean == null || replyBean == null) {
            return;
        }

        if (!TextUtils.isEmpty(String.valueOf(commentBean.getUuid()))) {
            replyBean.setUuid(commentBean.getUuid());
        }

        if (!TextUtils.isEmpty(String.valueOf(commentBean.getId()))) {
            replyBean.setId(commentBean.getId());
        }

        if (!TextUtils.isEmpty(String.valueOf(commentBean.getUserNick()))) {
            replyBean.setUserNick(commentBean.getUserNick());
        }

        if (commentBean.getSubcode() == 1) {
            // position is the top-level row passed from sendSecondLevelComment; the reply is added
            // under it.
            commentAdapter.addReply(position, replyBean);
            updateCommentCount(true, false);
        } else {
            if (!TextUtils.isEmpty(commentBean.getSubmsg())) {
                ToastUtil2.getInstance().show(commentBean.getSubmsg());
            }
        }

        resetReplyTarget();
    }

    @Override
    public void onCommentDeleted(int position, DelCommentBean bean) {
        ToastUtil2.getInstance().show(getContext().getString(R.string.shortvideo_comment_delete_success));
        // Removes the row and lowers the count; if fewer than 10 rows remain, the next page is
        // requested from the new last row, or the empty view shows when none remain. Example: 10
        // rows, one deleted, leaves 9 and triggers paging.
        commentAdapter.removeComment(position);
        updateCommentCount(false, false);

        if (commentAdapter.getData().size() < 10) {
            loadMoreComments();
        }
    }

    @Override
    public void onReplyDeleted(int position, int levelPosition, DelCommentBean delCommentBean) {
        // Bounds on the row and its inline replies are checked before either is touched.
        if (position < commentAdapter.getData().size()
                && commentAdapter.getData().get(position).getReply() != null
                && levelPosition < commentAdapter.getData().get(position).getReply().size()) {

            // Example: a collapsed parent with 6 replies has its replies fetched again with
            // request type 2; with 5 the single reply is removed locally.
            if (commentAdapter.getData().get(position).getCommentNum() > 5
                    && !commentAdapter.getData().get(position).isExpand()) {
                loadMoreReplies(commentAdapter.getData().get(position).getId(), position );
            } else {
                commentAdapter.removeReply(position, levelPosition);
            }
        }

        // Runs even when the bounds checks fail; the count never drops below zero.
        updateCommentCount(false, false);
    }

    @Override
    public void onLoginRequired(int position, int levelPosition, int outerIndex) {
        commentAdapter.setReplyThumbUp(levelPosition, position, outerIndex);
    }

    @Override
    public void onLoginRequired(int position, int levelPosition) {
        commentAdapter.setThumbUp(position, levelPosition);
    }

    @Override
    public void onSetTopResult(FirstLevelBean bean, int position) {
        // A pinned comment moves to index 0 and is scrolled into view; an unpinned one triggers a
        // full first-page reload instead of being placed locally.
        if (bean.isTop()) {
            commentAdapter.removeComment(position);
            commentAdapter.addComment(0, bean);
            // 滚动列表到第一个评论
            recyclerView.smoothScrollToPosition(0);
        } else {
            //取消置顶后重新获取评论
            loadComments();
        }
    }

    /**
     * 更新评论数量
     *
     * @param addComment 增加评论
     * @param reset      重置评论总条数
     */
    private void updateCommentCount(boolean addComment, boolean reset) {
        // reset true publishes commentCount unchanged; otherwise an add increments with a success
        // toast and a delete decrements, but not below zero. Example: 0 and a delete stays 0; 3
        // and an add gives 4, shown as 共4条评论.
        if (!reset) {
            if (addComment) {//添加评论成功时走这边
                ToastUtil2.getInstance().show(BaseApplication.getInstance().getString(R.string.shortvideo_send_success));
                commentCount++;
            } else {
                if (commentCount > 0) {
                    //删除评论
                    commentCount--;
                }
            }
        }
        // The listener hears every call, resets included.
        if (null != countListener) {
            countListener.onCountChanged(commentCount);
        }
        //共条评论
        titleView.setText(String.format("共%d条评论",commentCount) );
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Also hides any loading dialog so it does not stay up after the sheet closes.
        hideLoadingView();
    }

    /**
     * 重置回复评论目标
     */
    private void resetReplyTarget() {
        // Restores the first-level default that the bar tap and the add callbacks expect.
        isSecondLevelReply = false;
        replyTarget = null;
        replyPosition = 0;
    }

    /**
     * 统计列表开头的置顶评论数量
     */
    private int countLeadingTop() {
        // Counts until the first non-pinned item, so a pinned item further down is not counted.
        // Example: [top, top, normal, top] gives 2.
        int count = 0;
        for (Object item : commentAdapter.getData()) {
            if (!(item instanceof LevelBean) || !((LevelBean) item).isTop()) {
                break;
            }
            count++;
        }
        return count;
    }

    /********************惯性滚动时发送取消事件，结束列表滚动****************************/

    private Handler handler = new Handler();
    private Runnable cancelTouchRunnable = new Runnable() {
        @Override
        public void run() {
            // Set to -1 so later scroll steps do not post the runnable again until a new scroll
            // state arrives; the ACTION_CANCEL event at (0,0) then ends the list's scroll.
            scrollState = -1;
            recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0, 0, 0));
        }
    };

    public void setCountListener(CountListener countListener) {
        // Optional; updateCommentCount skips the callback while this is null.
        this.countListener = countListener;
    }

    public void setSessionId(String sessionId) {
        // Sent with likes and replies; it stays null until this is called.
        this.sessionId = sessionId;
    }
}
