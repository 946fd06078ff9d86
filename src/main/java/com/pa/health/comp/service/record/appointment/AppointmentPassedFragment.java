/*
 * Shows the appointment list with type 3, used by the activity's third tab.
 */
package com.pa.health.comp.service.record.appointment;

public class AppointmentPassedFragment extends AppointmentListBaseFragment {
    @Override
    protected int getListType() {
        return 3;
    }
}
