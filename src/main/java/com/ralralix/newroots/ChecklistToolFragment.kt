/*
 * Shows the stored products in a list and lets the user add, edit or delete them. onCreateView
 * builds the list and its adapter through setupUI, opens a DatabaseHelper and then fills the list
 * with loadProducts. The products list is shared by the adapter, loadProducts and deleteProduct,
 * so setupUI has to run before either of those. Adding goes through AddProductActivity, and a
 * RESULT_OK answer reloads the list from the database; each view gets its own helper, which is
 * closed in onDestroyView.
 */
package com.ralralix.newroots

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.ralralix.newroots.activity.AddProductActivity
import com.ralralix.newroots.model.DatabaseHelper
import com.ralralix.newroots.model.Product
import java.sql.SQLException

class ChecklistToolFragment : Fragment() {

    internal var tvTapToAdd: TextView? = null
    internal var lvProducts: ListView? = null
    internal var dbHelper: DatabaseHelper? = null

    /**
     * Request code that onActivityResult checks to tell the add-product answer apart from other
     * results.
     */
    val REQUEST_CODE_ADD_PRODUCT = 1001
    private var products: MutableList<Product>? = null
    private var adapter: ProductListAdapter? = null

    /**
     * Replaces the list contents with every row the product DAO returns, and shows the tap-to-add
     * hint only when that leaves the list empty. The clear runs before the query, so on
     * SQLException the list is left cleared, the trace is printed and the hint keeps its old
     * visibility.
     */
    private fun loadProducts() {
        // load items from the database
        if (products != null) {
            products!!.clear()
        }
        try {
            products!!.addAll(dbHelper!!.getProductDao().queryForAll())
            adapter!!.notifyDataSetChanged()
            if (products!!.size > 0) {
                tvTapToAdd!!.visibility = View.GONE
            } else {
                tvTapToAdd!!.visibility = View.VISIBLE
            }
        } catch (ex: SQLException) {
            ex.printStackTrace()
        }

    }

    private fun setupUI() {
        products = ArrayList()
        adapter = ProductListAdapter(this, R.layout.list_item_product, products!!)
        lvProducts!!.adapter = adapter
    }

    /**
     * Passes product under the key checklistItem, null when adding a new one, and waits for an
     * answer under REQUEST_CODE_ADD_PRODUCT.
     */
    fun openAddProductActivity(product: Product? = null) {
        val intent = Intent(context, AddProductActivity::class.java)
        intent.putExtra("checklistItem", product)
        startActivityForResult(intent, REQUEST_CODE_ADD_PRODUCT)
    }

    /**
     * position must be a valid index into products, or the lookups throw. The removal from the
     * list and the hint update below run whether or not the database delete threw.
     */
    fun deleteProduct(position: Int) {
        // the ListView will update when notifyDataSetChanged is
        // called in this method

        // delete the item from the database
        try {
            dbHelper?.productDao?.delete(products!![position])
        } catch (ex: SQLException) {
            ex.printStackTrace()
        }

        // delete the item from the products
        products!!.removeAt(position)
        adapter!!.notifyDataSetChanged()
        if (products!!.size > 0) {
            tvTapToAdd!!.visibility = View.GONE
        } else {
            tvTapToAdd!!.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enable the options menu in the fragment
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_checklist_tool, container, false)
        tvTapToAdd = rootView.findViewById<TextView>(R.id.tv_tap_to_add)
        // The hint is null-checked before use, while the fab lookup below has no such check.
        if (tvTapToAdd != null) {
            tvTapToAdd!!.setOnClickListener {
                openAddProductActivity()
            }
        }
        rootView.findViewById<View>(R.id.fab).setOnClickListener {
            openAddProductActivity()
        }
        lvProducts = rootView.findViewById<ListView>(R.id.lv_products)
        // setupUI must come before loadProducts, because loadProducts dereferences products and
        // adapter with !!.
        setupUI()
        dbHelper = DatabaseHelper(activity)
        loadProducts()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCreateView opens a new helper each time the view is made.
        dbHelper?.close()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Canceled results and other request codes leave the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_ADD_PRODUCT) {
                loadProducts()
            }
        }
    }
}
