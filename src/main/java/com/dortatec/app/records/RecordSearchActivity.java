/*
 * Collects search conditions for parking records: a validated plate from a spinner, plus start and
 * end dates and times picked in dialogs. One date dialog and one time dialog serve both ends. The
 * tag each dialog carries decides, in onDateSet and onTimeSet, which text view receives the value.
 * onResume rebuilds the plate list from ListCache each time the screen comes back, so the spinner
 * follows the cache.
 */
package com.dortatec.app.records;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dortatec.app.R;
import com.dortatec.api.service.vehicle.objects.ValidationState;
import com.dortatec.api.service.vehicle.objects.Vehicle;
import com.dortatec.app.cache.list.ListCache;
import com.dortatec.widget.TitleBarActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 此Activity处理停车历史时间搜索
 */
public class RecordSearchActivity extends TitleBarActivity
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {


    Spinner vplSpinner;

    TextView startDateView;
    TextView startTimeView;

    TextView endDateView;
    TextView endTimeView;

    // ==
    TimePickerDialog timePicker;

    /**
     * Month arrives zero-based, as Calendar gives it, so it is shifted by one. For example, month
     * 0 and day 5 become "01" and "05".
     */
    private static String formatDate(int year, int monthOfYear, int dayOfMonth) {
        return String.format(Locale.US, "%02d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
    }

    /**
     * Pads both parts to two digits, so hour 9 and minute 5 give "09:05".
     */
    private static String formatTime(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    private ArrayAdapter spinnerAdapter;
    /**
     * Backing list of spinnerAdapter. It is cleared and refilled in place so the adapter keeps
     * pointing at the same list.
     */
    private ArrayList vehicleNumbers = new ArrayList();

    String selectedNumber;

    // ==
    private void refreshVehicleSpinner() {
        // Only vehicles with VALIDATION_PASSED are offered, in cache order.
        vehicleNumbers.clear();
        for (Vehicle vpl : ListCache.get(Vehicle.class)) {
            if (vpl.status == ValidationState.VALIDATION_PASSED) {
                vehicleNumbers.add(vpl.number);
            }
        }
        spinnerAdapter.notifyDataSetChanged();
        // indexOf gives -1 when selectedNumber is null or not among the offered plates.
        int index = vehicleNumbers.indexOf(selectedNumber);
        vplSpinner.setSelection(index, true);
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        final String date = formatDate(year, month, day);
        final String tag = datePickerDialog.getTag();
        // Both date fields share one dialog. Only the tag "start-date" writes the start field; any
        // other tag, null included, writes the end field.
        if ("start-date".equals(tag)) {
            startDateView.setText(date);
        } else {
            endDateView.setText(date);
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout radialPickerLayout, int hour, int minute) {
        String time = formatTime(hour, minute);
        // The callback receives no dialog, so the tag is read from the shared timePicker. Any tag
        // other than "start-time" goes to the end field.
        final String tag = timePicker.getTag();
        if ("start-time".equals(tag)) {
            startTimeView.setText(time);
        } else {
            endTimeView.setText(time);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_search);
        setTitle(R.string.title_search_park_record);

        // Date Time Views
        startDateView = com.github.yoojia.fast.c.b.a(R.id.start_date, this);
        startTimeView = com.github.yoojia.fast.c.b.a(R.id.start_time, this);
        endDateView = com.github.yoojia.fast.c.b.a(R.id.end_date, this);
        endTimeView = com.github.yoojia.fast.c.b.a(R.id.end_time, this);
        vplSpinner = com.github.yoojia.fast.c.b.a(R.id.vpl_selection, this);

        setBarListener(new SearchBarListener(this));

        // One Calendar reading seeds the date dialog, both date fields and the time dialog, so all
        // of them start at the current moment.
        final Calendar calendar = Calendar.getInstance();
        // DatePicker
        final DatePickerDialog datePicker = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), false);
        // View
        final String fullTime = formatDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        startDateView.setText(fullTime);
        endDateView.setText(fullTime);
        // End time defaults to the last minute of the day; the start time field gets no text here.
        endTimeView.setText("23:59");
        // TimePicker
        timePicker = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false, false);
        timePicker.setVibrate(true);
        datePicker.setVibrate(true);
        datePicker.setYearRange(2014, 2028);
        datePicker.setCloseOnSingleTapDay(false);
        // Listener
        startDateView.setOnClickListener(new StartDateClickListener(this, datePicker));
        endDateView.setOnClickListener(new EndDateClickListener(this, datePicker));
        startTimeView.setOnClickListener(new StartTimeClickListener(this));
        endTimeView.setOnClickListener(new EndTimeClickListener(this));
        // Spinner
        spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, vehicleNumbers);
        vplSpinner.setAdapter(spinnerAdapter);
        // Commit
        final Button committer = com.github.yoojia.fast.c.b.a(R.id.commit, this);
        committer.setOnClickListener(new CommitClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so spinnerAdapter already exists when this
        // first runs.
        refreshVehicleSpinner();
    }
}
