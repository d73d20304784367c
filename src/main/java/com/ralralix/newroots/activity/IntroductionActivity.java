/*
 * Shows the welcome pages in a ViewPager fed by WelcomePagerAdapter, with a circle indicator that
 * tracks the current page. openPage lets other code move the pager to a given page.
 */
package com.ralralix.newroots.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;
import com.ralralix.newroots.R;
import com.ralralix.newroots.WelcomePagerAdapter;
import com.ralralix.newroots.utils.SmartLog;

public class IntroductionActivity extends NewRootsActivity {
    ViewPager viewPager;

    private void setupUI() {
        WelcomePagerAdapter adapterViewPager = new WelcomePagerAdapter(getSupportFragmentManager());

        // Lets page content draw past the pager's bounds instead of being cut at its edges.
        viewPager.setClipChildren(false);
        viewPager.setAdapter(adapterViewPager);

        CirclePageIndicator titleIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        titleIndicator.setFillColor(getResources().getColor(R.color.colorAccent));
        titleIndicator.setStrokeColor(getResources().getColor(R.color.about_gray));
        // Bound after the adapter is set so the indicator can read the page count.
        titleIndicator.setViewPager(viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        setupUI();
    }

    // Switches the pager to the given page
    public void openPage(int page) {
        // Logs the requested page index at error level before moving.
        SmartLog.error(IntroductionActivity.class, page);
        viewPager.setCurrentItem(page);
    }
}
