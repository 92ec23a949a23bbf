/*
 * Feeds a RecyclerView with one image tile per string. Each string is parsed as a drawable
 * resource id, and `pics_name` supplies the caption at the same position. `MViewHolder` caches
 * each tile's image and text views.
 */
package teltato.neusoft.com.teltato.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import teltato.neusoft.com.teltato.R;

public class NewsRecycleItemAdapter extends RecyclerView.Adapter<NewsRecycleItemAdapter.MViewHolder> {
    private Context context;
    List<String> data;
    /**
     * Caption for each position; its six entries mean `data` can hold at most six ids before
     * binding runs past the array.
     */
    private String[] pics_name = {"精品翡翠展示（一）", "精品翡翠展示（二）", "精品翡翠展示（三）", "精品翡翠展示（四）", "精品翡翠展示（五）", "精品翡翠展示（六）"};


    public NewsRecycleItemAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public MViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against `parent` without attaching, so the tile takes its layout params from
        // the RecyclerView.
        return new MViewHolder(LayoutInflater.from(context).inflate(R.layout.item_news_recycler_item_model, parent, false));
    }

    @Override
    public void onBindViewHolder(MViewHolder holder, int position) {
        // Each string must be a decimal resource id; a non-numeric value makes `Integer.parseInt`
        // throw `NumberFormatException`.
        holder.iv_item_show.setImageResource(Integer.parseInt(data.get(position)));
        holder.tv_item_show.setText(pics_name[position]);
        Log.e(this.getClass().getName(), "=================" + pics_name[position]);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class MViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_item_show;
        public ImageView iv_item_show;
        public View view;

        public MViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            iv_item_show = (ImageView) itemView.findViewById(R.id.iv_item_show);
            tv_item_show = (TextView) itemView.findViewById(R.id.tv_item_show);
        }
    }
}
