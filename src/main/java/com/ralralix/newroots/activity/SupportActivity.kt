/*
 * Shows a support screen with fixed helpline and website shortcuts plus a user-managed list of
 * contacts stored in a database. onCreate binds the layout, wires each shortcut to a dialer or
 * browser intent, opens the database helper and fills the contact list. The helper must exist
 * before loadContacts runs, because that method dereferences it with !!. Adding a contact goes
 * through a separate activity started for a result, and a successful result rebuilds the list from
 * the database. Removing a contact deletes its row and drops its view and list entry, and the
 * helper opened in onCreate is closed in onDestroy.
 */
package com.ralralix.newroots.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.widget.NestedScrollView
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ralralix.newroots.ContactView
import com.ralralix.newroots.R
import com.ralralix.newroots.model.DatabaseHelper
import com.ralralix.newroots.model.NewRootContact
import java.sql.SQLException

class SupportActivity : NewRootsActivity() {

    /**
     * Passed to startActivityForResult in openAddContact and checked again in onActivityResult, so
     * only results from the add-contact screen trigger a reload.
     */
    val REQUEST_CODE_ADD_CONTACT = 1001

    private var dbHelper: DatabaseHelper? = null

    /**
     * Created on the first loadContacts call and then cleared and refilled in place, so it mirrors
     * the rows shown in contactsContainer.
     */
    private var contacts: MutableList<NewRootContact>? = null

    public var contactsContainer: LinearLayout? = null

    public var addContactButton: View? = null

    /**
     * Rebuilds the contact rows from scratch: it empties the container, reloads every row from the
     * contact DAO and adds one ContactView per row. The tap-to-add prompt is hidden only when at
     * least one contact exists. On a SQLException the trace is printed and the list keeps whatever
     * was added before the failure.
     */
    private fun loadContacts() {

        contactsContainer?.removeAllViews()

        if (contacts == null) {
            contacts = ArrayList()
        } else {
            contacts?.clear()
        }

        try {

            // Throws if called before onCreate assigns dbHelper.
            val dao = dbHelper!!.contactDao

            contacts?.addAll(dao.queryForAll())

            if (contacts!!.size > 0) {

                addContactButton?.visibility = View.GONE

                for (contact in contacts!!) {

                    val contactView = ContactView(this)

                    contactView.contact = contact

                    contactsContainer?.addView(contactView)

                    // Hides the divider under the final row so the list ends without a trailing
                    // line; every other row keeps its divider visible.
                    if (contact == contacts!!.last()) {
                        contactView.divider.visibility = View.INVISIBLE
                    } else {
                        contactView.divider.visibility = View.VISIBLE
                    }
                }
            }


        } catch (e: SQLException) {
            e.printStackTrace()
        }
    }

    fun callNumber(number: String){
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // the user still confirms it.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + number)
        startActivity(intent)
    }

    @Throws(SQLException::class)
    fun loadContactsNew() {
        val dbHelper = DatabaseHelper(this)
        val dao = dbHelper.contactDao

        // Positions among the first count() children that are not the add prompt. For example,
        // with three contacts and the prompt at position 1 this collects [0, 2].
        var childrenToRemove = arrayOf<Int>()

        // When the DAO is empty the range is 0..-1 and the loop does not run.
        for (i in 0..(dao.count() - 1)) {
            if (contactsContainer?.getChildAt(i) != addContactButton) {
                childrenToRemove += i
            }
        }

        // Removed from the last down, so each removal leaves the earlier positions in place.
        for (index in childrenToRemove.indices.reversed()) {
            val position = childrenToRemove[index]
            contactsContainer?.removeViewAt(position)
        }

        // With no rows the prompt is shown. Otherwise each row gets a blank 44dp-high View,
        // converted from dp to pixels using the display metrics.
        if (dao.count() == 0) {
            addContactButton?.visibility = View.VISIBLE
        } else {
            addContactButton?.visibility = View.GONE
            for (contact in dao) {
                val contactView: View = View(this)
                contactView.layoutParams =
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44F, resources.displayMetrics).toInt())
                contactsContainer?.addView(contactView)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results and results for other request codes leave the list untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADD_CONTACT) {
            loadContacts()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_support)

