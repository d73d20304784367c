/*
 * Screen that saves a new contact from a name and a phone number. onCreate opens a DatabaseHelper
 * and wires the add button; a click validates both fields, writes a NewRootContact through the
 * helper's contact DAO and finishes with RESULT_OK; onDestroy closes the helper.
 */
package com.ralralix.newroots.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.ralralix.newroots.R
import com.ralralix.newroots.model.DatabaseHelper
import com.ralralix.newroots.model.NewRootContact
import com.ralralix.newroots.utils.SmartLog
import com.ralralix.newroots.utils.ViewUtils

import java.sql.SQLException

class AddContactActivity : NewRootsActivity() {

    /**
     * Shows a dialog whose single button just dismisses it.
     */
    private fun showWarningDialog(title: String, content: String, positiveText: String) {
        AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(positiveText, { _, _ -> })
                .show()
    }

    internal var dbHelper: DatabaseHelper? = null
    var edtContactName: EditText? = null
    var edtPhoneNumber: EditText? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_contact)

        dbHelper = DatabaseHelper(this)
        edtContactName = findViewById<EditText>(R.id.edt_contact_name)
        edtPhoneNumber = findViewById<EditText>(R.id.edt_phone_number)

        findViewById<TextView>(R.id.tv_add).setOnClickListener {
            // && stops at the first invalid field, so the phone field is checked only when the
            // name passes.
            if (ViewUtils.isValidEditText(this@AddContactActivity, edtContactName, null)
                    && ViewUtils.isValidEditText(this@AddContactActivity, edtPhoneNumber, null)) {
                try {
                    val contact = NewRootContact(edtContactName!!.text.toString(), edtPhoneNumber!!.text.toString())
                    dbHelper!!.contactDao.create(contact)
                    // RESULT_OK is set only after the insert succeeds, so the caller can tell a
                    // contact was added.
                    setResult(android.app.Activity.RESULT_OK)
                    finish()
                } catch (ex: SQLException) {
                    ex.printStackTrace()
                    SmartLog.error(AddContactActivity::class.java, ex.message)
                }

            }
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the helper opened in onCreate; ?. skips it if onCreate never set it.
        dbHelper?.close()
    }

}
