/*
 * Screen that shows a question card for a health task and shares it to WeChat as an image. The
 * launching screen is captured as a screenshot, and its path arrives as the blurred background.
 * The presenter loads the question, and the activity then downloads the card photo on a new
 * thread, draws the question text onto it and shows it. When the user shares, the shown card
 * bitmap is stacked over a snapshot of the bottom bar to make one image. Failures show a toast and
 * close the screen, and the screenshot file is deleted when the screen is destroyed.
 */
package com.health.mindking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.base.image.ImageLoader;
import com.base.mvp.Presenter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.health.HealthBaseActivity;
import com.health.R;
import com.health.R2;
import com.health.bean.ShareHealthQuestionBean;
import com.health.share.shareImage.ScreenshotUtil;
import com.health.share.util.ShareImageUtil;
import com.health.share.util.ShareTracker;
import com.health.share.util.WeChatShareHelper;
import com.pa.image.pahglidemodule.progress.GlideLoader;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.ToastUtil2;
import com.dorlevo.storage.StorageUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.Future;

/**
 * 功能描述 ：MindKing 分享界面
 */
public class MindKingShareActivity extends HealthBaseActivity<MindKingContract.MindKingPresenter> implements MindKingContract.MindKingView {
    /**
     * Intent extra key for the task id. The router injector reads the same name.
     */
    public static final String URL_JSON_KEY_TASK_ID = "taskId";

    /**
     * Intent extra key for the string returned by ScreenshotUtil.saveScreenshot. onDestroy also
     * treats this value as a file path when it deletes the file.
     */
    public static final String BLUR_FILE_URI = "blurFileUri";
    /**
     * Passed as the last argument to the image loader for both ways of loading the background.
     */
    private static final float BLURRED_BITMAP_RATIO = 25.0F;


    protected String blurFilePath;


    /**
     * Set from the intent by the router injector and again in initData. If it is empty, initView
     * closes the screen at once.
     */
    @Autowired(name = URL_JSON_KEY_TASK_ID, desc = "健康任务ID")
    protected String taskId;


    @BindView(R2.id.ivShare)
    ImageView mIvShare;
    @BindView(R2.id.bottomBox)
    View mBottomBox;

    /**
     * Must be called from the screen that should appear blurred behind the card, because that
     * activity's decor view is captured before launch. A null activity does nothing. An empty task
     * id is left out of the intent, and the new screen then closes with the default error.
     */
    public static void startActivity(Activity activity, String taskId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MindKingShareActivity.class);
        if (!TextUtils.isEmpty(taskId)) {
            intent.putExtra(URL_JSON_KEY_TASK_ID, taskId);
        }
        //screenshot for the blur background
        if (activity.getWindow() != null) {
            View decorView = activity.getWindow().getDecorView();
            // A null result is still put into the intent. The new screen treats an empty value as
            // no background and loads the question photo there instead.
            String uri = ScreenshotUtil.saveScreenshot(activity, decorView);
            intent.putExtra(BLUR_FILE_URI, uri);
        }

