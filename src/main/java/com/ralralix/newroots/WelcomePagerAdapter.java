/*
 * Supplies the four introduction pages to a ViewPager, building a fresh fragment each time the
 * pager asks for a position; the state pager adapter may destroy off-screen fragments and keep
 * only their saved state. Page titles are just the position number, so position 2 gives "Page 2".
 */
package com.ralralix.newroots;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class WelcomePagerAdapter extends FragmentStatePagerAdapter {
    private static int NUM_ITEMS = 4;

    public WelcomePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new LanguageFragment();
            case 1:
                return new LocationServicesFragment();
            case 2:
                return new PushNotificationsFragment();
            case 3:
                return new AboutNewRootsFragment();
            default:
                // Any position outside 0 to 3 yields null; getCount keeps the pager within that
                // range.
                return null;
        }
    }

    // Returns the page title
    @Override
    public CharSequence getPageTitle(int position) {
        return "Page " + position;
    }

}
