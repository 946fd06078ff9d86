/*
 * Detail screen for one exchanged coupon that replaces the base rendering. showCouponDetail picks
 * the used or expired stamp, then shows either the coupon number, password, description and a use
 * button that opens the coupon's link, or an unavailable message. It then draws a barcode or QR
 * code from the voucher code depending on the use form. The detail is requested again on each
 * resume, and the last code bitmap is recycled in onDestroy.
 */
package com.pa.health.usercenter.integralmall.exchangedcoupondetail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.ExchangedCouponDetail;
import com.pa.health.usercenter.cache.LinkifyUtils;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.QrCodeUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.Hashtable;
import java.util.Map;

/**
 * 已兑换优惠劵详情页
 */
public class ExchangedCouponDetailActivity extends ExchangedCouponBaseDetailActivity {

    @BindView(R2.id.tv_coupon_num)
    TextView mCouponNumberTV;
    @BindView(R2.id.tv_coupon_pwd)
    TextView mCouponPwdTV;
    @BindView(R2.id.view_divider)
    View mCouponPwdDivider;
    @BindView(R2.id.ll_empty_coupon)
    View mEmptyLayout;
    @BindView(R2.id.tv_no_coupon_hint)
    TextView mEmptyHintTV;
    @BindView(R2.id.tvGuiZeHint)
    TextView mTvGuiZeHint;
    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_activity_exchanged_coupon_detail;
    }

    @BindView(R2.id.btn_use)
    TextView mBtnUse;

    /**
     * Does not call the base version; a null detail returns early and leaves the page as it was.
     */
    @Override
    public void showCouponDetail(final ExchangedCouponDetail detail) {
        if(detail == null){
            return;
        }
        mDetailView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(this, detail.getFullImage(), mLogoIV, R.drawable.bg_loading);
        // couponType comes from the launching intent: 3 shows the used stamp; other types show the
        // expired stamp only when expireStatus equals FLAG_IS_AVAILABLE.
        if (couponType == 3) {
            mLogoExpiredIV.setVisibility(View.VISIBLE);

            mLogoExpiredIV.setImageResource(R.mipmap.usercenter_coupon_used);
        } else {

            boolean isShowCouponTag = ExchangedCouponDetail.FLAG_IS_AVAILABLE == detail.getExpireStatus();
            mLogoExpiredIV.setImageResource(R.mipmap.usercenter_coupon_expired);
            mLogoExpiredIV.setVisibility(isShowCouponTag? View.VISIBLE : View.GONE);
        }
        // The validity line is replaced only when expireDesc has text; otherwise the layout's own
        // text stays.
        String expireDesc = detail.getExpireDesc();
        if (!TextUtils.isEmpty(expireDesc)) {
            mValidDateTV.setText(expireDesc);
        }
        mCouponNameTV.setText(detail.getTitle());
        // In this branch toggleAvailableLayout first makes the number, password and divider rows
        // visible, and each row is then hidden again when its value is empty.
        if (ExchangedCouponDetail.FLAG_AVAILABLE == detail.getUnavailable()) {
            // 可使用
            toggleAvailableLayout(true);

            if (TextUtils.isEmpty(detail.getCouponNo())) {
                mCouponNumberTV.setVisibility(View.GONE);
            } else {
                mCouponNumberTV.setVisibility(View.VISIBLE);
                mCouponNumberTV.setText(
                        getString(R.string.usercenter_tv_coupon_number, String.valueOf(detail.getCouponNo()))
                                    );
            }

            if (TextUtils.isEmpty(detail.getCouponPwd())) {
                mCouponPwdTV.setVisibility(View.GONE);
            } else {
                mCouponPwdTV.setVisibility(View.VISIBLE);
                mCouponPwdTV.setText(
                        getString(R.string.usercenter_tv_coupon_pwd, String.valueOf(detail.getCouponPwd()))
                                    );
            }

            // The divider is hidden only when both rows are gone; with one row left it stays
            // visible.
            if(mCouponNumberTV.getVisibility() == View.GONE && mCouponPwdTV.getVisibility() == View.GONE){
                mCouponPwdDivider.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(detail.getDesc())) {
                mCouponDescTV.setText(detail.getDesc().replace("|", "\n"));
                LinkifyUtils.linkifyUrls(this, mCouponDescTV);//点击超链接条转
            }

            // The use button shows only when a tab name exists; its click opens useUrl through the
            // app provider and records both the click event and the Sensors click.
            int useVisible = TextUtils.isEmpty(detail.getTabName()) ? View.GONE : View.VISIBLE;
            mBtnUse.setVisibility(useVisible);
            mBtnUse.setText(detail.getTabName());

            mBtnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, ExchangedCouponDetailActivity.class);
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(detail.getUseUrl()));
                    trackEventWithContent("My_Welfare_coupon_detail_use", "" + detail.getCouponDetailId());
                    trackUseButtonClick(detail.getTabName());
                }
            });
        } else {
            // 不可用
            toggleAvailableLayout(false);
            // Unavailable: the empty layout replaces the code rows and shows the unavailable
            // description text from the detail.
            mBtnUse.setVisibility(View.GONE);
            mEmptyHintTV.setText(detail.getUnavailableDesc());
        }
        // couponType 2 hides the code image. Otherwise useForm 2 draws a 270×70 dp CODE_128
        // barcode and useForm 3 a 175×175 dp QR code from voucherCode; any other useForm leaves
        // the image view visible without setting a new bitmap.
        if ( couponType == 2) {
            mIvBarcode.setVisibility(View.GONE);
        } else {
            mIvBarcode.setVisibility(View.VISIBLE);
            if (detail.getUseForm() == 2) {
                Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
                hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
                hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
                barcodeBitmap = createBarCode(detail.getVoucherCode(), BarcodeFormat.CODE_128,
                        DensityUtil2.dp2px(this, 270),
                        DensityUtil2.dp2px(this, 70), hints);
                mIvBarcode.setImageBitmap(barcodeBitmap);
            } else if (detail.getUseForm() == 3) {
                barcodeBitmap = QrCodeUtils.createQrCodeWithSize(detail.getVoucherCode(),
                        DensityUtil2.dp2px(this, 175),
                        DensityUtil2.dp2px(this, 175));
                mIvBarcode.setImageBitmap(barcodeBitmap);
            }
        }
        // Page-view tracking runs after either branch has rendered.
        trackCouponDetailView(detail);
    }

    /**
     * Sends the use-button click with the button label and the tab name as bottom_name.
     */
    private void trackUseButtonClick(String content) {
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("button_type", getString(R.string.usercenter_coupon_detail_bottom_button));
        properties.putString("bottom_name", content);
        SensorsTracker.getInstance().track("coupon_mycoupon_page_click", properties);
    }

    @BindView(R2.id.iv_barcode)
    ImageView mIvBarcode;
    /**
     * Holds the last rendered code image so onDestroy can recycle it.
     */
    private Bitmap barcodeBitmap;

    /**
     * Encodes contents with ZXing into a bit matrix, then paints set modules black and others
     * white into an ARGB_8888 bitmap. Returns null for empty contents or when encoding throws. The
     * matrix size comes from the writer and can differ from the requested size. Pixels are filled
     * row by row at index y*width+x, e.g. x=5, y=2 with width 540 lands at index 1085.
     */
    public static Bitmap createBarCode(String contents, BarcodeFormat format, int desiredWidth,
            int desiredHeight,
            Map<EncodeHintType, ?> hints)
    {
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            BitMatrix matrix = multiFormatWriter.encode(contents, format,
                    desiredWidth, desiredHeight, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();

        }
        return null;
    }

    /**
     * Runs on every resume, including right after onCreate, so a new presenter fetches the detail
     * each time the page returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initPresenter();
    }

    /**
     * Sets the baseline visibility for the two states; showCouponDetail then refines the number,
     * password and divider rows in the available case.
     */
    private void toggleAvailableLayout(boolean isAvailable) {
        mEmptyLayout.setVisibility(isAvailable ? View.GONE : View.VISIBLE);
        mCouponNumberTV.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        mCouponPwdTV.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        mCouponPwdDivider.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * Frees the code bitmap's pixels after super.onDestroy and drops the reference; the isRecycled
     * check keeps it from being recycled twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (barcodeBitmap != null && !barcodeBitmap.isRecycled()) {
            barcodeBitmap.recycle();
            System.gc();
            barcodeBitmap = null;
        }
    }


}
