/*
 * Backs a list in which each row shows a title read from that row's map, followed by six video
 * tiles and a "more" link. The tiles have fixed images and captions. The `category` given to the
 * constructor picks which map key supplies the title. `getView` creates or recycles a row, caching
 * its child views in a `ViewHolder` kept in the view's tag. It then fills the row and wires the
 * clicks through `setOnClick`. Tapping tile i opens `VideoDetailedActivity` with `URLS[i]` and
 * `names[i]`, and the more link goes through `MoreActivity.jump`.
 */
package teltato.neusoft.com.teltato.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.ui.MoreActivity;
import teltato.neusoft.com.teltato.ui.VideoDetailedActivity;

public class NewsAdapter extends BaseAdapter {

    /**
     * One map per row; its size sets the row count, and `getView` reads only the key chosen by
     * `category` from each map.
     */
    private List<Map<String, String>> data;
    private Context context;
    /**
     * Sent as the "Titile" extra; entry i pairs with `URLS[i]` and with tile i, and holds the same
     * strings `getView` writes into the six tile captions.
     */
    private String[] names = {"精品翡翠（一）", "精品翡翠（二）", "精品翡翠（三）", "精品翡翠（四）", "精品翡翠（五）", "精品翡翠（六）"};

    /**
     * Sent as the "strUrl" extra for tile i; must keep six entries so every index used in
     * `setOnClick` lines up with `names` and the six tile layouts.
     */
    private String[] URLS = {
            "http://v.qq.com/iframe/player.html?vid=z03175cww6o&width=360&height=270",
            "http://v.qq.com/iframe/player.html?vid=f031792xzuq&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=p0317biuqvy&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=x0317wbhdsw&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=k0317h6c14b&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=i0317j9qeo5&width=360&height=270&auto=1"
    };

    /**
     * Chooses the title key for every row and stays fixed for the adapter's lifetime.
     */
    private int category;

    public NewsAdapter(Context context, List<Map<String, String>> data, int category) {
        this.context = context;
        this.data = data;
        this.category = category;
    }

    @Override
    public int getCount() {
        // `data` must be non-null; an empty list gives an empty list view.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // First use of this row view: inflate once, resolve every child by id and store the holder
        // in the tag, so recycled rows skip all the `findViewById` calls.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_news, null);
            mHolder.item_image_0 = (ImageView) convertView.findViewById(R.id.item_image_0);
            mHolder.item_image_1 = (ImageView) convertView.findViewById(R.id.item_image_1);
            mHolder.item_image_2 = (ImageView) convertView.findViewById(R.id.item_image_2);
            mHolder.item_image_3 = (ImageView) convertView.findViewById(R.id.item_image_3);
            mHolder.item_image_4 = (ImageView) convertView.findViewById(R.id.item_image_4);
            mHolder.item_image_5 = (ImageView) convertView.findViewById(R.id.item_image_5);
            mHolder.tv_item_show0 = (TextView) convertView.findViewById(R.id.tv_item_show0);
            mHolder.tv_item_show1 = (TextView) convertView.findViewById(R.id.tv_item_show1);
            mHolder.tv_item_show2 = (TextView) convertView.findViewById(R.id.tv_item_show2);
            mHolder.tv_item_show3 = (TextView) convertView.findViewById(R.id.tv_item_show3);
            mHolder.tv_item_show4 = (TextView) convertView.findViewById(R.id.tv_item_show4);
            mHolder.tv_item_show5 = (TextView) convertView.findViewById(R.id.tv_item_show5);

            mHolder.tvNewsRecycleItemTitle = (TextView) convertView.findViewById(R.id.tv_news_recycle_item_title);
            mHolder.tvNewsRecycleItemMore = (TextView) convertView.findViewById(R.id.tv_news_recycle_item_more);

            mHolder.layout_item_0 = (LinearLayout) convertView.findViewById(R.id.layout_item_0);
            mHolder.layout_item_1 = (LinearLayout) convertView.findViewById(R.id.layout_item_1);
            mHolder.layout_item_2 = (LinearLayout) convertView.findViewById(R.id.layout_item_2);
            mHolder.layout_item_3 = (LinearLayout) convertView.findViewById(R.id.layout_item_3);
            mHolder.layout_item_4 = (LinearLayout) convertView.findViewById(R.id.layout_item_4);
            mHolder.layout_item_5 = (LinearLayout) convertView.findViewById(R.id.layout_item_5);

            convertView.setTag(mHolder);
        } else {
            // Recycled row: it may still show another row's content, so everything set below is
            // written again.
            mHolder = (ViewHolder) convertView.getTag();
        }

