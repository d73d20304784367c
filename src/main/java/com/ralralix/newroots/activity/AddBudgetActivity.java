/*
 * Lets the user enter five budget amounts and a date, then stores them as one new Budget row
 * through the DatabaseHelper's DAO. onCreate wires the fields, a date picker that fills
 * selectedDate, and the save button; saveBudget reads the fields, turns empty ones into zero,
 * formats the date and inserts. The helper opened at the end of onCreate is closed in onDestroy,
 * and saveBudget is called only from the button, so it runs while the helper is open.
 */
package com.ralralix.newroots.activity;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.ralralix.newroots.R;
import com.ralralix.newroots.model.Budget;
import com.ralralix.newroots.model.DatabaseHelper;
import com.ralralix.newroots.utils.SettingsManager;
import com.ralralix.newroots.utils.SmartLog;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddBudgetActivity extends NewRootsActivity {

    EditText rentEditText, billsEditText, foodEditText, transportEditText,
            otherEditText, dateEditText;
    TextView saveButton;

    /**
     * Set only by the date picker; while it stays null, the current date is saved.
     */
    Date selectedDate;

    DatabaseHelper databaseHelper;

    private SettingsManager.AppLanguage appLanguage;

    void saveBudget() {
        try {
            // An empty field counts as 0, so leaving rent blank and typing 12.5 for food gives a
            // budget with rent 0 and food 12.5.
            float rentValue = !TextUtils.isEmpty(rentEditText.getText().toString()) ?
                    Float.parseFloat(rentEditText.getText().toString()) : 0;

            float foodValue = !TextUtils.isEmpty(foodEditText.getText().toString()) ?
                    Float.parseFloat(foodEditText.getText().toString()) : 0;

            float billsValue = !TextUtils.isEmpty(billsEditText.getText().toString()) ?
                    Float.parseFloat(billsEditText.getText().toString()) : 0;

            float transportValue = !TextUtils.isEmpty(transportEditText.getText().toString()) ?
                    Float.parseFloat(transportEditText.getText().toString()) : 0;

            float otherValue = !TextUtils.isEmpty(otherEditText.getText().toString()) ?
                    Float.parseFloat(otherEditText.getText().toString()) : 0;

            Date date = new Date();
            if (selectedDate != null) date = selectedDate;

            // Stored as text: two-digit day, short month name and four-digit year, in the device's
            // default locale.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
            String dateString = format.format(date);

            Budget budget = new Budget(rentValue, billsValue, foodValue, transportValue, otherValue, dateString);

            // Each save inserts a new row. The screen only closes with RESULT_OK after the insert
            // succeeds; on an exception it stays open.
            databaseHelper.getBudgetDao().create(budget);

            setResult(RESULT_OK);
            finish();
        } catch (SQLException | NumberFormatException ex) {
            // A field that holds no number, such as a lone ".", saves nothing and the screen
            // stays open.
            ex.printStackTrace();
            SmartLog.error(AddBudgetActivity.class, ex
                    .getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_budget);

        rentEditText = (EditText) findViewById(R.id.edt_rent);
        foodEditText = (EditText) findViewById(R.id.edt_food);
        billsEditText = (EditText) findViewById(R.id.edt_bills);
        transportEditText = (EditText) findViewById(R.id.edt_transport);
        otherEditText = (EditText) findViewById(R.id.edt_other);
        dateEditText = (EditText) findViewById(R.id.edt_date);

        // One Calendar shared by every opening of the picker, so a second opening starts on the
        // date chosen the first time.
        final Calendar calendar = Calendar.getInstance();

        dateEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Dropping focus at once means the next tap focuses the field again and
                    // reopens the picker, and the field is not left focused for typing.
                    view.clearFocus();
                    new DatePickerDialog(AddBudgetActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            calendar.set(Calendar.YEAR, year);
                            calendar.set(Calendar.MONTH, month);
                            calendar.set(Calendar.DAY_OF_MONTH, day);
                            selectedDate = calendar.getTime();

                            // The field shows only day and short month, while the string built in
                            // saveBudget also carries the year.
                            SimpleDateFormat format = new SimpleDateFormat("d MMM");
                            dateEditText.setText(format.format(calendar.getTime()));
                        }
                    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                }
            }
        });

        // setShowSoftInputOnFocus exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dateEditText.setShowSoftInputOnFocus(false);
        }


        saveButton = (TextView) findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBudget();
            }
        });

        databaseHelper = new DatabaseHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseHelper.close();
    }

}
