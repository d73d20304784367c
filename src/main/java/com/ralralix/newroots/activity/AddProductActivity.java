/*
 * Creates a new Product or edits one passed in the intent, saving through the Product DAO. onStart
 * checks for a "checklistItem" extra; when present it fills the three fields, relabels the button
 * Save, and keeps the object in editingProduct, which makes saveProduct update that row instead of
 * inserting a new one. saveProduct checks name, shop and price in that order and shows a warning
 * dialog for the first that fails, saving nothing. The DatabaseHelper lives from onCreate to
 * onDestroy.
 */
package com.ralralix.newroots.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.ralralix.newroots.R;
import com.ralralix.newroots.model.DatabaseHelper;
import com.ralralix.newroots.model.Product;
import com.ralralix.newroots.utils.SmartLog;
import com.ralralix.newroots.utils.ViewUtils;

import java.sql.SQLException;
import java.util.Locale;

public class AddProductActivity extends NewRootsActivity {

    TextView detailsTextView, addButton;
    EditText nameEditText, shopEditText, priceEditText;

    /**
     * Null means create mode; it is set only in onStart from the intent extra.
     */
    Product editingProduct;
    DatabaseHelper databaseHelper;

    /**
     * A single-button dialog that only dismisses itself, leaving the user on the form to correct
     * the field.
     */
    private void showWarningDialog(String title, String message, String okText) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    void saveProduct() {
        String holdUp = getResources().getString(R.string.hold_up);
        String okIUnderstand = getResources().getString(R.string.okay_i_understand);

        // Checks stop at the first failing field, so if both name and price fail, only the name
        // warning appears.
        if (!ViewUtils.isValidEditText(this, nameEditText, null)) {
            showWarningDialog(holdUp,
                    getResources().getString(R.string.you_must_enter_a_valid_product_name),
                    okIUnderstand);
        } else if (!ViewUtils.isValidEditText(this, shopEditText, null)) {
            showWarningDialog(holdUp,
                    getResources().getString(R.string.you_must_enter_a_valid_product_location),
                    okIUnderstand);
        } else if (!ViewUtils.isValidEditText(this, priceEditText, null)) {
            showWarningDialog(holdUp,
                    getResources().getString(R.string.you_must_enter_a_valid_product_price),
                    okIUnderstand);
        } else {
            try {
                Dao<Product, Integer> productDao = databaseHelper.getProductDao();

                // Both branches read the same three fields; the create branch builds a new
                // Product, while the update branch changes the object from the intent and writes
                // it back by its id.
                if (editingProduct == null) {
                    String name = nameEditText.getText().toString();
                    String shop = shopEditText.getText().toString();
                    float price = Float.parseFloat(priceEditText.getText().toString());
                    Product product = new Product(name, shop, price);
                    productDao.create(product);
                } else{
                    String name = nameEditText.getText().toString();
                    String shop = shopEditText.getText().toString();
                    float price = Float.parseFloat(priceEditText.getText().toString());
                    editingProduct.setName(name);
                    editingProduct.setShop(shop);
                    editingProduct.setPrice(price);
                    productDao.update(editingProduct);
                }

                // Reached only after the DAO call succeeds; a SQLException, or a price that is no
                // number, leaves the screen open with no result set.
                setResult(RESULT_OK);
                finish();
            } catch (SQLException | NumberFormatException ex) {
                ex.printStackTrace();
                SmartLog.error(AddProductActivity.class, ex
                        .getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Set before super, which finishes the activity, so the caller receives RESULT_CANCELED
        // when the user backs out.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_product);

        detailsTextView = (TextView) findViewById(R.id.tv_product_details);

        addButton = (TextView) findViewById(R.id.tv_add_product);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveProduct();
            }
        });


        nameEditText = (EditText) findViewById(R.id.edt_product_name);
        shopEditText = (EditText) findViewById(R.id.edt_shop);
        priceEditText = (EditText) findViewById(R.id.edt_price);

        databaseHelper = new DatabaseHelper(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        databaseHelper.close();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The action bar can be absent depending on the theme, hence the check.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.add_product);
        }

        if (getIntent().hasExtra("checklistItem")) {
            // A present key holding a null value leaves the screen in create mode.
            if (getIntent().getParcelableExtra("checklistItem") != null) {
                editingProduct = getIntent().getParcelableExtra("checklistItem");
                nameEditText.setText(editingProduct.getName());
                shopEditText.setText(editingProduct.getShop());
                // Shown with two decimals and a dot, so 3.5 appears as 3.50 in every locale and
                // Float.parseFloat reads it back on save.
                priceEditText.setText(String.format(Locale.US, "%.2f", editingProduct.getPrice()));
                addButton.setText(R.string.Save);
            }
        }
    }
}
