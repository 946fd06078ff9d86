/*
 * Feedback screen where the user types a message, picks a question type and enters a contact, then
 * submits them through a FeedbackPresenter, which reports back through feedbackSuccess or
 * onFailure. The message, contact and photos are restored from a cached draft in onCreate and
 * saved again in onDestroy, unless a submission succeeded, in which case the draft is cleared. A
 * separate log-upload button starts the LogExporter upload controller after a login check. The
 * StepLogListener callbacks post numbered messages to ProgressHandler, which shows, updates and
 * cancels an upload progress dialog and shows failure dialogs or asks for storage permission. The
 * stored question-type code decides whether the log-upload area is visible.
 */
package com.pa.health.tabmine.feedback;

import com.calviro.okpermission.PermissionCallback;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calviro.okpermission.PermissionUtil;
import com.google.gson.JsonObject;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.bean.FeedbackCacheBean;
import com.pa.health.bean.FeedbackQuestionTypeBean;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.lib.common.bean.Login;
import com.pa.health.lib.common.bean.User;
import com.pa.health.jlogger.JLogger;
import com.pa.health.lib.photo.bean.Photo;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.util.LoginChecker;
import com.pa.health.util.Navigator;
import com.pa.health.util.PermissionGroups;
import com.pa.health.view.KeyboardRelativeLayout;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.KeyboardUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.LoginVoiceDialog;
import com.cylevo.widget.UploadProgressDialog;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter at "/app/feedback"; a caller may pass a "source" extra, which the
 * Autowired injector copies into feedbackSource.
 */
@Route(path = "/app/feedback", name = "\u53cd\u9988\u9875")
@Instrumented
public class FeedbackActivity extends BaseActivity implements View.OnClickListener, FeedbackContract.StepLogListener, FeedbackContract.FeedbackView {

    /**
     * Turns message codes into dialog work on the looper of the thread that built it: 1 shows the
     * progress dialog, 2 sets its progress to arg1, 3 cancels it, and 4 picks a failure dialog
     * from arg1. It holds the activity through a WeakReference, so messages still queued after the
     * activity is collected are dropped instead of keeping it alive.
     */
    private static class ProgressHandler extends Handler {
        WeakReference<FeedbackActivity> activityRef;

