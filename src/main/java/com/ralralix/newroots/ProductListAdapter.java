/*
 * Feeds a list of products to a swipe-enabled list. Each row shows a product's name, shop and
 * price; tapping the row asks the owning ChecklistToolFragment to open that product, and the
 * swipe-revealed delete label asks it to delete the row's position. The adapter holds the caller's
 * list itself, so getCount and every bind read its current contents.
 */
package com.ralralix.newroots;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ralralix.newroots.model.Product;

import java.util.List;

public class ProductListAdapter extends BaseSwipeAdapter {

    private static final String TAG = "ProductListAdapter";

    private ChecklistToolFragment parentFragment;
    private List<Product> data = null;

    private int layoutId;

    public ProductListAdapter(ChecklistToolFragment parentFragment, int layoutId, List<Product> data) {
        this.parentFragment = parentFragment;
        this.layoutId = layoutId;
        this.data = data;
    }


    /**
     * Every row layout must contain a SwipeLayout with id swipe, which the base adapter uses to
     * track open and closed rows.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflated with no parent, so layout parameters declared on the layout's root are not applied.
     */
    @Override
    public View generateView(final int position, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, null);
    }

    @Override
    public void fillValues(final int position, View convertView) {

        // Closes any swiped-open rows whenever a row is bound, so a reused view does not come back
        // with its delete label showing.
        closeAllItems();

        TextView tvName = (TextView) convertView.findViewById(R.id.tv_product_name);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        TextView tvShop = (TextView) convertView.findViewById(R.id.tv_shop);
        TextView tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);

        tvName.setText(data.get(position).getName());
        tvShop.setText(data.get(position).getShop());
        // Two decimals after a dollar sign, so a price of 3.5 shows as "$3.50"; the default locale
        // decides the decimal mark.
        tvPrice.setText(String.format("$%.2f", data.get(position).getPrice()));

        // Set on every bind, like delete below, so a reused row opens the product it now shows.
        convertView.findViewById(R.id.main_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentFragment.openAddProductActivity(data.get(position));
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index captured at this bind, which refers to the list as it stood
                // when the row was last filled.
                parentFragment.deleteProduct(position);
            }
        });

    }
}
