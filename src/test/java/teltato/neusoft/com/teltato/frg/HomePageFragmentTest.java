/*
 * Robolectric tests of the home tab: its three list rows and the intents they start, the timed
 * playlist in its WebView, blanking while the tab is hidden, reloading after the view is rebuilt,
 * and the error page. startApp launches a fresh app before every test and keeps the home fragment
 * and its WebView. The timer tests take the fragment's own TimerTask by reflection and cancel it
 * so that it no longer runs alone. They then call run by hand and idle the main looper so that
 * whatever the task posts takes effect.
 */
package teltato.neusoft.com.teltato.frg;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.TimerTask;

import teltato.neusoft.com.teltato.App;
import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.ui.MainActivity;
import teltato.neusoft.com.teltato.ui.VideoDetailedActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest
{
    /**
     * The home WebView's playlist in order; the first page loads when the view is created, and
     * playback wraps back to it after the last.
     */
    private static final String[] PLAYLIST = {
            "http://v.qq.com/iframe/player.html?vid=c0317qwizvx&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=u0317oke5cg&width=360&height=270&auto=1"};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HomePageFragment home;
    private WebView webView;

    @Before
    public void startApp()
    {
        controller = App.start();
        activity = controller.get();
        home = (HomePageFragment) App.showing(activity);
        webView = (WebView) home.getView().findViewById(R.id.webView_home);
    }

    @Test
    public void threeRowsShowAndATapOpensThatRowsVideo()
    {
        String[] titles = {"象牙山奇石珍宝", "专家珍宝鉴定现场", "龙头山奇石珍宝"};
        String[] names = {"精品翡翠展示（一）", "精品翡翠展示（二）", "精品翡翠展示（三）"};
        // The row pictures run 3, 1, 2, not in drawable order.
        int[] pics = {R.drawable.pic_video_3, R.drawable.pic_video_1, R.drawable.pic_video_2};
        assertEquals(3, home.listViewHome.getChildCount());
        Intent intent = null;
        for (int i = 0; i < 3; i++)
        {
            View row = home.listViewHome.getChildAt(i);
            assertEquals(i + 1 + "", ((TextView) row.findViewById(R.id.tv_home_item_num)).getText().toString());
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_home_item_title)).getText().toString());
            assertEquals(names[i], ((TextView) row.findViewById(R.id.tv_home_item_names)).getText().toString());
            ImageView pic = (ImageView) row.findViewById(R.id.iv_home_item_pic);
            assertEquals(pics[i], shadowOf(pic.getDrawable()).getCreatedFromResId());

            // Position and id are both i; the click must start VideoDetailedActivity with the i-th
            // video page, and the row's names text as title.
            home.listViewHome.performItemClick(row, i, i);
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoDetailedActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(App.VIDEO_URLS[i], intent.getStringExtra("strUrl"));
            assertEquals(names[i], intent.getStringExtra("Titile"));
        }

        // The last intent, for the third row, is replayed into a real VideoDetailedActivity to
        // check that it reads both extras.
        VideoDetailedActivity detail = Robolectric.buildActivity(VideoDetailedActivity.class, intent).setup().get();
        assertEquals(names[2], ((TextView) detail.findViewById(R.id.tv_video_detailed_title)).getText().toString());
        WebView player = (WebView) detail.findViewById(R.id.webView_video_detailed);
        assertEquals(App.VIDEO_URLS[2], shadowOf(player).getLastLoadedUrl());
    }

    /**
     * Trace: 300 ticks before onPageFinished leave the first page. After the finish, 254 ticks
     * still leave it and the 255th moves to the second. Message 0 on the handler then wraps back
     * to the first page.
     */
    @Test
    public void ticksAfterAPageFinishesMoveToTheNextPageAndWrap() throws Exception
    {
        TimerTask task = ownTask();
        assertEquals(PLAYLIST[0], shadowOf(webView).getLastLoadedUrl());
        tick(task, 300);
        assertEquals("no counting before the page has finished", PLAYLIST[0], shadowOf(webView).getLastLoadedUrl());

        finishPage();
        // Split as 254 plus 1, so the test checks both sides of the point where the page switches.
        tick(task, 254);
        assertEquals(PLAYLIST[0], shadowOf(webView).getLastLoadedUrl());
        tick(task, 1);
        assertEquals(PLAYLIST[1], shadowOf(webView).getLastLoadedUrl());

        home.mHandler.sendEmptyMessage(0);
        shadowOf(getMainLooper()).idle();
        assertEquals(PLAYLIST[0], shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * After a page finishes and another tab is chosen, 400 ticks, more than the 255 that switch a
     * visible page, must leave the hidden WebView on about:blank.
     */
    @Test
    public void hiddenHomeStaysBlankWhileTheTimerGoesOn() throws Exception
    {
        TimerTask task = ownTask();
        finishPage();
        App.tab(activity, R.id.rb_main_shows);
        tick(task, 400);
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aRebuiltHomeViewPlaysAgainAndNoTickFollowsTheClosedApp() throws Exception
    {
        FragmentManager manager = activity.getSupportFragmentManager();
        // Detach and attach destroy and recreate the fragment's view, so the WebView is looked up
        // again; the new one must start at the first page.
        manager.beginTransaction().detach(home).commitNow();
        manager.beginTransaction().attach(home).commitNow();
        webView = (WebView) home.getView().findViewById(R.id.webView_home);
        assertEquals(PLAYLIST[0], shadowOf(webView).getLastLoadedUrl());

        // After the activity is destroyed, bTimer and iloop are forced to true and 300 by
        // reflection. The three-second sleep lets any timer still running fire, and the idle runs
        // what it posted. The test has no assertion, so it fails only if that work throws.
        controller.pause().stop().destroy();
        set("bTimer", true);
        set("iloop", 300);
        Thread.sleep(3000);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aLoadErrorShowsTheBundledErrorPage() throws Exception
    {
        // A host-lookup error must make the WebView load error.html from the assets. Opening the
        // asset afterwards checks that the file is bundled, since open throws IOException when it
        // is missing.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", PLAYLIST[0]);
        assertEquals("file:///android_asset/error.html", shadowOf(webView).getLastLoadedUrl());
        activity.getAssets().open("error.html").close();
    }

    /**
     * The fragment's own timer task, taken off its timer so that the test ticks it by hand.
     */
    private TimerTask ownTask() throws Exception
    {
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which fails the
        // test.
        Field field = HomePageFragment.class.getDeclaredField("task");
        field.setAccessible(true);
        TimerTask task = (TimerTask) field.get(home);
        // Cancelling stops the timer from scheduling the task again, but calling run directly
        // still executes its body.
        task.cancel();
        return task;
    }

    private void set(String name, Object value) throws Exception
    {
        Field field = HomePageFragment.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(home, value);
    }

    /**
     * Counting starts about a second after a page has finished.
     */
    private void finishPage() throws InterruptedException
    {
        // Reports the current page as finished, then waits 1.5 s of real time, longer than the
        // delay of about a second before counting starts.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        Thread.sleep(1500);
    }

    /**
     * Runs the task on the test thread the given number of times and idles the looper only once at
     * the end, so all queued messages run in one batch.
     */
    private static void tick(TimerTask task, int times)
    {
        for (int i = 0; i < times; i++)
        {
            task.run();
        }
        shadowOf(getMainLooper()).idle();
    }
}
