/*
 * Checks that the launcher intent points at MainActivity, and that home shows first with the
 * playlist's first page loaded. It also checks that tab switches hide the old fragment, give each
 * news tab its own num argument, and reuse the same fragment objects when a tab is chosen again.
 */
package teltato.neusoft.com.teltato.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import teltato.neusoft.com.teltato.App;
import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.frg.HomePageFragment;
import teltato.neusoft.com.teltato.frg.NewsFragment;
import teltato.neusoft.com.teltato.frg.ReferFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /**
     * Must equal the first entry of the home playlist in HomePageFragmentTest.
     */
    private static final String FIRST_PLAYLIST_PAGE = "http://v.qq.com/iframe/player.html?vid=c0317qwizvx&width=360&height=270&auto=1";

    @Test
    public void launcherStartsOnHomeAndTabsHideAndShowTheirFragments()
    {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(MainActivity.class.getName(), context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
        MainActivity activity = App.start().get();
        Fragment home = App.showing(activity);
        assertTrue(home instanceof HomePageFragment);
        WebView webView = (WebView) home.getView().findViewById(R.id.webView_home);
        assertEquals(FIRST_PLAYLIST_PAGE, shadowOf(webView).getLastLoadedUrl());

        int[] newsTabs = {R.id.rb_main_shows, R.id.rb_main_jades, R.id.rb_main_storys, R.id.rb_main_appraises};
        for (int num = 0; num < newsTabs.length; num++)
        {
            Fragment news = App.tab(activity, newsTabs[num]);
            assertTrue(news instanceof NewsFragment);
            // News tab n carries num n, which is createFragment's index minus 1.
            assertEquals(num, news.getArguments().getInt("num"));
        }
        assertTrue(home.isHidden());
        // Hiding home must leave its WebView on about:blank; choosing home again must reload the
        // first page.
        assertEquals("about:blank", shadowOf(webView).getLastLoadedUrl());
        Fragment mall = App.tab(activity, R.id.rb_main_mall);
        assertTrue(mall instanceof ReferFragment);

        // assertSame shows that showTab reused the stored fragment instead of creating a new one.
        assertSame(home, App.tab(activity, R.id.rb_main_home));
        assertEquals(FIRST_PLAYLIST_PAGE, shadowOf(webView).getLastLoadedUrl());
        assertSame(mall, App.tab(activity, R.id.rb_main_mall));
    }
}
