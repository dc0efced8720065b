// Stand-in for com.wdullaer:materialdatetimepicker (date.DatePickerDialog): show(manager, tag) opens a
// real android.app.DatePickerDialog on the manager's activity with the initial date and min/max dates
// given; its OK button calls OnDateSetListener with (this, year, monthOfYear 0-based, dayOfMonth).
// The manager is appcompat's FragmentManager (another stand-in); the activity is taken from the first
// Context-typed field it holds.
package com.wdullaer.materialdatetimepicker.date;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DatePickerDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callback;
    private final Calendar initial = Calendar.getInstance();
    private Calendar minDate;
    private Calendar maxDate;

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener callback, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callback = callback;
        dialog.initial.set(year, monthOfYear, dayOfMonth);
        return dialog;
    }

    public void setOnDateSetListener(OnDateSetListener listener) {
        this.callback = listener;
    }

    public Calendar getMinDate() {
        return minDate;
    }

    public void setMinDate(Calendar calendar) {
        this.minDate = (Calendar) calendar.clone();
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    public void setMaxDate(Calendar calendar) {
        this.maxDate = (Calendar) calendar.clone();
    }

    /**
     * The tag is ignored in this stub, so nothing is added to the manager under it and no fragment
     * can be found by that tag later. The library's dialog is a DialogFragment, and show adds it
     * to the given manager under this tag.
     */
    public void show(Object manager, String tag) {
        Context context = contextOf(manager);
        android.app.DatePickerDialog shown = new android.app.DatePickerDialog(context,
                (picker, year, month, day) -> {
                    if (callback != null) callback.onDateSet(this, year, month, day);
                },
                initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        if (minDate != null) shown.getDatePicker().setMinDate(minDate.getTimeInMillis());
        if (maxDate != null) shown.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        shown.show();
    }

    private static Context contextOf(Object manager) {
        if (manager instanceof Context) return (Context) manager;
        for (Class<?> c = manager.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Context.class.isAssignableFrom(f.getType())) continue;
                try {
                    f.setAccessible(true);
                    Object value = f.get(manager);
                    if (value != null) return (Context) value;
                } catch (ReflectiveOperationException | RuntimeException ignored) {
                    // try the next field
                }
            }
        }
        throw new IllegalStateException("DatePickerDialog: no activity found in " + manager);
    }
}
