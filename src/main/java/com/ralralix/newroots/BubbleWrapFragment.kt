/*
 * Shows the bubble wrap layout and puts a refresh item in the options menu; choosing it calls
 * reset on the BubbleWrapTable found in that layout. The menu appears only because onCreate calls
 * setHasOptionsMenu(true), which makes the host call onCreateOptionsMenu.
 */
package com.ralralix.newroots

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

class BubbleWrapFragment : Fragment() {
    var bubbleWrapTable: BubbleWrapTable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.refresh, menu!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_bubble_wrap, container, false)
        bubbleWrapTable = view.findViewById(R.id.bubble_wrap_view)

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.refresh) {
            // bubbleWrapTable stays null until onCreateView runs, and the reset is skipped then.
            bubbleWrapTable?.reset()

            // True tells the host the refresh item was handled; every other item returns false so
            // it can be handled elsewhere.
            return true
        }

        return false
    }

}
