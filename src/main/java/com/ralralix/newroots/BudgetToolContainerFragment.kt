/*
 * Holds a tabbed two-page pager: position 0 is an expenses page and position 1 a savings page, and
 * the adapter builds each one and hands it this fragment's periodStart. The caller must set
 * periodStart before the pager first asks for pages, because getItem reads it only when it creates
 * a page.
 */
package com.ralralix.newroots

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.util.Date

class BudgetToolContainerFragment : Fragment() {
    var periodStart: Date? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_budget_tool_container, container, false)
        // Pages are nested in this fragment, so they are held by its child fragment manager.
        val adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
            override fun getCount(): Int = 2

            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    val fragment = BudgetToolExpensesFragment()
                    // Only the reference current at creation is passed, so assigning a new Date to
                    // periodStart later leaves pages already built with the old one.
                    fragment.periodStart = periodStart
                    fragment
                } else {
                    val fragment = BudgetToolSavingsFragment()
                    fragment.periodStart = periodStart
                    fragment
                }
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return if (position == 0) resources.getString(R.string.Expenses) else resources.getString(R.string.Savings)
            }
        }
        val viewPager = view.findViewById<ViewPager>(R.id.view_pager)
        val tabs = view.findViewById<TabLayout>(R.id.tabs)

        viewPager.adapter = adapter
        // The tabs take their labels from getPageTitle, Expenses for position 0 and Savings
        // otherwise, and follow the pager's current page.
        tabs.setupWithViewPager(viewPager)

        return view
    }

}
