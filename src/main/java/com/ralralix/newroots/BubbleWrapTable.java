/*
 * Builds the bubble wrap sheet: a vertical layout of twenty BubbleWrapRow rows, twelve bubbles
 * each, all playing sounds through one SoundManager this table creates. Both reset and detaching
 * from the window release that manager; reset then builds a fresh one together with new rows.
 */
package com.ralralix.newroots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralralix.newroots.utils.SoundManager;

public class BubbleWrapTable extends LinearLayout {

    private Context context;
    private SoundManager soundManager;

    public BubbleWrapTable(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initBubbleTable();
    }

    public BubbleWrapTable(Context context) {
        super(context);

        this.context = context;
        initBubbleTable();

    }

    private void initBubbleTable() {

        setOrientation(VERTICAL);

        // Ids 0 to 4 are the ones BubbleView draws with nextInt(5), so adding a sound here would
        // also need a larger range there.
        soundManager = new SoundManager(context);
        soundManager.addSound(0, R.raw.bubble1);
        soundManager.addSound(1, R.raw.bubble2);
        soundManager.addSound(2, R.raw.bubble3);
        soundManager.addSound(3, R.raw.bubble4);
        soundManager.addSound(4, R.raw.bubble5);


        for (int i = 0; i < 20; i++) {
            // MATCH_PARENT stretches each row across the table's width, and each row gets its own
            // LayoutParams object.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

            BubbleWrapRow bubbleRow = new BubbleWrapRow(context, soundManager);

            addView(bubbleRow, layoutParams);
        }
    }

    /**
     * Rebuilds every row, so all bubbles go back to unpopped with new random images. A new sound
     * manager is created each time, and the old one is released.
     */
    public void reset() {
        removeAllViews();
        soundManager.release();
        initBubbleTable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        soundManager.release();
    }

}
