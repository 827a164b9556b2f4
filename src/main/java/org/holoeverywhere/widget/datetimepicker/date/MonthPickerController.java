/*
 * Declares no members, so it holds no state and defines no behaviour.
 */
package org.holoeverywhere.widget.datetimepicker.date;

public class MonthPickerController {
}
