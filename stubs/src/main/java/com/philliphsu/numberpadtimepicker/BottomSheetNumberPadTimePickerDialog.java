// Stand-in for NumberPadTimePicker (com.philliphsu.numberpadtimepicker): a dialog that asks for a time of day and
// hands hour and minute to a TimePickerDialog.OnTimeSetListener when the user confirms. It shows an
// android.widget.TimePicker in place of the library's number pad.
package com.philliphsu.numberpadtimepicker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

public class BottomSheetNumberPadTimePickerDialog extends AlertDialog {
    private final TimePicker timePicker;

    public BottomSheetNumberPadTimePickerDialog(Context context, TimePickerDialog.OnTimeSetListener listener,
                                                boolean is24HourMode) {
        super(context);
        timePicker = new TimePicker(getContext());
        timePicker.setIs24HourView(is24HourMode);
        setView(timePicker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            // Commits a value still being typed into the picker's fields.
            timePicker.clearFocus();
            listener.onTimeSet(timePicker, timePicker.getHour(), timePicker.getMinute());
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (dialog, which) -> cancel());
    }
}
