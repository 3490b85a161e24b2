/*
 * Click handler that lets the user pick a date and a time for a scheduled call. Both dialogs start
 * from the calendar's current values and write back into that same calendar. The date dialog comes
 * first. Its listener then opens the time dialog, whose listener gets the calendar, the call and
 * the fragment.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import java.util.Calendar;

import sk.talberel.videocall.models.ScheduledCall;

public final class PickDateTimeListener implements View.OnClickListener {
    public final ScheduledCallFragment fragment;
    public final Calendar calendar;
    public final boolean is24Hour;
    public final ScheduledCall call;

    public PickDateTimeListener(ScheduledCallFragment fragment, Calendar calendar, boolean is24Hour, ScheduledCall call) {
        this.fragment = fragment;
        this.calendar = calendar;
        this.is24Hour = is24Hour;
        this.call = call;
    }

    @Override
    public final void onClick(View view) {
        ScheduledCallFragment fragment = this.fragment;
        Calendar calendar = this.calendar;
        // Built first but not shown; DateSetListener shows it after a date is chosen.
        TimePickerDialog timePickerDialog = new TimePickerDialog(fragment.requireContext(), new TimeSetListener(calendar, call, fragment) , calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), this.is24Hour);
        DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.requireContext(), new DateSetListener(calendar, timePickerDialog), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Dates before today cannot be picked; the time dialog made here has no such limit.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