        contactsContainer = findViewById<LinearLayout>(R.id.lnl_contacts)

        addContactButton = findViewById<View>(R.id.tv_tap_to_add)

        val addContactFab = findViewById<FloatingActionButton>(R.id.fab)

        // The floating button and the tap-to-add text both call openAddContact, so either one
        // leads to the same add-contact flow.
        addContactFab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                openAddContact()
            }
        })

        val nestedScrollView = findViewById<NestedScrollView>(R.id.support_content)

        nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            /**
             * Called when the scroll position of a view changes.
             *
             * @param v          The view whose scroll position has changed.
             * @param scrollX    Current horizontal scroll origin.
             * @param scrollY    Current vertical scroll origin.
             * @param oldScrollX Previous horizontal scroll origin.
             * @param oldScrollY Previous vertical scroll origin.
             */
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Any scroll away from the top hides the floating button; returning to scrollY 0
                // shows it again.
                if (scrollY > 0) {
                    addContactFab.hide()
                } else {
                    addContactFab.show()
                }
            }
        })

        findViewById<View>(R.id.tv_tap_to_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openAddContact()
            }
        })

        // Each of these rows opens the dialer with a fixed number through callNumber.
        findViewById<View>(R.id.lnl_tis).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callNumber("141450")
            }
        })

        findViewById<View>(R.id.lnl_after_hours_gp_helpline).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callNumber("1800022222")
            }
        })

        findViewById<View>(R.id.lnl_emergency_medical_assistance).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callNumber("000")
            }
        })

        findViewById<View>(R.id.lnl_non_emergencies).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callNumber("1800022222")
            }
        })

        findViewById<View>(R.id.lnl_lifeline).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callNumber("131114")
            }
        })

        findViewById<View>(R.id.lnl_beyond_blue_support_service).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callNumber("1300224636")
            }
        })

        findViewById<View>(R.id.lnl_mental_health_line).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                callNumber("1800011511")
            }
        })

        // These rows open a fixed web page in whatever app handles ACTION_VIEW for the URL.
        findViewById<View>(R.id.tv_msg_health_support).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openURL("http://www.mhcs.health.nsw.gov.au/publicationsandresources/resources-by-language")
            }
        })

        findViewById<View>(R.id.torture_trauma_support).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openURL("http://www.fasstt.org.au")
            }
        })

        findViewById<View>(R.id.multicultural_mental_support).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openURL("http://www.mhima.org.au/resources-and-information/Services-and-organisations/mental-health-services")
            }
        })

        // Must come before loadContacts, which needs dbHelper to be non-null.
        dbHelper = DatabaseHelper(this)
        loadContacts()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the helper opened in onCreate; the safe call covers the case where onCreate
        // never reached that assignment.
        dbHelper?.close()
    }

    fun openAddContact() {
        startActivityForResult(Intent(this, AddContactActivity::class.java), REQUEST_CODE_ADD_CONTACT)
    }

    fun openURL(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Called with a row's ContactView. A failed database delete is only logged, and the view and
     * list entry are still removed afterwards.
     */
    public fun removeContact(contactView: ContactView) {
        try {
            dbHelper?.getContactDao()?.delete(contactView.contact)
        } catch (e: SQLException) {
            e.printStackTrace()
        }

        contactsContainer?.removeView(contactView)
        contacts?.remove(contactView.contact)

        // The prompt reappears only when the list exists and is now empty; a null list falls to
        // the else branch and keeps it hidden.
        if (contacts != null && contacts!!.size == 0) {
            addContactButton?.visibility = View.VISIBLE
        } else {
            addContactButton?.visibility = View.GONE
        }
    }
}
