/**
 * Stand-in for the YouTube Android Player API (not served here): sets which video a thumbnail
 * view shows, by recording the id on the view.
 */
package com.google.android.youtube.player;

public class YouTubeThumbnailLoader {

    private final YouTubeThumbnailView view;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        this.view = view;
    }

    public void setVideo(String videoId) {
        view.setVideoId(videoId);
    }
}
