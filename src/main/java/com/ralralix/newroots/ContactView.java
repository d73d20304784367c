/*
 * A swipeable contact row. It inflates a layout holding a SwipeLayout, whose surface shows a
 * contact's name and phone and whose hidden side holds a delete label. Tapping the surface opens a
 * dialog that can call the number, and tapping delete asks the hosting SupportActivity to remove
 * this view; both paths cast the view's context to SupportActivity. setContact must have been
 * called before the surface is tapped, since the click handler reads the stored contact.
 */
package com.ralralix.newroots;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.ralralix.newroots.activity.SupportActivity;
import com.ralralix.newroots.model.NewRootContact;

public class ContactView extends LinearLayout {

    public LinearLayout divider;
    SwipeLayout swipeLayout;

    TextView nameView, phoneView;

    private Context context;
    private NewRootContact contact;

    public ContactView(Context context) {
        super(context);
        initView(context);
    }

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, so the lookups below find them.
        View view = inflate(context, R.layout.swipe_to_delete_contact_view, this);
        nameView = (TextView) view.findViewById(R.id.tv_contact_name);
        phoneView = (TextView) view.findViewById(R.id.tv_phone);
        divider = (LinearLayout) view.findViewById(R.id.divider);
        swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        swipeLayout.getSurfaceView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact is read when the tap happens, not when the listener is set, so a
                // later setContact changes the number offered.
                showCallConfirmDialog(contact.getPhone());
            }
        });

        TextView tvDelete = (TextView) swipeLayout.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SupportActivity) context).removeContact(ContactView.this);
            }
        });

    }

    private void showCallConfirmDialog(String phone) {

        // The dialog is titled with the number; Call hands the number to
        // SupportActivity.callNumber, and Cancel only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(phone)
                .setPositiveButton("Call", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        ((SupportActivity) context).callNumber(phone);

                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    public NewRootContact getContact() {
        return contact;
    }

    /**
     * Can be called again to reuse the same view for another contact; the text views and the
     * stored contact are replaced together.
     */
    public void setContact(NewRootContact contact) {
        nameView.setText(contact.getName());
        phoneView.setText(contact.getPhone());

        this.contact = contact;
    }

    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }
}
