/*
 * Drives scanning through Phone. A logged-in user reaches the capture page through the first item
 * of the second mine page, and a QR image made with ZXing comes back as the gallery pick. In the
 * other test, a result is passed straight to CaptureActivity.onResultCallback. started() waits for
 * the whitelist request and grants the camera and storage permissions before any scan. A
 * whitelisted site opens in the web view with c=APP added, an app link opens its native screen,
 * and an unknown URL shows the access-denied page.
 */
package com.pa.health.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pa.health.R;
import com.pa.health.home.MainActivity;
import com.pa.health.host.Phone;
import com.pa.health.tabmine.newminefragment.MySecondActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Scan: the group scan entry opens the camera page; a QR code of a whitelisted site opens it, others are refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScanTest {

    /**
     * Runs before each test and gives every data source a default MediaInfo, so the shadow media
     * player can be set up for the scan's sound.
     */
    @org.junit.Before
    public void aPhoneThatPlaysSounds() {
        // the beep after a scan: the phone's player knows the app's sound
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void aQrCodeFromTheGalleryOfAWhitelistedSiteOpensItsPage() {
        Phone phone = started().logIn("13900000301");
        // Opens the second page with its SELECT_PAGE extra set to 4; the first child of its list
        // is then tapped as the scan entry.
        ARouter.getInstance().build("/app/serviceTypeEnter").withInt(MySecondActivity.SELECT_PAGE, 4).navigation(phone.top());
        phone.settle();
        phone.tap(((androidx.recyclerview.widget.RecyclerView) phone.top().findViewById(R.id.rv_my_second)).getChildAt(0));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CaptureActivity);

        String page = Phone.backend().baseUrl().replaceAll("(//[^/]+/).*", "$1") + "h5/group/esb.html";
        // Any ACTION_GET_CONTENT request is answered with the file Uri of a QR image that encodes
        // the page.
        phone.answer(Intent.ACTION_GET_CONTENT, request -> new Intent().setData(Uri.fromFile(qr(page))));
        phone.tapText("相册");
        assertEquals("com.pa.health.view.webview.refactoring.RefacTX5WebViewActivity", phone.top().getClass().getName());
        // The extras as a whole are searched, so the key that holds the URL does not matter.
        assertTrue(phone.top().getIntent().getExtras().toString(), phone.top().getIntent().getExtras().toString().contains(page + "?c=APP"));
    }

    @Test
    public void aScannedTextIsOpenedOnlyAsAnAppLinkOrAWhitelistedSite() {
        Phone phone = started();
        ARouter.getInstance().navigation(com.pa.health.lib.component.scan.ScanProvider.class).startScan();
        phone.settle();
        CaptureActivity capture = (CaptureActivity) phone.top();
        // The result is handed in directly, with no camera decoding; the host is not a whitelisted
        // site.
        capture.onResultCallback("http://unknown.example.com/pay?id=1");
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof AccessDeniedActivity);
        assertTrue(phone.texts().contains("http://unknown.example.com/pay?id=1"));
        phone.back();

        ARouter.getInstance().navigation(com.pa.health.lib.component.scan.ScanProvider.class).startScan();
        phone.settle();
        ((CaptureActivity) phone.top()).onResultCallback("pajkb://native/orderdetail?policyId=P100");
        phone.settle();
        assertEquals("OrderDetailActivity", phone.top().getClass().getSimpleName());
    }

    /** The app after a start: the home tab has loaded the whitelist of sites. */
    private static Phone started() {
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        phone.back(); // the register page of a first start
        // Settles up to 40 times, stopping once the whitelist request has been made.
        for (int i = 0; i < 40 && !Phone.backend().requests().contains("bdclaims/baseAPI/getScanUrls"); i++) phone.settle();
        // the user has let the app use the camera and the pictures
        return phone.settle().allow(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static File qr(String text) {
        BitMatrix m;
        try {
            // A 240 by 240 module matrix; the writer may throw WriterException, which is wrapped
            // unchecked below.
            m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
        Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            // Each module becomes an opaque black or white pixel.
            for (int x = 0; x < m.getWidth(); x++) b.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
        }
        // A fixed name in the cache folder, so each call overwrites the last image.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (OutputStream o = new FileOutputStream(f)) {
            // PNG is lossless; the quality argument does not change the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }
}
