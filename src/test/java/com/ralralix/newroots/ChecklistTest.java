/*
 * Robolectric tests of the checklist tool, which is row 1 of Useful tools. They cover adding a
 * product through AddProductActivity, the warning for each empty field, editing a tapped row in
 * place, deleting it, and making sure a recycled list row opens the product it currently shows.
 * Products are seeded and read through the Product DAO. The form's result is handed back to
 * MainActivity by returnTo, and the list is checked only after that.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.ralralix.newroots.activity.AddProductActivity;
import com.ralralix.newroots.activity.MainActivity;
import com.ralralix.newroots.model.DatabaseHelper;
import com.ralralix.newroots.model.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ChecklistTest {

    private static Dao<Product, Integer> products() throws Exception {
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getProductDao();
    }

    /** Staying strong → Useful tools → Checklist tool. */
    private static MainActivity openChecklist() {
        MainActivity main = usefulTool(1);
        assertTrue(top(main) instanceof ChecklistToolFragment);
        return main;
    }

    private static ListView list(MainActivity main) {
        return top(main).getView().findViewById(R.id.lv_products);
    }

    private static View row(MainActivity main) {
        // The adapter builds row 0 without a view to reuse, so the row can be read whether or not
        // the list has laid it out.
        return list(main).getAdapter().getView(0, null, list(main));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void fill(Activity a, String name, String shop, String price) {
        ((TextView) a.findViewById(R.id.edt_product_name)).setText(name);
        ((TextView) a.findViewById(R.id.edt_shop)).setText(shop);
        ((TextView) a.findViewById(R.id.edt_price)).setText(price);
        // The same button submits both a new product and an edit; idle lets any dialog or finish
        // take effect.
        a.findViewById(R.id.tv_add_product).performClick();
        idle();
    }

    /** Hands the result back to MainActivity, as the system would. */
    private static void returnTo(MainActivity main, Activity done) {
        assertTrue(done.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(done).getResultCode());
        // The form's own intent is passed back because the form was built from the intent
        // MainActivity started, so the result matches that request.
        shadowOf(main).receiveResult(done.getIntent(), Activity.RESULT_OK, null);
        idle();
    }

    @Test
    public void fabAddsProductAndListShowsIt() throws Exception {
        MainActivity main = openChecklist();
        top(main).getView().findViewById(R.id.fab).performClick();
        AddProductActivity add = next(main, AddProductActivity.class);
        fill(add, "Rice", "Aldi", "4.5");
        // The row already exists before the result returns, because the form itself writes to the
        // database.
        assertEquals("Rice", products().queryForAll().get(0).getName());
        returnTo(main, add);
        View row = row(main);
        // A price of 4.5 shows with two decimals and a dollar sign as "$4.50".
        assertEquals("Rice Aldi $4.50", text(row, R.id.tv_product_name) + " " + text(row, R.id.tv_shop)
                + " " + text(row, R.id.tv_price));
    }

    @Test
    public void eachEmptyFieldWarnsAndSavesNothing() throws Exception {
        MainActivity main = openChecklist();
        top(main).getView().findViewById(R.id.fab).performClick();
        AddProductActivity add = next(main, AddProductActivity.class);
        // Each case gives name, shop and price, then the word the warning should use. An empty
        // shop is reported as "location".
        String[][] cases = {{"", "Aldi", "1", "name"}, {"Rice", "", "1", "location"}, {"Rice", "Aldi", "", "price"}};
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2]);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("You must enter a valid product " + c[3] + ".",
                    text(dialog.getWindow().getDecorView(), android.R.id.message));
            dialog.dismiss();
            // After each warning the form stays open, so the next case refills the same form.
            assertFalse(add.isFinishing());
        }
        assertEquals(0, products().countOf());
    }

    @Test
    public void tappedRowEditsInPlaceAndDeleteRemovesIt() throws Exception {
        products().create(new Product("Milk", "Coles", 3.5f));
        MainActivity main = openChecklist();
        row(main).findViewById(R.id.main_content).performClick();
        Locale before = Locale.getDefault();
        // The German locale is in force only while the edit form is built. The stored 3.5 must
        // still read "3.50" with a dot, not "3,50".
        Locale.setDefault(Locale.GERMANY); // the price still reads back where the decimal mark is a comma
        AddProductActivity edit;
        try {
            edit = next(main, AddProductActivity.class);
        } finally {
            Locale.setDefault(before);
        }
        View form = edit.getWindow().getDecorView();
        assertEquals("Milk", text(form, R.id.edt_product_name));
        assertEquals("3.50", text(form, R.id.edt_price));
        assertEquals("Save", text(form, R.id.tv_add_product));
        fill(edit, "Oat milk", "Coles", "4");
        // Only "Oat milk" remains, so saving updated the tapped row by its id rather than adding a
        // second one.
        assertEquals("[Oat milk]", products().queryForAll().stream().map(Product::getName).toList().toString());
        returnTo(main, edit);
        assertEquals("Oat milk", text(row(main), R.id.tv_product_name));

        // Delete removes the row from both the list and the database, and an empty list shows the
        // tap-to-add hint.
        row(main).findViewById(R.id.tv_delete).performClick();
        idle();
        assertEquals(0, list(main).getAdapter().getCount());
        assertEquals(0, products().countOf());
        assertEquals(View.VISIBLE, top(main).getView().findViewById(R.id.tv_tap_to_add).getVisibility());
    }

    @Test
    public void aReusedRowOpensTheProductItNowShows() throws Exception {
        products().create(new Product("Milk", "Coles", 3.5f));
        products().create(new Product("Rice", "Aldi", 2f));
        MainActivity main = openChecklist();
        ListView list = list(main);
        // Row 0's view is passed in as the view to reuse for position 1. The click must then open
        // Rice, the product at position 1, and not Milk, the product the view first showed.
        View reused = list.getAdapter().getView(1, row(main), list); // as the list recycles a row
        reused.findViewById(R.id.main_content).performClick();
        AddProductActivity edit = next(main, AddProductActivity.class);
        assertEquals("Rice", text(edit.getWindow().getDecorView(), R.id.edt_product_name));
    }
}
