/**
 * Stand-in for the YouTube Android Player API (not served here): why an initialization failed.
 * Initialization never fails here, so no result is ever made.
 */
package com.google.android.youtube.player;

public final class YouTubeInitializationResult {

    private YouTubeInitializationResult() {
    }
}
