package com.ralralix.newroots.model;

/**
 * The YouTube™ Data API provides read and write access to most features found on www.youtube.com.
 * You can use the different versions of this API to retrieve YouTube videos, playlists, channels,
 * subscriptions, etc. as well as to upload and update videos, create playlists, update channel
 * settings, and perform many other functions.
 *
 * Reference
 * YouTube™ Developers Guide™
 * https://developers.google.com/youtube/
 *
 * As an option to set up the level of access to the API, you can use the Google Developers Console.
 *
 * To use this sample, you'll need to get the DEVELOPER_KEY string:
 * go to Google Developers Console
 * create API key for your project
 */
public class DeveloperKey {
    /**
     * This is a compile-time String constant, so its value is inlined into the classes that use
     * it, and they must be rebuilt after it changes.
     */
    public final static String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
}
