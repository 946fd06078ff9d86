package com.pa.health.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.usercenter.bindPerInfo.BindPerInfoActivity;
import java.time.Duration;
import java.util.Arrays;

/** Steps that the user center, points and share-for-reward tests share. */
public final class UserSteps {
    private UserSteps() {
    }

    /** Opens a route as the app's floors and H5 links do, over the top screen. */
    public static Phone route(Phone phone, String path) {
        ARouter.getInstance().build(path).navigation(phone.top());
        return phone.settle();
    }

    /** The screen shows these texts (once its data has come in). */
    public static void shows(Phone phone, String... texts) {
        for (int i = 0; i < 20 && !phone.texts().containsAll(Arrays.asList(texts)); i++) phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList(texts)));
    }

    /** The screen on top is of that class (once the answer that opens it has come in). */
    public static void on(Phone phone, Class<? extends Activity> screen) {
        for (int i = 0; i < 20 && !screen.isInstance(phone.top()); i++) phone.settle();
        assertTrue(phone.top() + " " + phone.texts(), screen.isInstance(phone.top()));
    }

    /** The row at a position of a list. */
    public static View row(Activity a, int listId, int position) {
        View v = a.findViewById(listId);
        @SuppressWarnings("unchecked")
        RecyclerView list = v instanceof RecyclerView ? (RecyclerView) v
                : ((com.handmark.pulltorefresh.library.PullToRefreshBase<RecyclerView>) v).getRefreshableView();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first web view in a view tree (a page's H5 content), or null. */
    public static WebView webViewOf(View v) {
        return find(v, WebView.class);
    }

    /** Binds the five items on the bind page (an H5 renewal step opens it by its route). */
    public static void bindFiveItems(Phone phone) {
        route(phone, "/usercenter/bindPerInfo");
        Activity bind = phone.find(BindPerInfoActivity.class);
        ((TextView) bind.findViewById(R.id.input_name)).setText("张三");
        ((TextView) bind.findViewById(R.id.input_certificate_number)).setText("110101199003074514");
        // the page reads sex and birthday from the number once typing has paused for a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        phone.tap(bind.findViewById(R.id.ll_info_social_security));
        phone.tap(bind.getWindow().getDecorView().findViewWithTag("submit"));
        phone.tap(bind.findViewById(R.id.tv_next));
        waitFor(phone, bind::isFinishing);
    }

    /** Lets the phone go on (up to 10 s) until the condition holds: a busy machine answers late. */
    public static void waitFor(Phone phone, java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            phone.waitMillis(100);
        }
    }

    /** Turns the open picker's (first) wheel on by one option, as a finger does (slowly, so that it doesn't fling). */
    public static void turnWheel(Phone phone) {
        WheelView wheel = find(phone.top().getWindow().getDecorView(), WheelView.class);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float item = wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - item, 0));
        phone.waitMillis(300);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
