/*
 * Fills a pager with one page per entry of StayConnectedFragment's static arrays, which are read
 * in parallel by position. Each page shows a title and an image. When actions has an entry for
 * that position, taps on the page or its touch area call itemSelected with the context, which must
 * be a MainActivity.
 */
package com.ralralix.newroots

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralralix.newroots.activity.MainActivity

class StayConnectedAdapter(internal var context: Context, internal var parent: StayConnectedFragment) : PagerAdapter() {

    internal var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return StayConnectedFragment.itemNameIds.size
    }

    /**
     * Pages are matched by identity; the cast assumes the item layout's root is a FrameLayout.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object` as FrameLayout
    }

    /**
     * itemNameIds, itemImageIds and actions must each have at least getCount() entries, since all
     * three are indexed by position.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.item_stay_connected, container, false)

        val tvTitle = view.findViewById<TextView>(R.id.tv_title)
        tvTitle.text = context.getText(StayConnectedFragment.itemNameIds[position])
        view.findViewById<ImageView>(R.id.iv_photo).setImageResource(StayConnectedFragment.itemImageIds[position])

        val lnlTouch = view.findViewById<LinearLayout>(R.id.lnl_touch)
        // Set even when there is no action, where the safe call makes it do nothing; the area is
        // hidden below in that case.
        lnlTouch.setOnClickListener {
            StayConnectedFragment.actions[position]?.itemSelected(context as MainActivity)
        }
        if (StayConnectedFragment.actions[position] != null) {
            view.setOnClickListener {
                StayConnectedFragment.actions[position]?.itemSelected(context as MainActivity)
            }
        } else {
            // The empty listener still makes the page consume taps when there is no action.
            view.setOnClickListener {  }
        }
        if (StayConnectedFragment.actions[position] != null) {
            lnlTouch.visibility = View.VISIBLE
        } else {
            lnlTouch.visibility = View.GONE
        }
        (container as ViewPager).addView(view)

        return view
    }

    /**
     * Relies on the same FrameLayout root as isViewFromObject.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(`object` as FrameLayout)
    }
}
