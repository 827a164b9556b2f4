package org.holoeverywhere.widget.datetimepicker.date;

/**
 * Callbacks the date picker views use to report selections and to read the shared selected day,
 * year range and first day of week.
 */
interface NewDatePickerController {

    public abstract void onYearSelected(int year);

    public abstract void onMonthSelected(int month);

    public abstract void onDayOfMonthSelected(int year, int month, int day);

    /**
     * Registered listeners are told when the selected date changes.
     */
    public abstract void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);

    public abstract void unregisterOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);

    public abstract void tryVibrate();

    public abstract SimpleMonthAdapter.CalendarDay getSelectedDay();

    /**
     * Get the minimum year that the picker should display.
     *
     * @return The minimum year.
     */
    public abstract int getMinYear();

    /**
     * Get the maximum year that the picker should display.
     *
     * @return The maximum year (inclusive).
     */
    public abstract int getMaxYear();

    /**
     * @return The first day of the week.
     */
    public abstract int getFirstDayOfWeek();

}
