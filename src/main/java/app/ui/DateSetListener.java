/*
 * First step of picking a date and then a time. It writes the chosen year, month and day into the
 * shared calendar and then opens the time picker. PickDateTimeListener gives that time picker the
 * same calendar, so the time step starts from the date stored here.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final TimePickerDialog timePicker;

    public DateSetListener(Calendar calendar, TimePickerDialog timePicker) {
        this.calendar = calendar;
        this.timePicker = timePicker;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = this.calendar;
        // The month is zero-based, as the picker delivers it.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The time picker opens only after a date is confirmed; cancelling the date dialog never
        // reaches this line.
        this.timePicker.show();
    }
}
