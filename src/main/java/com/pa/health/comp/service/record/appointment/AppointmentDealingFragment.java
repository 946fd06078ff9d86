/*
 * Shows the appointment list with type 2, used by the activity's second tab.
 */
package com.pa.health.comp.service.record.appointment;

public class AppointmentDealingFragment extends AppointmentListBaseFragment {
    @Override
    protected int getListType() {
        return 2;
    }
}
