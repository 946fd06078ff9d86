/*
 * Shows the appointment list with type 4, used by the activity's fourth tab.
 */
package com.pa.health.comp.service.record.appointment;

public class AppointmentFailedFragment extends AppointmentListBaseFragment {
    @Override
    protected int getListType() {
        return 4;
    }
}
