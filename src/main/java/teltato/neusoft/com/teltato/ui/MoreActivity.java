/*
 * Shows the six video pictures in a two-column grid, reached through jump. onCreate turns each
 * drawable id in pics into its decimal string, keeping their order, and hands that list to
 * NewsRecycleItemAdapter.
 */
package teltato.neusoft.com.teltato.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.adapter.NewsRecycleItemAdapter;

/**
 * 更多：六个精品视频图片
 */
public class MoreActivity extends Activity
{
    /**
     * Grid order follows this array, left to right then down.
     */
    private int[] pics = new int[]{R.drawable.pic_video_1, R.drawable.pic_video_2, R.drawable.pic_video_3,
            R.drawable.pic_video_4, R.drawable.pic_video_5, R.drawable.pic_video_6};

    /**
     * Takes no extras; the screen always shows the same six pictures.
     */
    public static void jump(Context context)
    {
        context.startActivity(new Intent(context, MoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        // NewsRecycleItemAdapter reads each entry as a drawable id written as a decimal string.
        List<String> data = new ArrayList<>();
        for (int pic : pics)
        {
            data.add(Integer.toString(pic));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_more);
        // Two columns, so the six pictures fill three rows: pictures 1 and 2, then 3 and 4, then 5
        // and 6.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new NewsRecycleItemAdapter(this, data));
    }
}
