/*
 * Robolectric tests of the four news tabs. They check that each tab's list has one row per
 * category label, and that each row holds six tiles with fixed pictures and captions. They also
 * check that the tiles start VideoDetailedActivity with their video and that the row's more link
 * opens MoreActivity with six captioned pictures. The activity is started in a field initialiser,
 * so JUnit launches a fresh app for each test method.
 */
package teltato.neusoft.com.teltato.frg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import teltato.neusoft.com.teltato.App;
import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.ui.MainActivity;
import teltato.neusoft.com.teltato.ui.MoreActivity;
import teltato.neusoft.com.teltato.ui.VideoDetailedActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest
{
    /**
     * Tile container ids in row order; in each tile the first child is the picture and the second
     * is the caption.
     */
    private static final int[] TILES = {R.id.layout_item_0, R.id.layout_item_1, R.id.layout_item_2,
            R.id.layout_item_3, R.id.layout_item_4, R.id.layout_item_5};
    private static final int[] PICS = {R.drawable.pic_video_1, R.drawable.pic_video_2, R.drawable.pic_video_3,
            R.drawable.pic_video_4, R.drawable.pic_video_5, R.drawable.pic_video_6};
    /**
     * Numerals used inside the captions, indexed like TILES.
     */
    private static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六"};

    private MainActivity activity = App.start().get();

    @Test
    public void eachCategoryShowsARowPerLabelWithSixLabelledTiles()
    {
        int[] tabs = {R.id.rb_main_shows, R.id.rb_main_jades, R.id.rb_main_storys, R.id.rb_main_appraises};
        // Labels of each category in list order, matched against the row titles; each inner
        // array's length, 6, 5, 5 and 3, is also the expected adapter count.
        String[][] labels = {
                {"推荐", "翡翠玉", "和田玉", "台山玉", "广绿玉", "其他玉种"},
                {"推荐", "名家访谈", "玉器百科", "琢玉说玉", "珍品荟萃"},
                {"推荐", "玉石故事", "玉石在线", "玉石典故", "影视精髓"},
                {"推荐", "玉石品鉴", "碧玉天地"}};
        for (int category = 0; category < tabs.length; category++)
        {
            NewsFragment news = (NewsFragment) App.tab(activity, tabs[category]);
            ListAdapter adapter = news.listViewNews.getAdapter();
            assertEquals(labels[category].length, adapter.getCount());
            for (int position = 0; position < adapter.getCount(); position++)
            {
                // getView with a null convertView inflates a fresh row, so rows outside the
                // visible area are checked too.
                View row = adapter.getView(position, null, news.listViewNews);
                assertEquals(labels[category][position], text(row, R.id.tv_news_recycle_item_title));
                for (int i = 0; i < TILES.length; i++)
                {
                    LinearLayout tile = (LinearLayout) row.findViewById(TILES[i]);
                    // getCreatedFromResId reports which drawable resource was given to the
                    // ImageView.
                    assertEquals(PICS[i], shadowOf(((ImageView) tile.getChildAt(0)).getDrawable()).getCreatedFromResId());
                    assertEquals("精品翡翠（" + NUMBERS[i] + "）", ((TextView) tile.getChildAt(1)).getText().toString());
                }
            }
        }
    }

    @Test
    public void tilesOpenTheirVideoAndMoreOpensTheSixCaptionedPictures()
    {
        NewsFragment news = (NewsFragment) App.tab(activity, R.id.rb_main_storys);
        // Uses the second row of the third category; its i-th tile must open the i-th video page
        // with the tile's caption as title.
        View row = news.listViewNews.getChildAt(1);
        for (int i = 0; i < TILES.length; i++)
        {
            row.findViewById(TILES[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(VideoDetailedActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(App.VIDEO_URLS[i], intent.getStringExtra("strUrl"));
            assertEquals("精品翡翠（" + NUMBERS[i] + "）", intent.getStringExtra("Titile"));
        }

        row.findViewById(R.id.tv_news_recycle_item_more).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), intent.getComponent().getClassName());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        RecyclerView pictures = (RecyclerView) more.findViewById(R.id.recycle_more);
        // All six items are laid out, so child i of the grid is picture i.
        assertEquals(6, pictures.getChildCount());
        for (int i = 0; i < PICS.length; i++)
        {
            View item = pictures.getChildAt(i);
            ImageView picture = (ImageView) item.findViewById(R.id.iv_item_show);
            assertEquals(PICS[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            // Captions here read 精品翡翠展示, unlike the tile captions 精品翡翠.
            assertEquals("精品翡翠展示（" + NUMBERS[i] + "）", text(item, R.id.tv_item_show));
        }
    }

    private static String text(View parent, int id)
    {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
