/*
 * Callback that text rows of the list menu invoke, passing the hosting MainActivity.
 */
package com.ralralix.newroots.listmenu;

import com.ralralix.newroots.activity.MainActivity;

public interface ItemSelectedListener {

	public void itemSelected(MainActivity activity);

}
