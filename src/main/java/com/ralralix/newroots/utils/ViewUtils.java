package com.ralralix.newroots.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class ViewUtils {

    public static boolean isValidEditText(Context context, EditText etText, String errorMessage) {
        // Only checks for empty text, so whitespace alone passes. A given message is shown when
        // the check fails.
        if (TextUtils.isEmpty(etText.getText().toString()) && errorMessage != null) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
        return !TextUtils.isEmpty(etText.getText().toString());
    }

    public static boolean validateSpinner(Context context, Spinner spinner, String errorMessage) {
        boolean isValid = true;
        // Position 0 is treated as a placeholder, so it fails just like no selection (-1).
        if (spinner.getSelectedItemPosition() <= 0) {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            isValid = false;
        }
        return isValid;
    }

    /**
     * The view must already have layout params, or this throws NullPointerException. The new size
     * is laid out on the next pass.
     */
    public static void changeViewDimensions(View view, int width, int height){
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
        view.requestLayout();
    }
}
