package com.ralralix.newroots.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;

import com.ralralix.newroots.BreatheFragment;
import com.ralralix.newroots.BubbleWrapFragment;
import com.ralralix.newroots.BudgetToolFragment;
import com.ralralix.newroots.ChecklistToolFragment;
import com.ralralix.newroots.R;
import com.ralralix.newroots.SelfAssessmentGraphFragment;
import com.ralralix.newroots.SelfAssessmentToolFragment;
import com.ralralix.newroots.StayConnectedFragment;
import com.ralralix.newroots.WebPage;
import com.ralralix.newroots.listmenu.Menu;
import com.ralralix.newroots.utils.SmartLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Hosts every section and tool. It opens on the root menu of initialTab, and each open method
 * pushes one screen into R.id.content with its title.
 */
public class MainActivity extends NewRootsActivity {

    /**
     * The section to open, 0 to 4, set by HomeActivity before it starts this activity.
     */
    public static int initialTab = 0;

    /**
     * Title string ids kept in step with the fragment back stack: index 0 is the root menu's title
     * and each pushed screen appends one.
     */
    public ArrayList<Integer> titleIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Menu menu;
        switch (initialTab) {
            case 1: menu = Menu.connectWithPeople(); break;
            case 2: menu = Menu.stayingStrong(); break;
            case 3: menu = Menu.managingMoney(); break;
            case 4: menu = Menu.workStudyVolunteer(); break;
            default: menu = Menu.beginningALifeInAustralia();
        }
        com.ralralix.newroots.listmenu.Fragment root = new com.ralralix.newroots.listmenu.Fragment();
        root.setMenu(menu);
        titleIds.add(menu.titleId);
        updateTitle();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, root).commit();

        openFromNotification(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openFromNotification(intent);
    }

    /**
     * Opens the screen a reminder notification asks for, if any.
     */
    private void openFromNotification(Intent intent) {
        if (intent.getBooleanExtra("open_self_assessment", false)) {
            openSelfAssessment();
        } else if (intent.getBooleanExtra("open_stay_connected", false)) {
            StayConnectedFragment fragment = new StayConnectedFragment();
            fragment.setItemToOpen(intent.getIntExtra("stay_connected_item", 0));
            push(fragment, R.string.stay_connected);
        }
    }

    @Override
    public void onBackPressed() {
        // A pop removes its title; at the root menu super closes this activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            titleIds.remove(titleIds.size() - 1);
            updateTitle();
        }
        super.onBackPressed();
    }

    public void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleIds.get(titleIds.size() - 1));
        }
    }

    private void push(Fragment fragment, int titleId) {
        titleIds.add(titleId);
        updateTitle();
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out)
                .replace(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void openMenu(Menu menu) {
        com.ralralix.newroots.listmenu.Fragment fragment = new com.ralralix.newroots.listmenu.Fragment();
        fragment.setMenu(menu);
        push(fragment, menu.titleId);
    }

    public void openURL(int urlId, int titleId) {
        WebPage webPage = new WebPage();
        webPage.setUrlId(urlId);
        push(webPage, titleId);
    }

    /**
     * The events items call this from the thread of their address lookup, so the page is pushed
     * on the main thread; there runOnUiThread runs it at once.
     */
    public void openURL(final String url, final int titleId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebPage webPage = new WebPage();
                webPage.setUrl(url);
                push(webPage, titleId);
            }
        });
    }

    /**
     * Copies the bundled PDF to the app's files and hands it to a PDF viewer through the
     * FileProvider, with read permission granted.
     */
    public void openPdf(int rawId, int titleId) {
        File dir = new File(getFilesDir(), "pdfs");
        File file = new File(dir, getResources().getResourceEntryName(rawId) + ".pdf");
        try {
            dir.mkdirs();
            InputStream in = getResources().openRawResource(rawId);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            in.close();

            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(titleId)));
        } catch (IOException | ActivityNotFoundException e) {
            SmartLog.error(MainActivity.class, e.getMessage());
        }
    }

    /**
     * term and term2 are already '+'-joined; term2 may be null.
     */
    public void openPlaces(int titleId, String term, String term2) {
        String query = term2 == null ? term : term + "+" + term2;
        openURL("https://www.google.com/maps/search/" + query + "+near+me", titleId);
    }

    public void openBreatheIt() {
        push(new BreatheFragment(), R.string.breathe_it);
    }

    public void openBubblewrap() {
        push(new BubbleWrapFragment(), R.string.bubble_wrap);
    }

    public void openStayConnected() {
        push(new StayConnectedFragment(), R.string.stay_connected);
    }

    public void openSelfAssessment() {
        push(new SelfAssessmentToolFragment(), R.string.self_assessment_tool);
    }

    public void openSelfAssessmentGraph() {
        push(new SelfAssessmentGraphFragment(), R.string.Results);
    }

    public void openChecklist() {
        push(new ChecklistToolFragment(), R.string.checklist_tool);
    }

    public void openBudget() {
        push(new BudgetToolFragment(), R.string.budget_tool);
    }

    public void openSupport() {
        startActivity(new Intent(this, SupportActivity.class));
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }
}
