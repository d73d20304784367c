package com.ralralix.newroots.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.HashMap;

public class SoundManager {

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	// The stream each index last played on, which pause and stop act on; 0 (no stream) until then.
	private SparseIntArray streamIds = new SparseIntArray();
	private AudioManager audioManager;
	private Context context;

	@SuppressLint("UseSparseArrays")
	public SoundManager(Context context) {
		this.context = context;
		// Allows up to 10 streams at once; the last argument is sample-rate quality.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<>();
		audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * index is the caller's own key; a sound may not play until SoundPool finishes loading it.
	 */
	public void addSound(int index,int soundID) {
		soundPoolMap.put(index, soundPool.load(context, soundID, 1));
	}

	public void playSound(int index) {
		// The pool plays on the music stream, so its volume is scaled to 0..1 as in playLoopedSound.
		float streamVolumeCurrent = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Unboxing throws NullPointerException if index was never added.
		streamIds.put(index, soundPool.play(soundPoolMap.get(index), streamVolumeCurrent, streamVolumeCurrent, 1, 0, 1f));
	}

	public void playLoopedSound(int index) {
		// Volume is scaled to 0..1; for example, music volume 6 of 15 gives 0.4. A loop value of
		// -1 repeats until stopped.
		float streamVolumeCurrent = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		streamIds.put(index, soundPool.play(soundPoolMap.get(index), streamVolumeCurrent, streamVolumeCurrent, 1, -1, 1f));
	}

	public void pauseSound(int index) {
		soundPool.pause(streamIds.get(index));
	}

	public void stopSound(int index) {
		soundPool.stop(streamIds.get(index));
	}

	/**
	 * Frees the pool's native resources; this manager plays nothing afterwards.
	 */
	public void release() {
		soundPool.release();
	}
}
