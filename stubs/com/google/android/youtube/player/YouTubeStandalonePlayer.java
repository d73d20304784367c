/**
 * Stand-in for the YouTube Android Player API (not served here): opens a video as a plain web
 * link, which the YouTube app or a browser can handle.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {

    private YouTubeStandalonePlayer() {
    }

    /** An ACTION_VIEW intent on https://www.youtube.com/watch?v=videoId; the key is not used. */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId) {
        return new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.youtube.com/watch?v=" + Uri.encode(videoId)));
    }
}
