/*
 * Test helper that starts MainActivity under Robolectric through the package's launcher intent,
 * taps tabs and finds the single visible fragment. start and tab each idle the main looper before
 * returning, so the fragment transaction that showTab committed has already run when the caller
 * looks.
 */
package teltato.neusoft.com.teltato;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import teltato.neusoft.com.teltato.ui.MainActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app through its launcher intent, as a tap on its icon does, and chooses its tabs.
 */
public final class App
{
    /**
     * The video pages that the home rows (the first three) and the news tiles open.
     */
    public static final String[] VIDEO_URLS = {
            "http://v.qq.com/iframe/player.html?vid=z03175cww6o&width=360&height=270",
            "http://v.qq.com/iframe/player.html?vid=f031792xzuq&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=p0317biuqvy&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=x0317wbhdsw&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=k0317h6c14b&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=i0317j9qeo5&width=360&height=270&auto=1"
    };

    /**
     * setup takes the activity through create, start, postCreate, resume and visible.
     */
    public static ActivityController<MainActivity> start()
    {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Without this idle the home transaction would still be queued and no fragment would show.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /**
     * Taps the tab and returns the one fragment that shows afterwards.
     */
    public static Fragment tab(MainActivity activity, int tabId)
    {
        ((RadioButton) activity.findViewById(tabId)).performClick();
        // The click fires the group's checked-change listener; its commit waits on the looper
        // until this idle runs it.
        shadowOf(getMainLooper()).idle();
        return showing(activity);
    }

    /**
     * Returns null if no fragment is visible and throws AssertionError if two are, so every tab
     * switch must leave at most one fragment showing.
     */
    public static Fragment showing(MainActivity activity)
    {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
        {
            if (fragment.isVisible())
            {
                if (visible != null)
                {
                    throw new AssertionError("two fragments show at once");
                }
                visible = fragment;
            }
        }
        return visible;
    }
}