        Map<String, String> map = data.get(position);
        // Maps 0 to "shows", 1 to "jades", 2 to "storys" and 3 to "appraises". Any other category
        // leaves the title untouched, so a recycled row keeps its previous text.
        switch (category) {
            case 0:
                mHolder.tvNewsRecycleItemTitle.setText(map.get("shows"));
                break;
            case 1:
                mHolder.tvNewsRecycleItemTitle.setText(map.get("jades"));
                break;
            case 2:
                mHolder.tvNewsRecycleItemTitle.setText(map.get("storys"));
                break;
            case 3:
                mHolder.tvNewsRecycleItemTitle.setText(map.get("appraises"));
                break;
        }

        // The tiles do not depend on `position`: every row gets the same six images and captions.
        mHolder.item_image_0.setImageResource(R.drawable.pic_video_1);
        mHolder.item_image_1.setImageResource(R.drawable.pic_video_2);
        mHolder.item_image_2.setImageResource(R.drawable.pic_video_3);
        mHolder.item_image_3.setImageResource(R.drawable.pic_video_4);
        mHolder.item_image_4.setImageResource(R.drawable.pic_video_5);
        mHolder.item_image_5.setImageResource(R.drawable.pic_video_6);

        mHolder.tv_item_show0.setText("精品翡翠（一）");
        mHolder.tv_item_show1.setText("精品翡翠（二）");
        mHolder.tv_item_show2.setText("精品翡翠（三）");
        mHolder.tv_item_show3.setText("精品翡翠（四）");
        mHolder.tv_item_show4.setText("精品翡翠（五）");
        mHolder.tv_item_show5.setText("精品翡翠（六）");
        // Listeners are reassigned on each bind, replacing the ones a recycled view carried; their
        // targets come from the fixed arrays, not from the row.
        setOnClick(mHolder, position);
        return convertView;
    }

    /**
     * Holds the child views of one inflated row and is attached to it with `setTag`. The outer
     * adapter reads its private fields directly.
     */
    public class ViewHolder {
        private ImageView item_image_0;
        private ImageView item_image_1;
        private ImageView item_image_2;
        private ImageView item_image_3;
        private ImageView item_image_4;
        private ImageView item_image_5;

        private TextView tv_item_show0;
        private TextView tv_item_show1;
        private TextView tv_item_show2;
        private TextView tv_item_show3;
        private TextView tv_item_show4;
        private TextView tv_item_show5;

        private TextView tvNewsRecycleItemTitle;
        private TextView tvNewsRecycleItemMore;

        private LinearLayout layout_item_0;
        private LinearLayout layout_item_1;
        private LinearLayout layout_item_2;
        private LinearLayout layout_item_3;
        private LinearLayout layout_item_4;
        private LinearLayout layout_item_5;
    }


    /**
     * Tile i starts `VideoDetailedActivity` with index i of both arrays. For example, tapping
     * `layout_item_2` sends `URLS[2]` as "strUrl" and `names[2]` as "Titile". The `position` value
     * is captured but no listener reads it.
     */
    public void setOnClick(ViewHolder mHolder, final int position) {
        mHolder.layout_item_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailedActivity.class);
                intent.putExtra("strUrl", URLS[0]);
                intent.putExtra("Titile", names[0]);
                context.startActivity(intent);
            }
        });

        mHolder.layout_item_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailedActivity.class);
                intent.putExtra("strUrl", URLS[1]);
                intent.putExtra("Titile", names[1]);
                context.startActivity(intent);
            }
        });

        mHolder.layout_item_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailedActivity.class);
                intent.putExtra("strUrl", URLS[2]);
                intent.putExtra("Titile", names[2]);
                context.startActivity(intent);
            }
        });

        mHolder.layout_item_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailedActivity.class);
                intent.putExtra("strUrl", URLS[3]);
                intent.putExtra("Titile", names[3]);
                context.startActivity(intent);
            }
        });

        mHolder.layout_item_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailedActivity.class);
                intent.putExtra("strUrl", URLS[4]);
                intent.putExtra("Titile", names[4]);
                context.startActivity(intent);
            }
        });

        mHolder.layout_item_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoDetailedActivity.class);
                intent.putExtra("strUrl", URLS[5]);
                intent.putExtra("Titile", names[5]);
                context.startActivity(intent);
            }
        });

        // The more link ignores the row too; every row opens the same screen.
        mHolder.tvNewsRecycleItemMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreActivity.jump(context);
            }
        });
    }
}
