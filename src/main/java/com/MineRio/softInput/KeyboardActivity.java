package com.MineRio.softInput;

import android.content.res.Configuration;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Passes configuration changes such as rotation on to KebyaordFullPan, so an open dialog can
 * resize itself.
 */
public class KeyboardActivity extends UnityPlayerActivity
{
    public static boolean loggingEnabled = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Runs after super, so the activity finishes its own handling before the dialog adjusts.
        KebyaordFullPan.onConfigurationChanged(newConfig);
    }
}
