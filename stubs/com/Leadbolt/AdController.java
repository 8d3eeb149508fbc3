/*
 * Stand-in for the Leadbolt ad SDK, which no package registry serves: it shows no ad and only
 * logs each call (tag AdController, the call's name and the section id).
 */
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

public class AdController {
    private final String sectionId;

    public AdController(Context context, String sectionId) {
        this.sectionId = sectionId;
    }

    public void loadAd() {
        log("loadAd");
    }

    public void loadNotification() {
        log("loadNotification");
    }

    public void destroyAd() {
        log("destroyAd");
    }

    private void log(String call) {
        Log.i("AdController", call + " " + sectionId);
    }
}
