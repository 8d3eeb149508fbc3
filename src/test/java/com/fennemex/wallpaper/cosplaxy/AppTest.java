/*
 * Robolectric tests drive the app through its manifest and its views. Activities are resolved from
 * intents, clicked through buttons and menu items, and checked by the wallpaper that was set, the
 * next started activity and the gallery selection. Ad traffic is checked through the lines
 * AdController logs under its tag, so adCalls idles the main looper first to run any posted work.
 * Each test builds its own activities.
 */
package com.fennemex.wallpaper.cosplaxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.Gallery;
import android.widget.RatingBar;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns every AdController log message so far, in order; entries build up within a test, so
     * later calls repeat earlier ones, as the rating test shows.
     */
    private List<String> adCalls() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("AdController").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** Starts the activity that the manifest resolves the intent to. */
    private Activity start(Intent intent) throws Exception {
        // Resolving through the package manager checks the manifest's intent filters as well as
        // the class; if no activity matches, resolveActivity returns null and this line throws.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup() runs create, start, postCreate, resume and visible, so the views exist before
        // the test clicks them.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    private WallpaperActivity startWallpaperScreen() throws Exception {
        return (WallpaperActivity) start(new Intent("com.fennemex.wallpaper.cosplaxy.WALLPAPERACTIVITY"));
    }

    @Test
    public void launcherShowsSplashThenOpensWallpaperScreen() throws Exception {
        // Registers media info for the intro raw resource URI so the shadow MediaPlayer can
        // prepare and play that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.intro),
                new ShadowMediaPlayer.MediaInfo());
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(((StartApplication) splash).mp.isPlaying());
        assertEquals(List.of("loadNotification 679717297"), adCalls());

        // Polls for up to 100 steps of 100 ms, about ten seconds of real time; the assertion after
        // the loop fails if the splash is still open.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        assertTrue(splash.isFinishing());
        // The intent the splash started is resolved through the manifest again, so this also
        // checks that it leads to WallpaperActivity.
        assertTrue(start(shadowOf(splash).getNextStartedActivity()) instanceof WallpaperActivity);
    }

    @Test
    public void nextTwiceThenApplySetsThirdWallpaper() throws Exception {
        WallpaperActivity screen = startWallpaperScreen();
        // Two next clicks move the selection from 0 to 2, and index 2 holds bg_3, the drawable the
        // assertion expects.
        screen.findViewById(R.id.nextButtonID).performClick();
        screen.findViewById(R.id.nextButtonID).performClick();
        screen.findViewById(R.id.btnSubmitID).performClick();
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.bg_3));
    }

    @Test
    public void prevOnFirstWallpaperKeepsFirst() throws Exception {
        WallpaperActivity screen = startWallpaperScreen();
        screen.findViewById(R.id.prevButtonID).performClick();
        // Prev at position 0 is held at 0 by Math.max instead of going to -1.
        assertEquals(0, ((Gallery) screen.findViewById(R.id.galleryID)).getSelectedItemPosition());
    }

    @Test
    public void infoMenuItemOpensInfoScreen() throws Exception {
        WallpaperActivity screen = startWallpaperScreen();
        shadowOf(screen).clickMenuItem(Menu.FIRST);
        assertEquals(InfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ratingAboveTwoOpensMarketElseLoadsAnotherAdThatLeavingDestroys() {
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
        InfoActivity info = controller.get();
        assertEquals(List.of("loadAd 802324355"), adCalls());
        RatingBar rating = info.findViewById(R.id.ratingBar1);

        // setRating calls the bar's listener at once, so the started intent can be read on the
        // next line.
        rating.setRating(3f);
        Intent market = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=com.fennemex.wallpaper.cosplaxy"), market.getData());

        rating.setRating(2f);
        // A rating of 2 starts nothing; the log instead shows the first ad destroyed before
        // another section id is loaded.
        assertNull(shadowOf(info).getNextStartedActivity());
        assertEquals(List.of("loadAd 802324355", "destroyAd 802324355", "loadAd 684905275"), adCalls());
        // Destroying the activity also destroys the second ad, so each loadAd ends paired with a
        // destroyAd.
        controller.destroy();
        assertEquals(List.of("loadAd 802324355", "destroyAd 802324355", "loadAd 684905275", "destroyAd 684905275"), adCalls());
    }

    @Test
    public void backMenuItemClosesInfoScreen() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        // Menu.FIRST on InfoActivity is its back item, which finishes the screen.
        shadowOf(info).clickMenuItem(Menu.FIRST);
        assertTrue(info.isFinishing());
    }

    @Test
    public void bootCompletedRequestsNotification() {
        // The boot broadcast reaches the manifest's receiver; adCalls idles the looper so that
        // receiver has run before the log is read.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(List.of("loadNotification 679717297"), adCalls());
    }
}
