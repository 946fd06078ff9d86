/*
 * Runs the feedback page's step-log upload. A log file containing the step-success marker is
 * written into the app's log folder. The question type is set to a function problem, which makes
 * "Upload log" appear, and that entry is tapped. The test passes when a dialog shows the
 * upload-success text and Phone.backend() has recorded a new "collectionLog/uploadLog" request.
 * The two shows helpers search a dialog's view tree for a TextView with exactly that text.
 */
package com.pa.uploadfile;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.tabmine.feedback.FeedbackActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UploadTest {

    /**
     * The feedback page's "upload the step log" (offered for a function problem): the logs are zipped and the zip goes through the upload
     * queue (UploadFileService) to the server as a multipart file; the page tells the user it arrived.
     */
    @Test
    public void theStepLogGoesThroughTheUploadQueue() throws Exception {
        Phone phone = new Phone().open(new android.content.Intent(RuntimeEnvironment.getApplication(), com.pa.health.home.MainActivity.class));
        // The register screen may come up over MainActivity; backing out of it lets logIn start
        // from the home screen.
        if (phone.top() instanceof com.pa.health.login.RegisterUIActivity) phone.back();
        phone.logIn("13800000044");
        ARouter.getInstance().build("/app/feedback").navigation(phone.top());
        phone.settle();
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof FeedbackActivity);
        // what the native logger (xlog, not loaded here) writes to the log folder on a phone
        File logs = new File(AppDirs.getStorageRoot(phone.top()), AppDirs.getLogDir(phone.top()).getAbsolutePath());
        logs.mkdirs();
        Files.write(new File(logs, "jlogger_20260101.xlog").toPath(), "jlogger_up_step_success".getBytes());
        // Counted before the tap, so the final check needs a request made by this upload.
        int uploads = Collections.frequency(Phone.backend().requests(), "collectionLog/uploadLog");
        // the log is offered for a function problem only
        assertFalse(phone.texts().toString(), phone.texts().contains("Upload log"));
        phone.tap(phone.top().findViewById(R.id.feedback_questionType));
        // Turns the wheel and confirms to pick a type; the next assert proves the pick was
        // "Function problem".
        UserSteps.turnWheel(phone);
        phone.tapText("确定");
        assertTrue(phone.texts().toString(), phone.texts().contains("Function problem"));
        phone.tapText("Upload log");
        String done = RuntimeEnvironment.getApplication().getString(R.string.feedback_upstep_success);
        // Up to 30 settles, stopping once the latest dialog shows the success text.
        for (int i = 0; i < 30 && !shows(ShadowDialog.getLatestDialog(), done); i++) phone.settle();
        assertTrue(shows(ShadowDialog.getLatestDialog(), done));
        assertTrue(Collections.frequency(Phone.backend().requests(), "collectionLog/uploadLog") > uploads);
    }

    /**
     * Returns false for a missing or hidden dialog; otherwise it searches the dialog's decor view.
     */
    private static boolean shows(Dialog d, String text) {
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search: a TextView matches only when its whole text equals the given string. A
     * ViewGroup tries its children in order and stops at the first match.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
