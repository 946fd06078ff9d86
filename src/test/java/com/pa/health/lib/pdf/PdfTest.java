package com.pa.health.lib.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The PDF viewer: a document is fetched once (asked first off wifi), then shown from the phone's copy. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PdfTest {

    @Test
    public void aRulePdfIsDownloadedOnceAndShownFromTheCopyAfter() {
        Phone phone = new Phone().logIn("13966000601");
        // the policy list opens a policy's renewal reward; its title bar's rule button opens the rule's PDF
        ARouter.getInstance().build("/insur/diseaseRedPacket").withString("policyNo", "P601").withString("policyId", "601").navigation(phone.top());
        phone.waitMillis(500);
        String rule = phone.top().getString(R.string.insurance_dialog_rule);
        phone.tapText(rule);
        // on mobile data the app asks before downloading
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PdfActivity);
        phone.tapText(phone.top().getString(R.string.dialog_sure));
        for (int i = 0; i < 50 && !(phone.top() instanceof CustomPdfActivity); i++) phone.waitMillis(100);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CustomPdfActivity);
        assertTrue(phone.texts().toString(), phone.texts().contains(rule));
        assertEquals(1, Collections.frequency(Phone.backend().requests(), "/h5/redPacketRule.pdf"));

        phone.back();
        phone.tapText(rule);
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof CustomPdfActivity);
        assertEquals(1, Collections.frequency(Phone.backend().requests(), "/h5/redPacketRule.pdf"));
    }

    /** A PDF whose server can't be reached closes its loading screen, back to where it was opened. */
    @Test
    public void aPdfThatFailsToDownloadClosesItsLoadingScreen() {
        Phone phone = new Phone().logIn("13966000601");
        Activity before = phone.top();
        ARouter.getInstance().build("/libPdf/pdf").withString("param_pdf_url", "http://127.0.0.1:1/h5/rule.pdf").navigation(before);
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof PdfActivity);
        phone.tapText(phone.top().getString(R.string.dialog_sure));
        for (int i = 0; i < 50 && phone.top() instanceof PdfActivity; i++) phone.waitMillis(100);
        assertTrue(String.valueOf(phone.top()), phone.top() == before);
    }
}
