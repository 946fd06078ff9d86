/*
 * Renders each appointment record as a selectable card and highlights at most one of them. The
 * activity calls setSelectedPosition when a card is tapped. That method keeps the old and new
 * index and asks the RecyclerView to rebind just those two rows, so bindData can compare each
 * row's position with selectedPosition and pick the selected or normal background and icon.
 * bindData also builds a subtitle from the hospital and department names. After layout, if the
 * text is cut off, it shortens the hospital part so the department name stays visible.
 */
package com.pa.health.comp.service.record.appointment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ServiceInfo;
import com.cylevo.util.StringUtils;

public class AppointmentCardAdapter extends BaseRecyclerAdapter<ServiceInfo> {

    /**
     * Index of the highlighted card. -1 equals RecyclerView.NO_POSITION, so no card is drawn as
     * selected until setSelectedPosition runs.
     */
    private int selectedPosition = -1;
    /**
     * Selection before the latest setSelectedPosition call, kept so that row can be rebound and
     * drawn as normal.
     */
    private int previousPosition = -1;

    public AppointmentCardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_appointment_card, parent, false);
        return new CardViewHolder(view);
    }

    class CardViewHolder extends BaseViewHolder<ServiceInfo> {
        private TextView subtitleView;
        private TextView seeTimeView;
        private ImageView selectIcon;
        private TextView appointmentTimeView;
        private ImageView cardImage;

        public CardViewHolder(View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            seeTimeView = itemView.findViewById(R.id.tv_see_time);
            appointmentTimeView = itemView.findViewById(R.id.tv_appointment_time);
            cardImage = itemView.findViewById(R.id.iv_card);
        }

        @Override
        protected void bindData(BaseViewHolder viewHolder, final ServiceInfo serviceInfo, final int position) {
            super.bindData(viewHolder, serviceInfo, position);
            // Selection depends only on the adapter position, so after setSelectedPosition the two
            // rebinds turn the old card back to normal and the new one to selected.
            if (position == selectedPosition) {
                cardImage.setBackgroundResource(R.drawable.bg_appointment_card_select);
                selectIcon.setImageResource(R.mipmap.service_icon_select);
            } else {
                cardImage.setBackgroundResource(R.drawable.bg_appointment_card_normal);
                selectIcon.setImageResource(R.mipmap.service_icon_unselect);
            }
            // Without a department name the subtitle is just the hospital name and never needs
            // shortening.
            if (TextUtils.isEmpty(serviceInfo.getAppointOrDirectPayHosDeptName())) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(serviceInfo.getHospitalName());
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                final String subtitle = activity.getString(R.string.service_appointment_name, serviceInfo.getHospitalName(), serviceInfo.getAppointOrDirectPayHosDeptName());
                subtitleView.setText(subtitle);

                // 文字被省略时，截短医院名称后重新拼接科室名称
                subtitleView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted task runs after layout, when getLayout and the ellipsis
                        // counts are available. If the view has meanwhile been rebound to another
                        // record, its text no longer equals this subtitle and the stale task stops
                        // here.
                        if (!subtitle.equals(subtitleView.getText().toString())) {
                            return;
                        }
                        // Number of characters hidden by the ellipsis on the last line; zero means
                        // the whole text fits.
                        int endOfLastLine = subtitleView.getLayout().getEllipsisCount(subtitleView.getLineCount() - 1);
                        subtitleView.getLayout().getEllipsisCount(subtitleView.getLineCount() - 1);
                        int allStringLenghtWithoutEllips = subtitleView.getText().toString().length();
                        String value = "";
                        // Example for the Chinese branch: text length 30, 5 ellipsized characters
                        // and a 6-character department give 30 - (5 + 4) - 6 = 15, so the first 15
                        // characters of the shown text are kept. Math.max keeps the end index from
                        // going below zero.
                        if (endOfLastLine > 0) {
                            // Reads characters length-4 to length-2 of the hospital name, so that
                            // name needs at least 4 characters; shorter names count as non-Chinese.
                            // Chinese names reserve 4 characters, others 7.
                            if (serviceInfo.getHospitalName().length() >= 4 && StringUtils.isChinese(serviceInfo.getHospitalName().substring(serviceInfo.getHospitalName().length() - 4, serviceInfo.getHospitalName().length() - 1))) {
                                value = subtitleView.getText().toString().substring(0, Math.max(0, (allStringLenghtWithoutEllips - (endOfLastLine + 4)) - serviceInfo.getAppointOrDirectPayHosDeptName().length()));
                            } else {
                                // Same calculation with 7 reserved characters instead of 4. With
                                // the numbers above it gives 30 - 12 - 6 = 12 characters.
                                value = subtitleView.getText().toString().substring(0, Math.max(0, (allStringLenghtWithoutEllips - (endOfLastLine + 7)) - serviceInfo.getAppointOrDirectPayHosDeptName().length()));
                            }
                            // Rebuilds the subtitle from the second format string, using the
                            // shortened prefix and the full department name.
                            subtitleView.setText(activity.getString(R.string.service_appointment_name2, value, serviceInfo.getAppointOrDirectPayHosDeptName()));
                            subtitleView.setVisibility(View.VISIBLE);
                        } else {
                            subtitleView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            seeTimeView.setText(activity.getString(R.string.service_appointment_time, serviceInfo.getDateInPatient()));
            // The apply time row is hidden when its value is empty. The text is still set in both
            // cases.
            appointmentTimeView.setVisibility(TextUtils.isEmpty(serviceInfo.getPreengagementApplyDateTime()) ? View.GONE : View.VISIBLE);
            appointmentTimeView.setText(serviceInfo.getPreengagementApplyDateTime());
        }
    }

    /**
     * Rebinds only the old and new rows instead of the whole list. Passing the current position
     * again does nothing. Passing -1 clears the highlight by rebinding only the old row.
     */
    public void setSelectedPosition(int position) {
        previousPosition = selectedPosition;

        if (position != previousPosition) {
            selectedPosition = position;
            // Skipped on the first selection, when there is no earlier row to redraw.
            if (previousPosition != RecyclerView.NO_POSITION) {
                this.notifyItemChanged(previousPosition);
            }
            if (selectedPosition != RecyclerView.NO_POSITION) {
                this.notifyItemChanged(selectedPosition);
            }
        }

    }
}
