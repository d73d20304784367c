/*
 * A horizontal row of twelve BubbleView children that all play sounds through the SoundManager
 * passed in, so a row creates no sounds of its own and leaves releasing them to whoever owns that
 * manager.
 */
package com.ralralix.newroots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ralralix.newroots.utils.SoundManager;

public class BubbleWrapRow extends LinearLayout {

    private Context context;

    private SoundManager soundManager;

    public BubbleWrapRow(Context context, AttributeSet attrs, SoundManager soundManager) {
        super(context, attrs);

        this.context = context;
        this.soundManager = soundManager;
        initRow();
    }

    public BubbleWrapRow(Context context, SoundManager soundManager) {
        super(context);

        this.context = context;
        this.soundManager = soundManager;
        initRow();
    }

    private void initRow() {
        setOrientation(HORIZONTAL);

        for (int i = 0; i < 12; i++) {
            addView(new BubbleView(context, soundManager));
        }

    }


}
