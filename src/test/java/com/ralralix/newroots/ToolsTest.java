/*
 * Robolectric tests of two tool screens, reached through AppDriver.usefulTool, that drive time
 * with the main looper's clock. The breathing test walks the phase text, lung images, looping
 * sound and vibration, then checks that stopping or leaving the screen stops the loop and resets
 * the display. The bubble wrap test pops one bubble twice and expects a single sound, then checks
 * that the refresh menu item restores all bubbles. The Streams shadow gives each play a stream id
 * of its own and records stops, and reflection reads the SoundPool inside each screen's
 * soundManager field.
 */
package com.ralralix.newroots;

import static com.ralralix.newroots.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.ralralix.newroots.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Installs Streams in place of the default SoundPool shadow for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ToolsTest.Streams.class)
public class ToolsTest {

    /** A SoundPool whose streams are numbered apart from its sounds, and which notes each stop. */
    @Implements(SoundPool.class)
    public static class Streams extends ShadowSoundPool {
        /**
         * Starts at 100 so stream ids (101, 102, …) cannot be mistaken for sound ids; tests read
         * it right after the play they care about.
         */
        static int last = 100;
        static final List<Integer> stopped = new ArrayList<>();

        @Implementation(minSdk = 34)
        protected int _play(int soundID, float left, float right, int priority, int loop, float rate, int playerIId) {
            // The super call keeps the playback record that wasResourcePlayed and
            // getResourcePlaybacks read.
            super._play(soundID, left, right, priority, loop, rate, playerIId);
            return ++last;
        }

        @Implementation
        protected void stop(int streamID) {
            // Only records the id; super is not called.
            stopped.add(streamID);
        }
    }

    private static int lastStopped() {
        // Throws IndexOutOfBoundsException when nothing has been stopped yet.
        return Streams.stopped.get(Streams.stopped.size() - 1);
    }

    private static void after(int millis) {
        // Advances the main looper's clock and runs every task posted to come due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static int image(View view) {
        // Resource id the ImageView's drawable was loaded from, as Robolectric tracks it.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The SoundPool that owner's SoundManager plays through. */
    private static ShadowSoundPool sounds(Object owner) throws Exception {
        // Two private lookups: owner's soundManager field, then that object's soundPool field.
        return shadowOf((SoundPool) field(field(owner, "soundManager"), "soundPool"));
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own class, not its superclasses, and throws
        // NoSuchFieldException when the name is absent.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void breatheRunsItsPhasesWithSoundAndVibrationAndStopResets() throws Exception {
        MainActivity main = usefulTool(3);
        View v = top(main).getView();
        Vibrator vibrator = (Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE);
        ((Switch) v.findViewById(R.id.sw_sound)).setChecked(true);
        ((Switch) v.findViewById(R.id.sw_vibrate)).setChecked(true);
        v.findViewById(R.id.tv_start_stop).performClick();
        assertEquals(main.getString(R.string.breathe_in_nose), text(v, R.id.tv_breath_action));
        assertTrue(sounds(top(main)).wasResourcePlayed(R.raw.breathing));
        // Stream id of the breathing loop started by Start, kept to match against the later stop.
        int loop = Streams.last;
        View lungs = v.findViewById(R.id.iv_lung);
        after(1200);
        int early = image(lungs);
        after(2000);
        assertEquals("2 seconds", text(v, R.id.tv_time));
        assertNotEquals(R.drawable.lungs_0, early);
        assertNotEquals(early, image(lungs));
        assertFalse(shadowOf(vibrator).isVibrating());

        // The clock now stands at 5.2 s (1.2 + 2 + 2) since Start.
        after(2000); // breathe in is over
        assertEquals(main.getString(R.string.Hold), text(v, R.id.tv_breath_action));
        assertEquals(R.drawable.lungs_312, image(lungs));
        assertTrue(shadowOf(vibrator).isVibrating());
        after(1500); // one short cue a phase
        assertFalse(shadowOf(vibrator).isVibrating());
        // At 10.7 s (6.7 + 4) the session has moved on to breathing out.
        after(4000);
        assertEquals(main.getString(R.string.breathe_out_mouth), text(v, R.id.tv_breath_action));

        v.findViewById(R.id.tv_start_stop).performClick();
        assertEquals(loop, lastStopped());
        assertFalse(shadowOf(vibrator).isVibrating());
        after(20000);
        // One assertion for three views: "Start|" matches only if the button reads Start and both
        // time and action texts are empty.
        assertEquals(main.getString(R.string.Start) + "|", text(v, R.id.tv_start_stop) + "|" + text(v, R.id.tv_time) + text(v, R.id.tv_breath_action));
        assertEquals(R.drawable.lungs_0, image(lungs));

        // sound switched on mid-session loops too; leaving the screen ends the session and its sound
        v.findViewById(R.id.tv_start_stop).performClick();
        ((Switch) v.findViewById(R.id.sw_sound)).setChecked(false);
        ((Switch) v.findViewById(R.id.sw_sound)).setChecked(true);
        List<ShadowSoundPool.Playback> played = sounds(top(main)).getResourcePlaybacks(R.raw.breathing);
        // A loop value of -1 plays the sound repeatedly until it is stopped.
        assertEquals(-1, played.get(played.size() - 1).loop);
        loop = Streams.last;
        main.onBackPressed();
        idle();
        after(20000);
        // Leaving the screen must stop the stream started by re-enabling sound.
        assertEquals(loop, lastStopped());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void bubbleWrapPopsEachBubbleOnceWithSoundAndRefreshResets() throws Exception {
        MainActivity main = usefulTool(4);
        ViewGroup table = top(main).getView().findViewById(R.id.bubble_wrap_view);
        assertEquals(20, table.getChildCount());
        // The last of 20 rows and the last of 12 columns, so this is the final bubble.
        View bubble = ((ViewGroup) table.getChildAt(19)).getChildAt(11);
        assertEquals(R.drawable.bubble_up, image(bubble));
        ShadowSoundPool sounds = sounds(table);
        for (int touch = 0; touch < 2; touch++) {
            // The second ACTION_DOWN hits an already popped bubble; the running total across all
            // five pop sounds must stay at 1.
            bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertTrue(Arrays.asList(R.drawable.bubble_wrap_01, R.drawable.bubble_wrap_02, R.drawable.bubble_wrap_03).contains(image(bubble)));
            int played = 0;
            for (int raw : new int[]{R.raw.bubble1, R.raw.bubble2, R.raw.bubble3, R.raw.bubble4, R.raw.bubble5}) {
                played += sounds.getResourcePlaybacks(raw).size();
            }
            assertEquals(1, played);
        }

        // clickMenuItem returns true when the activity handled the item; all 240 bubbles must then
        // show bubble_up again.
        assertTrue(shadowOf(main).clickMenuItem(R.id.refresh));
        for (int r = 0; r < 20; r++) {
            for (int c = 0; c < 12; c++) {
                assertEquals(R.drawable.bubble_up, image(((ViewGroup) table.getChildAt(r)).getChildAt(c)));
            }
        }
    }
}