        activity.startActivity(intent);
    }

    @BindView(R2.id.tvCancel)
    TextView tvCancel;
    /**
     * Refers to this instance and is used as the context by the anonymous callbacks and helpers.
     */
    private MindKingShareActivity activity;

    @BindView(R2.id.bodyButton)
    ConstraintLayout bodyButton;
    @BindView(R2.id.ivBg)
    ImageView mIvBg;
    @BindView(R2.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R2.id.ivLogo)
    ImageView ivLogo;
    @BindView(R2.id.tvBottom)
    TextView tvBottom;
    @BindView(R2.id.shareBitmapBody)
    LinearLayout shareBitmapBody;

    //服务器返回
    private ShareHealthQuestionBean shareQuestion;

    private Disposable shareImageDisposable;

    //hardcode
    private int shareImageWidth = 245;
    /**
     * These card sizes start in dp. initData overwrites most of them with pixel values. The
     * question values are later used only as ratios of shareImageWidth, so the scale cancels out.
     */
    private int shareImageHeight = 287;
    private int questionWidth = 172;
    private int questionTopOffset = 48;
    private int questionPadding = 55;
    /**
     * initData does not convert this field, so the image loader receives the raw 45 as both width
     * and height.
     */
    private int qrCodeSize = 45;
    private int bodyMargin = 10;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_mind_king_share;
    }

    @Override
    protected Presenter createPresenter() {
        return new MindKingPresenterImpl(this);
    }

    @Override
    public void initData() {
        super.initData();

        activity = this;

        // Each conversion overwrites the dp value with a pixel value, so running this block again
        // would scale the fields a second time.
        shareImageWidth = DensityUtil2.dpToPx(activity, shareImageWidth);
        shareImageHeight = DensityUtil2.dpToPx(activity, shareImageHeight);
        questionWidth = DensityUtil2.dpToPx(activity, questionWidth);
        questionTopOffset = DensityUtil2.dpToPx(activity, questionTopOffset);
        questionPadding = DensityUtil2.dpToPx(activity, questionPadding);
        bodyMargin = DensityUtil2.dpToPx(activity, bodyMargin);

        // The extras are read directly and overwrite any taskId the router injector already set. A
        // missing extra leaves its field as it was.
        if (getIntent() != null) {
            if (getIntent().hasExtra(BLUR_FILE_URI)) {
                blurFilePath = getIntent().getStringExtra(BLUR_FILE_URI);
            }
            if (getIntent().hasExtra(URL_JSON_KEY_TASK_ID)) {
                taskId = getIntent().getStringExtra(URL_JSON_KEY_TASK_ID);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();

        //分享title
        ShareTracker.trackShareTitle(getString(R.string.health_task_share_title));

        // Without a task id no request is made. The failure path shows the default error and
        // finishes.
        if (TextUtils.isEmpty(taskId)) {
            ontShareQuestionFailed(null);
            return;
        }

        setupBodyButton();
        loadBlurBackground();

        //show loading until question is loaded.
        showAnimationLoadingDialog(getString(R.string.loading));
        // The card stays hidden until onBitmapReady shows it after the question has been drawn
        // onto the photo.
        shareBitmapBody.setVisibility(View.GONE);

        // The result comes back through ontShareQuestionSuccess or ontShareQuestionFailed.
        mPresenter.loadShareQuestion(taskId);

        //绘制底部
        mBottomBox.setBackgroundDrawable(ShapeUtils.createCornerDrawable(ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white), 0, 0f, 0f, DensityUtil.dpToPx(activity, 8), DensityUtil.dpToPx(activity, 8), 0));

    }

    private void setupBodyButton() {
        Drawable gradientDrawable = ShapeUtils.createCornerDrawable(
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.white),
                0,
                DensityUtil.dpToPx(this, 12),
                DensityUtil.dpToPx(this, 12),
                0f,
                0f,
                0
        );
        bodyButton.setBackgroundDrawable(gradientDrawable);
    }

    private void loadBlurBackground() {
        //loading width blur image
        if (!TextUtils.isEmpty(blurFilePath)) {
            // Runs only when a screenshot path was passed in. Otherwise loadShareImages puts the
            // question photo into the same background view.
            ImageLoader.getInstance().loadRoundedBackground((Activity) this, blurFilePath, true, (View) mIvBg, -1, BLURRED_BITMAP_RATIO);
        }
    }

    /**
     * Expects a non-null bean; the presenter drops null beans before this callback. A bean that
     * reports it cannot be used is handled as a failure, which closes the screen.
     */
    @Override
    public void ontShareQuestionSuccess(ShareHealthQuestionBean shareQuestion) {
        this.shareQuestion = shareQuestion;
        if (this.shareQuestion.isCanUse()) {
            loadShareImages();
        } else {
            ontShareQuestionFailed(null);
        }
    }

    private void loadShareImages() {
        // Fallback background: the question photo is loaded here only when no screenshot path was
        // passed in.
        if (TextUtils.isEmpty(blurFilePath)) {
            ImageLoader.getInstance().loadRoundedImage(activity, shareQuestion.photoUrl, mIvBg, -1, BLURRED_BITMAP_RATIO);
        }
        // The QR code and the logo are each loaded only when their URL is present, and the footer
        // text is set only when the description is present.
        if (!TextUtils.isEmpty(shareQuestion.qrcode))
            ImageLoader.getInstance().loadImage(activity, shareQuestion.qrcode, ivQrCode, -1, qrCodeSize, qrCodeSize);
        if (!TextUtils.isEmpty(shareQuestion.logoUrl)) {
            ImageLoader.getInstance().loadImage(activity, shareQuestion.logoUrl, ivLogo, -1, qrCodeSize, qrCodeSize);
        }
        if (!TextUtils.isEmpty(shareQuestion.getDesc())) {
            tvBottom.setText(shareQuestion.getDesc());
        }

        // Downloads the card photo through Glide at the card's pixel size, skipping both the
        // memory cache and the disk cache, then handles the result on the main thread. The
        // disposable is kept so that onDestroy can cancel a download that is still pending.
        shareImageDisposable = Observable.create(new BitmapSubscriber() {
            @Override
            Bitmap produceBitmap() throws Throwable {
                RequestOptions requestOptions = new RequestOptions().override(shareImageWidth, shareImageHeight)
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Future<Bitmap> future = GlideLoader.with(activity)
                        .asBitmap()
                        .apply(requestOptions)
                        .load(shareQuestion.photoUrl)
                        .submit();
                // Blocks the worker thread until Glide returns a bitmap or fails. An exception
                // here reaches onBitmapError through BitmapSubscriber.
                return future.get();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                onBitmapReady(bitmap);
            }

            public void onBitmapReady(Bitmap bitmap) throws Exception {
                // Results that arrive after the activity is gone are ignored.
                if (ActivityUtils.isActivityAlive(activity)) {
                    // A null or recycled bitmap is handled as a failure, and so is a card view
                    // already cleared by unbinding.
                    if (bitmap == null || mIvShare == null || bitmap.isRecycled()) {
                        ontShareQuestionFailed(null);
                    } else {
                        cancelAnimationLoadingDialog();

                        shareBitmapBody.setVisibility(View.VISIBLE);

                        // drawQuestion draws onto the downloaded bitmap in place and returns that
                        // same instance.
                        mIvShare.setImageBitmap(drawQuestion(bitmap));
                    }
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onBitmapError(throwable);
            }

            public void onBitmapError(Throwable throwable) throws Exception {
                if (ActivityUtils.isActivityAlive(activity)) {
                    ontShareQuestionFailed(null);
                }
            }
        });
    }

    /**
     * Draws the question, horizontally centered, onto the bitmap in place using a bold 13sp paint.
     * Every layout size is scaled by the ratio of the bitmap width to shareImageWidth. For
     * example, a 735 px wide bitmap gets a text width of 735 × 172 / 245 ≈ 516 px, whatever the
     * screen density. If the question is empty, the bitmap is returned unchanged.
     */
    private Bitmap drawQuestion(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (!TextUtils.isEmpty(shareQuestion.getQuestion())) {
            TextPaint textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);

            Canvas canvas = new Canvas(bitmap);
            //question
            textPaint.setColor(ContextCompat.getColor(activity, R.color.color_333333));
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));

            int width = bitmap.getWidth();
            float questionWidthDrawable = width * (questionWidth * 1.0f / shareImageWidth);
            float questionTopDrawable = width * (questionTopOffset * 1.0f / shareImageWidth);
            float questionPaddingDrawable = width * (questionPadding * 1.0f / shareImageWidth);

            StaticLayout questionLayout = ShareImageUtil.buildStaticLayout(shareQuestion.getQuestion(), textPaint, (int) Math.ceil(questionWidthDrawable), 2);
            // This is the free horizontal space, and translating by half of it centers the text
            // block.
            float left = width * 1.0f - questionLayout.getWidth();
            canvas.save();
            // Centers the text block vertically on the line at questionTop + padding / 2. When the
            // bitmap width equals shareImageWidth at density 1, that line is 48 + 27.5 = 75.5 px,
            // and half the layout height is subtracted from it.
            canvas.translate(left / 2.0f, questionTopDrawable + questionPaddingDrawable / 2.0f - questionLayout.getHeight() * 1.0f / 2);
            questionLayout.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }


    @OnClick({R2.id.ivLeftButtonShare, R2.id.tvLeftButtonShare, R2.id.ivRightButtonShare, R2.id.tvRightButtonShare, R2.id.tvCancel})
    protected void onShareViewClick(View view) {

        // Repeated taps are dropped before any share or cancel action runs.
        if (ClickGuard.isFastClick()) {
            return;
        }

        int id = view.getId();
        // The left buttons pass false and the right buttons pass true as shareImage's
        // isShareToTimeline flag.
        if (id == R.id.ivLeftButtonShare || id == R.id.tvLeftButtonShare) {

            shareImage(false);

        } else if (id == R.id.ivRightButtonShare || id == R.id.tvRightButtonShare) {

            shareImage(true);

        } else if (id == R.id.tvCancel) {

            cancelAnimationLoadingDialog();

            finish();

        }
    }

    /**
     * Builds the image when the user shares, from the card that is currently shown. Sharing before
     * the card has loaded therefore gets null and shows a toast. The confirm callback shows a
     * loading dialog, and the cancel callback dismisses it.
     */
    private void shareImage(boolean isShareToTimeline) {
        Bitmap sourceBitmap = captureShareBitmap();
        if (sourceBitmap == null) {
            ToastUtil2.getInstance().show(getString(R.string.health_mind_king_share_error));
            return;
        }
        // Registers with the application context before each share, then hands the combined bitmap
        // to the helper.
        WeChatShareHelper.registerApi(BaseApplication.getInstance());
        WeChatShareHelper.shareBitmap(BaseApplication.getInstance(), new com.health.share.ShareActionListener() {
            @Override
            public void onConfirm() {
                showAnimationLoadingDialog(getString(R.string.loading));
            }

            @Override
            public void onCancel() {
                cancelAnimationLoadingDialog();
            }
        }, sourceBitmap, isShareToTimeline, getString(R.string.health_task_share_title));
    }

    /**
     * Common exit path for failures: it dismisses the loading dialog, shows the given message (or
     * the default error when the message is null or empty) and closes the screen.
     */
    @Override
    public void ontShareQuestionFailed(String message) {
        cancelAnimationLoadingDialog();


        String errorMsg = TextUtils.isEmpty(message) ? getString(R.string.health_mind_king_share_error) : message;
        ToastUtil2.getInstance().show(errorMsg);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending photo download before teardown so its result callbacks are not
        // delivered. The screenshot file passed in by the launcher is then deleted.
        if (shareImageDisposable != null && !shareImageDisposable.isDisposed()) {
            shareImageDisposable.dispose();
        }
        super.onDestroy();
        try {
            // A missing file is skipped, and any exception from deleting it is only printed.
            if (!TextUtils.isEmpty(blurFilePath)) {
                File file = new File(blurFilePath);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception pE) {
            pE.printStackTrace();
        }
    }

    //------- 截屏方式并合并底部-------------

    /**
     * 截屏生成的bitmap
     */
    private Bitmap captureShareBitmap() {
        // Takes the bitmap held by the card view, which is the one drawQuestion drew on, and
        // stacks a white-backed snapshot of the bottom bar beneath it. Returns null when the card
        // or the snapshot is missing.
        Bitmap imgBitmap = null;
        if (this.mIvShare != null && this.mIvShare.getDrawable() != null) {
            // The cast requires the card view to hold a BitmapDrawable, which setImageBitmap in
            // onBitmapReady provides.
            BitmapDrawable imgBackgroundDrawable = (BitmapDrawable) this.mIvShare.getDrawable();
            if (imgBackgroundDrawable != null && imgBackgroundDrawable.getBitmap() != null) {
                imgBitmap = imgBackgroundDrawable.getBitmap();
            }
        }
        Bitmap bottomBitmap = null;
        if (imgBitmap != null) {
            // withWhiteBackground copies the snapshot onto white and recycles the raw snapshot.
            bottomBitmap = withWhiteBackground(StorageUtils.captureView(mBottomBox));
        }
        if (bottomBitmap != null) {
            Bitmap newBitmap = mergeBitmap(imgBitmap, bottomBitmap);
            // The bottom bitmap is recycled after merging because its pixels have already been
            // drawn into the result.
            if (!bottomBitmap.isRecycled()) {
                bottomBitmap.recycle();
            }
            return newBitmap;
        } else {
            return null;
        }
    }

    /**
     * 添加一个白色底
     */
    private Bitmap withWhiteBackground(Bitmap bitmap) {
        // Uses the same size and config as the input. Drawing over an opaque white fill turns
        // transparent areas white. The input is recycled, so callers must not use it afterwards.
        Bitmap newBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas cv = new Canvas(newBmp);
        cv.drawColor(Color.WHITE);
        cv.drawBitmap(bitmap, 0, 0, null);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBmp;
    }

    /**
     * 图片合并
     */
    public Bitmap mergeBitmap(Bitmap topBitmap, Bitmap bottomBitmap) {
        // Stacks the top bitmap over the bottom one at the wider of the two widths. Returns null
        // if either input is already recycled.
        if (topBitmap.isRecycled() || bottomBitmap.isRecycled()) {
            return null;
        }

        int width = Math.max(topBitmap.getWidth(), bottomBitmap.getWidth());

        // Only the narrower bitmap is scaled, and its aspect ratio is kept. For example, a 600x700
        // top and a 720x100 bottom give a width of 720; the top becomes 720x840 and the result is
        // 720x940. When the widths are equal, neither bitmap is scaled.
        if (topBitmap.getWidth() != width) {
            topBitmap = Bitmap.createScaledBitmap(topBitmap, width, (int) (topBitmap.getHeight() * 1.0f / topBitmap.getWidth() * width), false);
        } else if (bottomBitmap.getWidth() != width) {
            bottomBitmap = Bitmap.createScaledBitmap(bottomBitmap, width, (int) (bottomBitmap.getHeight() * 1.0f / bottomBitmap.getWidth() * width), false);
        }

        int height = topBitmap.getHeight() + bottomBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);


        Rect srctop = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
        Rect srcBottom = new Rect(0, 0, bottomBitmap.getWidth(), bottomBitmap.getHeight());
        Rect dsttop = new Rect(0, 0, topBitmap.getWidth(), topBitmap.getHeight());
        // The bottom bitmap is placed directly below the top one. Its width already matches, so
        // the source and destination rectangles are the same size.
        Rect dsttBottom = new Rect(0, topBitmap.getHeight(), width, height);

        canvas.drawBitmap(topBitmap, srctop, dsttop, null);
        canvas.drawBitmap(bottomBitmap, srcBottom, dsttBottom, null);
        return bitmap;
    }

    /**
     * Turns a blocking producer into an Observable: it emits the produced value and then
     * completes, or it emits the error. Disposal is checked before each signal, so a cancelled
     * subscription receives nothing.
     */
    private abstract static class BitmapSubscriber implements ObservableOnSubscribe<Bitmap> {

        @Override
        public void subscribe(@NonNull ObservableEmitter<Bitmap> pE) throws Exception {
            try {
                Bitmap result = this.produceBitmap();
                if (!pE.isDisposed()) {
                    pE.onNext(result);
                }
            } catch (Throwable throwable) {
                if (!pE.isDisposed()) {
                    pE.onError(throwable);
                }

                // After the error has been signalled, fatal errors are rethrown and any other
                // throwable ends here.
                io.reactivex.exceptions.Exceptions.throwIfFatal(throwable);
                return;
            }

            if (!pE.isDisposed()) {
                pE.onComplete();
            }

        }

        /**
         * Runs on the subscribing thread. Any throwable it raises, including one from a blocking
         * wait, becomes onError.
         */
        abstract Bitmap produceBitmap() throws Throwable;
    }
}
