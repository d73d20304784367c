/*
 * An image view that acts as one bubble of bubble wrap. It starts with the unpopped image and, on
 * its first touch, switches to a popped image chosen at construction and plays one of five sounds
 * through a SoundManager it shares with other bubbles. isWrapped makes the pop happen once per
 * bubble, and only building a new view brings the bubble back.
 */
package com.ralralix.newroots;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ralralix.newroots.utils.SoundManager;

import java.util.Random;

public class BubbleView extends AppCompatImageView implements View.OnClickListener, View.OnTouchListener {

    private Context context;
    private int wrapDownDrawableId;
    private boolean isWrapped;

    private CountDownTimer timer;

    private SoundManager soundManager;

    public BubbleView(Context context, AttributeSet attrs, SoundManager soundManager) {
        super(context, attrs);

        this.context = context;
        this.soundManager = soundManager;
        initBubble();
    }

    public BubbleView(Context context, SoundManager soundManager) {
        super(context);

        this.context = context;
        this.soundManager = soundManager;
        initBubble();

    }

    private void initBubble() {

        Random random = new Random();
        // nextInt(3) gives 0, 1 or 2; cases 1 and 2 pick the first two popped images and 0 falls
        // to default, so each of the three images has an equal chance.
        int bubbleResNumber = random.nextInt(3);
        switch (bubbleResNumber) {
            case 1:
                wrapDownDrawableId = R.drawable.bubble_wrap_01;
                break;
            case 2:
                wrapDownDrawableId = R.drawable.bubble_wrap_02;
                break;
            default:
                wrapDownDrawableId = R.drawable.bubble_wrap_03;
        }


        isWrapped = false;
        setImageResource(R.drawable.bubble_up);

        this.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {

        if (!isWrapped) {
            isWrapped = true;
            setImageResource(wrapDownDrawableId);
            Random random = new Random();
            // Indices 0 to 4 match the five sounds BubbleWrapTable registers under those ids.
            int soundIndex = random.nextInt(5);
            soundManager.playSound(soundIndex);
        }
    }

    /**
     * Any touch event, including the first down event, pops the bubble; returning true consumes
     * every event, so the view's own click handling does not run after it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isWrapped) {
            isWrapped = true;
            setImageResource(wrapDownDrawableId);
            Random random = new Random();
            int soundIndex = random.nextInt(5);
            soundManager.playSound(soundIndex);
        }
        return true;
    }

    @Override
    public boolean performClick() {

        return super.performClick();
    }
}
