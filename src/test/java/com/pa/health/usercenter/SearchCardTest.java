/*
 * A Robolectric test that searches a term and checks the term card and its detail page. It types
 * into the search box, taps search and waits for the card's "more" button. Tapping it should put
 * SearchContentDetailAcivity on top, holding the whole explanation.
 */
package com.pa.health.usercenter;

import static com.pa.health.host.UserSteps.route;
import static com.pa.health.host.UserSteps.waitFor;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.usercenter.search.SearchActivity;
import com.pa.health.usercenter.search.SearchContentDetailAcivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Global search's term card: a long explanation shows its first lines, and "more" opens the whole text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchCardTest {

    @Test
    public void aTermCardOpensItsWholeExplanation() {
        Phone phone = new Phone().logIn("13966000511");
        route(phone, "/usercenter/globalSearch");
        SearchActivity search = phone.find(SearchActivity.class);
        ((TextView) search.findViewById(R.id.editText)).setText("重疾");
        phone.tap(search.findViewById(R.id.tv_search));
        // The button exists only once the results have come and is checked to be shown, so the
        // wait tests both.
        waitFor(phone, () -> search.findViewById(R.id.ll_detail_btn) != null && search.findViewById(R.id.ll_detail_btn).isShown());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList("重大疾病", "守护重疾险")));

        View more = search.findViewById(R.id.ll_detail_btn);
        phone.tap(more);
        SearchContentDetailAcivity detail = phone.find(SearchContentDetailAcivity.class);
        // detail must be the activity on top, not only one that was created.
        assertTrue(String.valueOf(phone.top()), detail != null && detail == phone.top());
        String text = ((TextView) detail.findViewById(R.id.tv_content)).getText().toString();
        // Checking the text's ending shows that the last sentence, not only the first lines, is in
        // the detail view.
        assertTrue(text, text.endsWith("投保前请仔细阅读条款中对每种疾病的定义。"));
        assertTrue(phone.texts().toString(), phone.texts().contains("重大疾病"));
    }
}
