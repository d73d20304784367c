package com.ralralix.newroots.activity

import android.os.Bundle
import android.preference.PreferenceManager
import android.support.v7.app.AppCompatActivity
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.ralralix.newroots.R
import com.ralralix.newroots.utils.SmartLog

import java.sql.SQLException
import java.util.Locale

/**
 * An activity that sets the users income
 */
class EditIncomeActivity : AppCompatActivity() {

    var incomeField: EditText? = null
    var savingsField: EditText? = null

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_edit_income)

        this.incomeField = findViewById<EditText>(R.id.edt_income)
        this.savingsField = findViewById<EditText>(R.id.edt_savings_goal)

        findViewById<View>(R.id.tv_save).setOnClickListener {
            save()
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // These keys are shared with whatever reads the income and goal elsewhere, so renaming
        // them loses saved values.
        val income = preferences.getFloat("two_week_income", 0f)
        val savingsGoal = preferences.getFloat("savings_goal", 0f)

        // Zero is treated as "not set" and leaves the field empty, so a saved 0 looks the same as
        // no value.
        if (income != 0f && this.incomeField != null) {
            // Two decimals and a dot are shown in every locale, e.g. 1234.5 becomes "1234.50",
            // so save() reads the value back.
            this.incomeField!!.text = SpannableStringBuilder(String.format(Locale.US, "%.2f", income))
        }
        if (savingsGoal != 0f && this.savingsField != null) {
            this.savingsField!!.text = SpannableStringBuilder(String.format(Locale.US, "%.2f", savingsGoal))
        }
    }

    /**
     * Save the users income and savings goal
     */
    fun save() {
        try {

            // A blank field is stored as 0f, which clears the value; on the next open the field
            // shows empty.
            val income = if (!TextUtils.isEmpty(incomeField!!.text.toString())) incomeField!!.text.toString().toFloat() else 0f
            val savingsGoal = if (!TextUtils.isEmpty(savingsField!!.text.toString())) savingsField!!.text.toString().toFloat() else 0f
            val preferences = PreferenceManager.getDefaultSharedPreferences(this)
            // Both keys go in one edit, so income and goal are written together; apply() writes in
            // the background.
            preferences.edit().putFloat("two_week_income", income).putFloat("savings_goal", savingsGoal).apply()
            finish()

        } catch (ex: SQLException) {
            ex.printStackTrace()
            SmartLog.error(EditIncomeActivity::class.java, ex.message)
        } catch (ex: NumberFormatException) {
            // A field that holds no number, such as a lone ".", saves nothing and the screen
            // stays open.
            ex.printStackTrace()
        }

    }

}
