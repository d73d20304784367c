/*
 * Hub screen: tapping a tile opens support or opens MainActivity on a chosen tab, and the options
 * menu opens an about link or a settings fragment on top. A titles list runs parallel to the
 * fragment back stack: its first entry is the home title, each settings opening pushes a title,
 * and the back stack listener pops one when the stack shrinks, then shows the top title. onStart
 * also sets the task's name, icon and color for the recents screen and opens the introduction
 * while its preference flag is unset.
 */
package com.ralralix.newroots.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.ralralix.newroots.R;
import com.ralralix.newroots.SettingsFragment;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class HomeActivity extends NewRootsActivity {

    /**
     * Tiles share this handler and are told apart by their view tag, a numeric string; tag "5"
     * opens support, any other number becomes MainActivity.initialTab before MainActivity starts,
     * so "2" starts it on tab 2. A tag that is not a number throws NumberFormatException.
     */
    public void didPressItem(View sender){
        Integer tag = Integer.valueOf((String)sender.getTag());
        if (tag == 5) {
            startActivity(new Intent(this, SupportActivity.class));
        } else {
            MainActivity.initialTab = tag;
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    ArrayList<Integer> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_home);

        titles.add(R.string.new_roots);

        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    int stackHeight = getSupportFragmentManager().getBackStackEntryCount() ;

                    // Example: with settings open the list holds two titles and the stack one
                    // entry; after back the count is 0, below 1, so the settings title is removed
                    // and the home title shows.
                    if (stackHeight < titles.size() - 1) {
                        titles.remove(titles.size() - 1);
                    }

                    actionBar.setTitle(titles.get(titles.size() - 1));
                }

                // Rebuilds the menu, which onCreateOptionsMenu supplies only while no fragment is
                // stacked and hides by returning false otherwise.
                invalidateOptionsMenu();
            }
        });
   }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {

            getMenuInflater().inflate(R.menu.home_menu, menu);

            // Items are taken by position, so the first and second entries of home_menu must be
            // the about link and settings in that order.
            menu.getItem(0).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    Intent about = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_url)));
                    startActivity(about);
                    return true;
                }
            });

            menu.getItem(1).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    SettingsFragment settings = new SettingsFragment();
                    // Pushed before the transaction so the listener, fired once the fragment joins
                    // the back stack, finds the new title on top.
                    titles.add(R.string.Settings);
                    getSupportFragmentManager().beginTransaction().add(R.id.home_main_view, settings).addToBackStack(null)
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                    return true;
                }
            });

            return true;
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getSupportActionBar() != null) {
            // The title of the screen on top, so a return with settings open keeps its title.
            getSupportActionBar().setTitle(titles.get(titles.size() - 1));
        }

        // Strictly greater, so this runs from API 22 upward.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.drawable.logo);
            ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(
                    getString(R.string.new_roots), // Name
                    icon, // Icon
                    ContextCompat.getColor(this, R.color.colorPrimary)               // Color
            );
            this.setTaskDescription(td);
        }

        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // While the flag is false or unset, every start of this screen opens the introduction on
        // top.
        if (!sharedPrefs.getBoolean("hasShownIntroduction", false)) {
            startActivity(new Intent(this, IntroductionActivity.class));
        }
    }
}
