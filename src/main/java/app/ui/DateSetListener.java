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
        // Fields 1, 2 and 5 are year, month and day; month is zero-based as the picker delivers
        // it.
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, dayOfMonth);
        // The time is chosen only after the date is stored in the shared calendar.
        this.timePicker.show();
    }
}
