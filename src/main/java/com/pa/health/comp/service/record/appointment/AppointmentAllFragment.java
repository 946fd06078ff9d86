/*
 * Shows the appointment list with type 1, used by the activity's first tab.
 */
package com.pa.health.comp.service.record.appointment;

public class AppointmentAllFragment extends AppointmentListBaseFragment {
    @Override
    protected int getListType() {
        return 1;
    }
}
