/*
 * Holds the FileProvider authority as a constant; MyVideosTest expects shared video URIs to carry
 * exactly this value.
 */
package com.bramerel.videos.effectmaker.modul.utils;

import android.app.Application;

/**
 * The app's Application. authority is the FileProvider authority that the manifest declares.
 */
public class MyApplication extends Application {

    public static final String authority = "com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.fileprovider";
}
