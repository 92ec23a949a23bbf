/*
 * Robolectric tests of the mall tab's banner and of its two-item list. The banner's first child is
 * its ViewPager and its second is the dot row. Most tests move the banner by sending message 0 to
 * updateHandler and idling the looper; one lets the banner move by itself while the window has
 * focus.
 */
package teltato.neusoft.com.teltato.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import teltato.neusoft.com.teltato.App;
import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.ui.MainActivity;
import teltato.neusoft.com.teltato.ui.ReferActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mall tab: its banner and its row.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerWithPointTest
{
    /**
     * A field initialiser, so every test gets a freshly launched app.
     */
    private ActivityController<MainActivity> controller = App.start();

    @Test
    public void bannerShowsThreePagesAndEachTickMovesPageAndDotRound()
    {
        ViewPagerWithPoint banner = openMall();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        HorizontalPointView points = (HorizontalPointView) banner.getChildAt(1);
        assertEquals(3, points.getChildCount());
        // Three pictures give five pager pages and three dots.
        assertEquals(5, pager.getAdapter().getCount());
        // Trace: the banner starts on page 1 with dot 0 selected; each message moves one page, and
        // the one after page 3 lands back on page 1 with dot 0.
        int[] pages = {1, 2, 3, 1};
        for (int page : pages)
        {
            assertEquals(page, pager.getCurrentItem());
            for (int dot = 0; dot < 3; dot++)
            {
                assertEquals(dot == page - 1, points.getChildAt(dot).isSelected());
            }
            banner.updateHandler.sendEmptyMessage(0);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void bannerKeepsOneViewAPageWhenFilledAgainOrGivenTwoPictures()
    {
        ViewPagerWithPoint banner = openMall();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // After the banner is refilled with three items, three ticks must leave exactly three
        // child views in the pager.
        banner.setData(Arrays.asList("0", "1", "2"));
        for (int tick = 0; tick < 3; tick++)
        {
            banner.updateHandler.sendEmptyMessage(0);
            shadowOf(getMainLooper()).idle();
            assertEquals(3, pager.getChildCount());
        }

        banner = new ViewPagerWithPoint(controller.get());
        banner.setData(Arrays.asList("0", "1"));
        controller.get().addContentView(banner, new ViewGroup.LayoutParams(300, 300));
        int size = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        banner.measure(size, size);
        // With two pictures, the pager holds three child views once it is measured.
        assertEquals("pages 0, 1 and 2", 3, ((ViewPager) banner.getChildAt(0)).getChildCount());
    }

    @Test
    public void bannerMovesOnByItselfWhileTheWindowHasFocus() throws Exception
    {
        controller.windowFocusChanged(true);
        ViewPager pager = (ViewPager) openMall().getChildAt(0);
        // Polls up to 30 times at 100 ms intervals, about three seconds, idling the looper each
        // time, and stops once the page leaves 1.
        for (int wait = 0; wait < 30 && pager.getCurrentItem() == 1; wait++)
        {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        controller.windowFocusChanged(false);
        // The banner must have moved exactly one step, from page 1 to page 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void aTapOnTheRowOpensTheMallDetailScreen()
    {
        openMall();
        RecyclerView list = (RecyclerView) controller.get().findViewById(R.id.recycle_refer);
        // The mall list lays out two items; a tap on the second must start ReferActivity.
        assertEquals(2, list.getChildCount());
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ReferActivity.class.getName(), intent.getComponent().getClassName());
    }

    /**
     * Chooses the mall tab and returns the banner laid out inside it.
     */
    private ViewPagerWithPoint openMall()
    {
        App.tab(controller.get(), R.id.rb_main_mall);
        return (ViewPagerWithPoint) controller.get().findViewById(R.id.vp_refer);
    }
}
