/*
 * Both tests open the About screen as a host page and ask ARouter for the medical area picker for
 * a result, with 7 as the request code. The first only checks that the picker opens when fine
 * location is granted. The second goes from the picker to its search screen and searches a city
 * name through the keyboard's search action. It taps the first result row and checks that both
 * screens finish and that the picker returns RESULT_OK with the chosen city's name, code and area
 * type.
 */
package com.pa.city;

import static com.pa.health.host.UserSteps.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.UserSteps;
import com.pa.health.lib.common.bean.city.AreaTypeBean;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The medical area picker's search: a typed name finds the city, which goes back to the page that asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CitySearchTest {

    /** With location allowed but the map's location SDK not started (no location client), the area picker still opens. */
    @Test
    public void theAreaPickerOpensWithLocationAllowedButNoLocationClient() {
        // Fine location is granted before any screen opens, so the picker starts with the
        // permission already given.
        Phone phone = new Phone().allow(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .open(new Intent(RuntimeEnvironment.getApplication(), com.pa.health.tabmine.setting.AboutActivity.class));
        // Navigating with a request code starts the picker for a result, which is what lets it
        // return one later.
        ARouter.getInstance().build("/city/medicalSelectArea").navigation(phone.top(), 7);
        Activity picker = phone.settle().top();
        assertTrue(String.valueOf(picker), picker instanceof CommHospitalCityActivity);
    }

    @Test
    public void aCityFoundByTheSearchIsTheAreaPicked() {
        // a page of the app asks for an area
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), com.pa.health.tabmine.setting.AboutActivity.class));
        ARouter.getInstance().build("/city/medicalSelectArea").navigation(phone.top(), 7);
        Activity picker = phone.settle().top();
        assertTrue(String.valueOf(picker), picker instanceof CommHospitalCityActivity);
        phone.tap(picker.findViewById(R.id.tv_search));
        Activity search = phone.top();
        assertTrue(String.valueOf(search), search instanceof ComHospitalSearchCityActivity);
        shows(phone, "北京市", "上海市"); // the hot cities

        TextView input = search.findViewById(R.id.editText);
        // The text is set first, so the search action below runs on this name.
        input.setText("深圳");
        // The search starts from the editor action, as the keyboard's search key would start it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results body shows only once the search answers, so the wait comes before the first
        // row is read.
        UserSteps.waitFor(phone, () -> search.findViewById(R.id.dataBody).isShown());
        shows(phone, "深圳市");
        phone.tap(UserSteps.row(search, R.id.recyclerView, 0));
        // Choosing a row closes the search screen and the picker together, and the area travels
        // back to the asking page as the picker's result.
        assertTrue(search.isFinishing());
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        AreaTypeBean area = (AreaTypeBean) shadowOf(picker).getResultIntent().getSerializableExtra(CommHospitalCityActivity.AREA_DATA);
        assertEquals(Arrays.asList("深圳市", "440300", "3"),
                Arrays.asList(area.getCounProvCity().getCityName(), area.getCounProvCity().getCityCode(), area.getAreaType()));
    }
}
