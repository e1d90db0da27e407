/*
 * Stand-in for AndroidPicker's DatePicker (cn.addapp.pickers), which the registry does not serve:
 * a dialog at the bottom of the screen with year, month and day wheels (android.widget.NumberPicker)
 * kept within the range; "确定" hands the date to the listener as year, two-digit month and day.
 */
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The setters only store values, and show() builds the wheels and the dialog each time it runs. It
 * sets the year, then the month, then the day, calling fitRanges() between them so that each
 * wheel's limits follow the wheels before it. Later changes to the year or month call fitRanges()
 * again. That narrows the month wheel at the range's ends and the day wheel to the month's real
 * length, so February 2024 gets 29 days.
 */
public class DatePicker {
    private final Activity activity;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private int[] rangeStart = {2000, 1, 1};
    private int[] rangeEnd = {2100, 12, 31};
    private int[] selected;
    private boolean canLoop = true;
    private int topPadding;
    private boolean weightEnable;
    private int lineColor = 0xFFCCCCCC;
    private String[] labels = {"年", "月", "日"};
    private OnYearMonthDayPickListener listener;

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity) {
        this.activity = activity;
        year = new NumberPicker(activity);
        month = new NumberPicker(activity);
        day = new NumberPicker(activity);
        NumberPicker.OnValueChangeListener follow = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
                fitRanges();
            }
        };
        year.setOnValueChangedListener(follow);
        month.setOnValueChangedListener(follow);
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    /** The NumberPickers are wheels either way. */
    public void setWheelModeEnable(boolean wheelMode) {
    }

    /** In dp. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRangeStart(int startYear, int startMonth, int startDay) {
        rangeStart = new int[]{startYear, startMonth, startDay};
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        rangeEnd = new int[]{endYear, endMonth, endDay};
    }

    /** Month from 1 to 12. */
    public void setSelectedItem(int selectedYear, int selectedMonth, int selectedDay) {
        selected = new int[]{selectedYear, selectedMonth, selectedDay};
    }

    /** Whether the wheels share the width equally. */
    public void setWeightEnable(boolean weightEnable) {
        this.weightEnable = weightEnable;
    }

    /** The colour of the lines above and below the wheels. */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /** The words after the year, month and day wheels (null: none); the hour and minute ones have no wheel here. */
    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
        labels = new String[]{yearLabel, monthLabel, dayLabel};
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        int[] first = selected != null ? selected : rangeStart;
        range(year, rangeStart[0], rangeEnd[0]);
        year.setValue(first[0]);
        fitRanges();
        month.setValue(first[1]);
        fitRanges();
        day.setValue(first[2]);

        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        NumberPicker[] pickers = {year, month, day};
        for (int i = 0; i < pickers.length; i++) {
            wheels.addView(pickers[i], weightEnable ? new LinearLayout.LayoutParams(0, -2, 1) : new LinearLayout.LayoutParams(-2, -2));
            if (labels[i] != null) {
                TextView label = new TextView(activity);
                label.setText(labels[i]);
                wheels.addView(label);
            }
        }
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(0, (int) (topPadding * density), 0, 0);
        content.addView(line(), new LinearLayout.LayoutParams(-1, Math.max(1, (int) density)));
        content.addView(wheels);
        content.addView(line(), new LinearLayout.LayoutParams(-1, Math.max(1, (int) density)));

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDatePicked(String.valueOf(year.getValue()), two(month.getValue()), two(day.getValue()));
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private View line() {
        View line = new View(activity);
        line.setBackgroundColor(lineColor);
        return line;
    }

    private static String two(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    /** Keeps the month and day wheels to the months and days that exist and lie in the range. */
    private void fitRanges() {
        int y = year.getValue();
        range(month, y == rangeStart[0] ? rangeStart[1] : 1, y == rangeEnd[0] ? rangeEnd[1] : 12);
        int m = month.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(y, m - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        range(day, y == rangeStart[0] && m == rangeStart[1] ? rangeStart[2] : 1,
                y == rangeEnd[0] && m == rangeEnd[1] ? Math.min(rangeEnd[2], days) : days);
    }

    private void range(NumberPicker picker, int min, int max) {
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setWrapSelectorWheel(canLoop);
    }
}
