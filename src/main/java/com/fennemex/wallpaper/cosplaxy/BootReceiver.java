/*
 * Responds to any broadcast it receives by building an AdController with a fixed identifier and
 * loading a notification.
 */
package com.fennemex.wallpaper.cosplaxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

public class BootReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
     AdController mycontroller = new AdController(context,"679717297");
     mycontroller.loadNotification();
    }
}