        public ProgressHandler(FeedbackActivity activity) {
            // The no-argument Handler constructor binds to the current thread's looper;
            // initUpLogHandler builds this handler from a click handler, so messages run on the
            // main thread.
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FeedbackActivity activity = activityRef.get();

            if (activity == null) {
                return;
            }

            if (msg == null) {
                return;
            }

            // Each case reads the activity's progressDialog field, so all dialog state changes go
            // through this single queue in the order they were posted.
            switch (msg.what) {
                case 1:
                    if (activity.progressDialog == null) {
                        activity.showLoadingDialog();
                    } else {
                        activity.progressDialog.show();
                    }

                    break;
                // If an update arrives before any show message, a dialog is created first so the
                // progress value still has somewhere to appear.
                case 2:
                    if (activity.progressDialog != null) {
                        activity.progressDialog.setProgress(msg.arg1);
                    } else {
                        activity.showLoadingDialog();
                        activity.progressDialog.setProgress(msg.arg1);
                    }
                    break;
                // Case 3 continues into case 4's switch. Messages sent with sendEmptyMessage carry
                // arg1 0, which matches none of the inner cases, so a plain cancel does nothing
                // more.
                case 3:
                    if (activity.progressDialog != null) {
                        activity.progressDialog.cancel();
                        activity.progressDialog = null;
                    }
                case 4: {
                    // arg1 is the failureType passed to onStepLogZipFailure: 1 and 3 show the
                    // zip-failed message with the JLogger directory path filled in, 2 shows the
                    // size hint, and 4 asks for storage permission, which restarts the upload. Any
                    // other value shows nothing.
                    switch (msg.arg1) {
                        case 1:
                        case 3:
                            activity.showAlertDialog(activity.getString(R.string.pre_dialog_title),
                                    activity.getString(R.string.feedback_zip_failed, AppDirs.getJLoggerDir(activity).getAbsolutePath()));
                            break;
                        case 2:
                            activity.showAlertDialog(activity.getString(R.string.pre_dialog_title), activity.getString(R.string.feedback_zip_big_hint));
                            break;
                        case 4:
                            activity.requestStoragePermission();
                            break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Null or empty values are sent to the presenter as "".
     */
    @Autowired(name = "source", desc = "\u53cd\u9988\u9875\u6765\u6e90")
    protected String feedbackSource;
    @BindView(R.id.rootView)
    protected KeyboardRelativeLayout mRootView;
    @BindView(R.id.feedback_content)
    protected EditText mFeedbackET;
    @BindView(R.id.feedback_content_limit)
    protected TextView mFeedbackLimit;
    @BindView(R.id.feedback_replay_contact)
    protected EditText mContact;
    @BindView(R.id.imagesNum)
    protected TextView mImagesNum;
    @BindView(R.id.up_step_log)
    protected View mUpStepLog;
    @BindView(R.id.bottomBody)
    protected View mBottomBody;
    @BindView(R.id.scrollView)
    protected ScrollView mScrollView;
    @BindView(R.id.loading_rl)
    protected View loadingView;

    /**
     * Created on the first log-upload tap. changeProgress and hideProgressDialog return early
     * while it is null, and onDestroy clears its queue and sets it back to null.
     */
    private ProgressHandler progressHandler;
    /**
     * Set by showLoadingDialog and set back to null by message 3, so a null value means no dialog
     * is currently showing.
     */
    private UploadProgressDialog progressDialog;
    private FeedbackContract.FeedbackPresenter feedbackPresenter;
    private FeedbackContract.UploadController uploadController;
    /**
     * Draft read from the presenter in onCreate, and null when none exists. saveDraft creates one
     * if needed and writes it back.
     */
    private FeedbackCacheBean feedbackCache;

    private File cameraFile;
    /**
     * List shown by photoAdapter. countImages does not count a null entry as an image.
     */
    private List<Photo> photos = new ArrayList<>();
    private FeedbackContract.PhotoListCallback photoListCallback;
    private PhotoAdapter photoAdapter;

    private ArrayList<FeedbackQuestionTypeBean> questionTypes;
    /**
     * Built from element 1 of the question-type array with code 1. The log-upload area is shown
     * only while questionTypeIndex equals this code.
     */
    private FeedbackQuestionTypeBean selectedQuestionType;
    /**
     * Set before finish() in feedbackSuccess, so the saveDraft call in onDestroy clears the cache
     * instead of saving a draft of what was already sent.
     */
    private boolean feedbackSubmitted = false;
    /**
     * Holds a question-type code, not a list position; findQuestionTypeIndex turns it into a
     * position. Because it starts at 0, the entry with code 0 is shown first and the log-upload
     * area starts hidden.
     */
    private int questionTypeIndex = 0;
    private TextView questionTypeView;
    /**
     * Read and written only through the StepLogListener getter and setter. volatile makes a write
     * from one thread visible to reads on another.
     */
    private volatile boolean buttonClickable = true;

    @Override
    protected void onCreate(Bundle b) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(b);
        setContentView(R.layout.activity_feedback);
        initTitleBar();
        // The presenter must exist before getCachedFeedback is called on the next line.
        feedbackPresenter = new FeedbackPresenter(this);
        uploadController = new LogExporter(this);

        // Must run before initFeedbackContent and initContact, which restore text from this cache.
        feedbackCache = feedbackPresenter.getCachedFeedback();

        bindListeners();
        bindUpLogListener();
        initFeedbackContent();
        initQuestionType();
        initContact();
        JLogger.flush();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    private void bindListeners() {
        // Hides the bottom bar while the soft keyboard is up and restores it afterwards. The view
        // tag records that the bar was hidden here, so repeated show or hide events act only once
        // per change.
        mRootView.setStateListener(new KeyboardRelativeLayout.KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean show, int keyboardHeight) {
                if (show) {
                    if (mBottomBody.getTag() != null) {
                        return;
                    }
                    mBottomBody.setTag(true);
                    mBottomBody.setVisibility(View.GONE);
                } else {
                    if (mBottomBody.getTag() == null) {
                        return;
                    }

                    mBottomBody.setTag(null);

                    // The bar reappears 100 ms after the keyboard hides rather than right away.
                    mBottomBody.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBottomBody.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });

        findViewById(R.id.feedback_commit).setOnClickListener(this);
    }

    private void bindUpLogListener() {

        findViewById(R.id.feedback_upLog).setOnClickListener(this);
    }

    private void initFeedbackContent() {
        if (feedbackCache != null) {
            mFeedbackET.setText(feedbackCache.getFeedback());
        }
        // The counter is refreshed after every edit and once more below, so a restored draft shows
        // its length immediately; for example, a 12-character draft fills 12 into
        // feedback_content_words_hint.
        mFeedbackET.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                mFeedbackLimit.setText(String.format(getString(R.string.feedback_content_words_hint), mFeedbackET.getText().length()));
            }
        });
        mFeedbackLimit.setText(String.format(getString(R.string.feedback_content_words_hint), mFeedbackET.getText().length()));
    }

    private void initContact() {
        // A logged-in user's phone takes priority. The cached phone is used only when nobody is
        // logged in and it is non-empty.
        User u = PAHApplication.getInstance().getCurrentUser();
        if (u != null) {
            mContact.setText(u.getPhone());
        } else {
            if (feedbackCache != null && !feedbackCache.getPhone().isEmpty()) {
                mContact.setText(feedbackCache.getPhone());
            }
        }
    }

    /**
     * Builds the picker entries from the string array resource, which needs at least two elements
     * because element 1 is read directly. Each entry gets its array index as its code, except
     * entries whose text equals element 1, which get code 1. For example, ["A","B","C"] gives
     * codes 0, 1, 2, and ["A","B","B"] gives 0, 1, 1.
     */
    private void initQuestionType() {
        String[] questionTypeValues = getResources().getStringArray(R.array.feedback_question_type);
        selectedQuestionType = new FeedbackQuestionTypeBean(questionTypeValues[1], 1);

        if (questionTypes == null) {
            questionTypes = new ArrayList<>();
        }
        for (int i = 0; i < questionTypeValues.length; i++) {
            questionTypes.add(new FeedbackQuestionTypeBean(questionTypeValues[i],
                    questionTypeValues[i].equals(selectedQuestionType.getPickerViewText()) ? selectedQuestionType.getQuestionType() : i));
        }

        questionTypeView = findViewById(R.id.feedback_questionType);
        questionTypeView.setOnClickListener(this);

        // With questionTypeIndex still 0, this finds the first entry whose code is 0, or falls
        // back to position 0 if there is none.
        int selectedIndex = findQuestionTypeIndex(questionTypeIndex);
        questionTypeView.setText(questionTypes.get(selectedIndex).getPickerViewText());
        updateUpStepLogVisibility();
    }

    /**
     * Searches the list in order and returns the position of the first entry with the given code.
     * If no entry matches, it returns 0.
     */
    private int findQuestionTypeIndex(int questionTypeIndex) {
        int selectedIndex = 0;
        for (int i = 0; i < questionTypes.size(); i++) {
            if (questionTypes.get(i).getQuestionType() == questionTypeIndex) {
                selectedIndex = i;
                break;
            }
        }
        return selectedIndex;
    }

    private void initTitleBar() {
        initTitle(R.string.feedback_title, mBackListener);
        overrideTitleActionBtn(getString(R.string.feedback_right_action), mContext.getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, FeedbackActivity.class);
                StatisticsInitializer.trackClick("Home_FeedBack_complainHistory", "Home_FeedBack_complainHistory");
                // Start-type id 80 is the same id onLoginCompleted handles by opening the feedback
                // list, so the list opens after a login completes.
                if (!LoginChecker.requireLogin(FeedbackActivity.this, 80)) {
                    return;
                }
                Navigator.openFeedbackList(mContext);
            }
        });
    }

    private String getFeedbackText() {
        return StringUtils2.clean(mFeedbackET.getText().toString());
    }

    private String getContactText() {
        return StringUtils2.clean(mContact.getText().toString());
    }

    @Override
    public void feedbackSuccess() {
        this.feedbackSubmitted = true;
        ToastUtil2.getInstance().show(R.string.feedback_commit_success);
        finish();
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        ToastUtil2.getInstance(this).show(errorMsg);
        if (mFeedbackET.getText().length() == 0 && mContact.getText().length() == 0) {
            return;
        }
    }

    @Override
    protected void onLoginCompleted(Object result) {
        if (!(result instanceof Login)) {
            return;
        }
        Login login = (Login) result;
        switch (login.getStartTypeID()) {
            case 80:
                Navigator.openFeedbackList(mContext);
                break;
            case 83:
                uploadController.startUpload();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        CrashTrail.getInstance().onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.feedback_commit:
                StatisticsInitializer.trackClick("Home_FeedBack_submit", "Home_FeedBack_submit");
                // Checks the raw text length, so input made only of whitespace passes here and is
                // cleaned only afterwards.
                if (mFeedbackET.getText().length() == 0) {
                    ToastUtil2.getInstance(this).show(R.string.feedback_hint_input_content);
                    return;
                }

                try {
                    String content = getFeedbackText();
                    String contact = getContactText();
                    // Contact is passed as the presenter's phone argument, and the content as the
                    // feedback argument. Any exception raised while reading or submitting shows
                    // the feedback_invalid_json toast instead of crashing.
                    feedbackPresenter.submitFeedback(contact, content, TextUtils.isEmpty(feedbackSource) ? "" : feedbackSource);
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                    ToastUtil2.getInstance(this).show(R.string.feedback_invalid_json);
                }
                break;
            case R.id.feedback_questionType:
                // Preselects the picker at the position of the code currently chosen.
                int selectedIndex = findQuestionTypeIndex(questionTypeIndex);

                showQuestionTypePicker(questionTypes, selectedIndex, new com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3) {
                        // Stores the chosen entry's code, not its position, because duplicate
                        // texts can share code 1.
                        questionTypeIndex = questionTypes.get(options1).getQuestionType();
                        questionTypeView.setText(questionTypes.get(options1).getPickerViewText());
                        updateUpStepLogVisibility();
                    }
                }).show();
                break;
            case R.id.feedback_upLog:
                // The handler is created before the login check, so an upload started later from
                // onLoginCompleted can still post progress messages.
                initUpLogHandler();
                if (!LoginChecker.requireLogin(this, 83)) {
                    return;
                }
                uploadController.startUpload();
                break;
        }
    }

    @Override
    protected void onTitleBack() {
        StatisticsInitializer.trackClick("Home_FeedBack_back", "Home_FeedBack_back");
        super.onTitleBack();
    }

    @Override
    public void onBackPressed() {
        StatisticsInitializer.trackClick("Home_FeedBack_back", "Home_FeedBack_back");
        super.onBackPressed();
    }

    private void initUpLogHandler() {
        if (progressHandler == null) {
            progressHandler = new ProgressHandler(this);
        }
    }

    public void uploadPhotoStart(List<Photo> uploadPhotos) {
    }

    /**
     * Rows are found with indexOf, so a photo that is not in the list only has its state changed
     * and no row is refreshed.
     */
    public void uploadPhotoProgress(Photo task, int currentProgress) {
        task.setUploadType(Photo.UPLOAD_TYPE.UPLOADING);
        int index = photos.indexOf(task);
        if (index != -1) {
            photoAdapter.refreshItem(index, currentProgress);
        }
    }

    public void uploadPhotoSuccess(Photo uploadPhoto) {
        uploadPhoto.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_DONE);
        int index = photos.indexOf(uploadPhoto);
        if (index != -1) {
            photoAdapter.notifyItemRangeChanged(index, 1);
        }
    }

    public void uploadPhotoFails(Photo task) {
        task.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_FAILS);
        int index = photos.indexOf(task);
        photoAdapter.notifyItemRangeChanged(index, 1);
    }

    /**
     * 菊花图
     */
    private void showLoadingDialog() {
        // Replaces whatever dialog the field held with a new UploadProgressDialog.
        progressDialog = new UploadProgressDialog(FeedbackActivity.this);
        progressDialog.show();
    }

    private void showAlertDialog(String title, String content) {
        LoginVoiceDialog.create(FeedbackActivity.this)
                .setTitle(title)
                .setMessage(content)
                .setButtonText(getString(R.string.dialog_know))
                .build()
                .show();
    }

    @Override
    public void showProgressDialog() {
        // Show requests go through the handler queue, so they stay ordered with the update and
        // cancel messages.
        progressHandler.sendEmptyMessage(1);
    }

    @Override
    public void showProgress() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeProgress(int progress) {
        if (progressHandler == null) {
            return;
        }
        Message message = new Message();
        message.what = 2;
        message.arg1 = progress;
        progressHandler.sendMessage(message);
        // At 100 the cancel message is queued right after the update, so the dialog shows 100
        // before it closes.
        if (progress == 100) {
            hideProgressDialog();
        }
    }

    public void hideProgressDialog() {
        if (progressHandler == null) {
            return;
        }
        progressHandler.sendEmptyMessage(3);
    }

    @Override
    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onStepLogSuccess(JsonObject result) {
        changeButtonClickAble(true);
        hideProgressDialog();
        showAlertDialog(getString(R.string.title_claimapplay_success), getString(R.string.feedback_upstep_success));
    }

    @Override
    public void onStepLogZipFailure(int failureType) {
        changeButtonClickAble(true);
        // The cancel is queued before the failure message, so the progress dialog is gone before
        // the alert or permission request appears.
        progressHandler.sendEmptyMessage(3);

        Message stepLogMsg = new Message();
        stepLogMsg.what = 4;
        stepLogMsg.arg1 = failureType;
        progressHandler.sendMessage(stepLogMsg);
    }

    @Override
    public void onStepLogFailure(String message) {
        changeButtonClickAble(true);
        hideProgressDialog();
        ToastUtil2.getInstance(this).show(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 1002 adds the pending camera file as a
        // photo, and cameraFile is then cleared so the same file is not added twice.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1002 && cameraFile != null) {
            photos.add(toPhoto(cameraFile));
            refreshImages();
            cameraFile = null;
            photoListCallback.onPhotosChanged(photos);
        }
    }

    private Photo toPhoto(File file) {
        Photo p = new Photo();
        p.setPath(file.getAbsolutePath());
        p.setSelected(true);
        return p;
    }

    /**
     * Scrolls to the bottom after the next layout pass so newly added images are in view; nothing
     * scrolls when the list is empty.
     */
    private void refreshImages() {
        photoAdapter.setData(photos);
        mImagesNum.setText(String.format(getResources().getString(R.string.feedback_image_count), countImages()));
        if (!photos.isEmpty()) {
            mScrollView.post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }

    }

    /**
     * contains(null) lowers the count by at most one; for example, four entries including one null
     * give 3.
     */
    private int countImages() {
        int images = 0;
        if (photos != null) {
            images = photos.size();
            if (photos.contains(null)) {
                images--;
            }
        }
        return images;
    }

    @Override
    protected void onDestroy() {
        // The draft is saved while the views still hold text, before the upload is released and
        // the handler is cleared.
        saveDraft();
        releasePresenters();
        removeHandlerCallbacks();
        super.onDestroy();
    }

    /**
     * Disposes the upload subscription if it is still active, then lets the controller release its
     * own resources.
     */
    private void releasePresenters() {
        io.reactivex.disposables.Disposable disposable = uploadController.getDisposable();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        uploadController.releaseUpload();
    }

    private void saveDraft() {
        if (feedbackSubmitted) {
            feedbackPresenter.clearCachedFeedback();
        } else {
            if (feedbackCache == null) {
                feedbackCache = new FeedbackCacheBean();
            }
            // Text is trimmed before saving. The photo list is stored along with it, so
            // initFeedbackContent and initContact can restore the draft next time.
            feedbackCache.setFeedback(mFeedbackET.getText().toString().trim());
            feedbackCache.setPhone(mContact.getText().toString().trim());
            feedbackCache.saveImageList(photos);
            feedbackPresenter.saveCachedFeedback(feedbackCache);
        }
    }

    @Override
    public boolean getButtonClickAble() {
        return buttonClickable;
    }

    @Override
    public void changeButtonClickAble(boolean isClickAble) {
        buttonClickable = isClickAble;
    }

    private void removeHandlerCallbacks() {
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler = null;
        }
    }

    private void updateUpStepLogVisibility() {
        // For example, with the ["A","B","C"] array only "B" (code 1) shows the log-upload area.
        mUpStepLog.setVisibility(questionTypeIndex == selectedQuestionType.getQuestionType() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides both keyboards first so the picker is not covered. It returns a non-cyclic, cancelable
     * picker that has not been shown yet; the caller must call show().
     */
    private com.bigkoo.pickerview.OptionsPickerView showQuestionTypePicker(final ArrayList<FeedbackQuestionTypeBean> questionTypes,
                                                 int defaultValue, com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener listener) {
        hideKeyboard();
        com.bigkoo.pickerview.OptionsPickerView optionsPicker = new com.bigkoo.pickerview.OptionsPickerView<>(this);
        optionsPicker.setPicker(questionTypes);
        optionsPicker.setSelectOptions(defaultValue);
        optionsPicker.setCyclic(false);
        optionsPicker.setCancelable(true);
        optionsPicker.setOnoptionsSelectListener(listener);
        return optionsPicker;
    }

    private void hideKeyboard() {
        KeyboardUtil.hideSoftKeyboard(mContext, mFeedbackET);
        KeyboardUtil.hideSoftKeyboard(mContext, mContact);
    }

    private void requestStoragePermission() {
        // If requestPermissions returns false, the upload is left to the callback, which starts it
        // only when permission is granted. If it returns true, the upload starts right away below.
        if (!PermissionUtil.requestPermissions(this, PermissionGroups.storagePermissions, new PermissionCallback() {
            @Override
            public void onPermissionsResult(@NonNull String[] permissions, @NonNull int[] grantResults, boolean granted) {
                super.onPermissionsResult(permissions, grantResults, granted);
                if (granted && uploadController != null) {
                    uploadController.startUpload();
                }
            }
        })) {
            return;
        }

        if (uploadController != null) {
            uploadController.startUpload();
        }
    }

    @Override
    public void finish() {
        // The finish trace is recorded after the base class has finished the activity.
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        // Resume tracing wraps super.onResume, so the trace covers the base class's resume work;
        // onStart does the same.
        ActivityInfo.resumeActivity(getClass().getName(), getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }
}
