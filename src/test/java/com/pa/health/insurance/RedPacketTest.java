package com.pa.health.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.pa.health.R;
import com.pa.health.host.Phone;
import com.pa.health.host.StandIn;
import com.pa.health.host.UserSteps;
import com.pa.health.insurance.redpacket.RedPacketActivity;
import com.pa.health.insurance.redpacket.receivelist.ReceiveListAndRecordsActivity;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Renewal red packets: from a policy in my policies, the day's red packet is taken, shown as taken, listed with those taken before and counted for the renewal's period. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RedPacketTest {

    @Test
    public void theDaysRedPacketIsTakenFromAPolicy() {
        Phone phone = PurchaseTest.user("13900000461");
        StandIn.asUser("insurance/insuranceBase/baseAPI/placeOrder", "insuranceId", "P1002");
        Map<String, Object> policy = Phone.backend().listOf("13900000461", "orders").get(0);
        policy.put("type", 6);
        policy.put("aiDiseasePermission", 1);

        UserSteps.route(phone, "/insur/myPolicy");
        phone.tapText(phone.top().getString(R.string.insurance_red_packet_reward));
        assertTrue(String.valueOf(phone.top()), phone.top() instanceof RedPacketActivity);
        // the amounts taken and to be paid with the renewal, the history's dates and the pay day
        String yuan = phone.top().getString(R.string.insurance_red_packet_yuan, "");
        String total = phone.top().getString(R.string.insurance_red_packet_history_totalMoneyRight, "").trim();
        String payday = phone.top().getString(R.string.insurance_red_packet_payday, "", "").trim();
        assertEquals(phone.texts().toString(), 4, phone.texts().stream().filter(t -> t.startsWith(yuan) || t.startsWith(total) || t.startsWith(payday)).count());
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.top().getString(R.string.insurance_red_packet_maxstep)));

        phone.tap(phone.top().findViewById(R.id.red_packet_valid_RedPacketIv));
        assertTrue(Phone.backend().requests().contains("insurance/insuranceAward/baseAPI/getRedMoney"));
        String taken = phone.top().getString(R.string.insurance_red_packet_yuan, "0.50");
        assertTrue(phone.texts().toString(), phone.texts().stream().anyMatch(t -> t.startsWith(taken)));
        assertTrue(phone.texts().toString(), phone.texts().contains(phone.top().getString(R.string.insurance_red_packet_getfinish)));

        // the red packets taken so far: today's is listed
        phone.tap(phone.top().findViewById(R.id.red_packet_take_history_left));
        UserSteps.on(phone, ReceiveListAndRecordsActivity.class);
        TextView money = UserSteps.row(phone.top(), R.id.red_packet_list, 0).findViewById(R.id.red_packet_money);
        assertEquals(taken, money.getText().toString());
        // the premium due and the next payment, less the red money taken
        double price = Double.parseDouble(String.valueOf(policy.get("price")));
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of(
                phone.top().getString(R.string.insurance_red_packet_yuan, String.format("%.2f", price)),
                phone.top().getString(R.string.insurance_red_packet_yuan, String.format("%.2f", price - 0.50)))));
        assertTrue(phone.texts().toString(), phone.texts().stream().noneMatch(t -> t.contains("null")));

        // the renewal's box: its period, the 30 days from the pay day after the current 30, the premium and the red money taken
        phone.back();
        UserSteps.on(phone, RedPacketActivity.class);
        phone.tap(phone.top().findViewById(R.id.red_packet_take_history_right));
        UserSteps.on(phone, ReceiveListAndRecordsActivity.class);
        LocalDate start = LocalDate.parse(String.valueOf(policy.get("date")).substring(0, 10));
        DateTimeFormatter md = DateTimeFormatter.ofPattern("MM.dd");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(List.of(
                phone.top().getString(R.string.insurance_red_packet_history_totalMoneyRight, start.plusDays(30).format(md) + "-" + start.plusDays(59).format(md)),
                phone.top().getString(R.string.insurance_red_packet_yuan, String.format("%.2f", price)), taken)));
    }
}
