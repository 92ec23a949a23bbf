/*
 * Feeds a RecyclerView with an optional header row, one clickable row per string and an optional
 * footer row. `addHeadView` and `addFootView` store a single view each and set a size of one.
 * `getItemCount` and `getItemViewType` use those sizes to place the header at position 0 and the
 * footer last. Binding fills the header's banner with three placeholder pages and sets a click
 * listener on each item row that opens `ReferActivity`. The footer is never bound.
 */
package teltato.neusoft.com.teltato.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.ui.ReferActivity;
import teltato.neusoft.com.teltato.view.ViewPagerWithPoint;

public class ReferRecycleAdapter extends RecyclerView.Adapter<ReferRecycleAdapter.ViewHold> {
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_ITEM = 1;  //说明是不带有header和footer的
    private static final int TYPE_FOOT = 2;  //说明是带有footer的
    private Context context;
    private List<String> data;
    /**
     * The one view instance returned for every header view holder; `headViewSize` is 0 or 1 and is
     * added into `getItemCount`.
     */
    private View headView;
    private int headViewSize = 0;

    private View footView;
    private int footViewSize = 0;

    private boolean isAddFoot = false;
    private boolean isAddHead = false;

    public ReferRecycleAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public ViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer reuse the views stored by `addHeadView`/`addFootView`, so those calls
        // must come before those positions are created. Only item rows are inflated here.
        View view = null;
        switch (viewType){
            case TYPE_HEADER:
                view = headView;
                break;
            case TYPE_ITEM:
                view = LayoutInflater.from(context).inflate(R.layout.item_refer_recycle, parent, false);
                break;
            case TYPE_FOOT:
                view = footView;
                break;
        }
        return new ViewHold(view);
    }

    @Override
    public void onBindViewHolder(ViewHold holder, int position) {
        // Footer rows fall through with nothing to bind.
        switch (getItemViewType(position)){
            case TYPE_HEADER :
        initBanner(holder);
                break;
            case TYPE_ITEM :
        // Subtracting one skips the header row, so position 3 is logged as row 2.
        setOnClick(holder, position-1);
                break;
        }

    }

    public void setOnClick(ViewHold hold, final int position){
        hold.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(this.getClass().getName(), "选中的是第" + position + "行");
                ReferActivity.jump(context);
            }
        });
    }

    public void initBanner(ViewHold hold){
        // Three placeholder pages "i==0" to "i==2". `vp_refer` is only non-null when the header
        // view contains that id.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 3; i++){
            data.add("i=="+i);
        }
        hold.vp_refer.setData(data);
    }

    /**
     * Calling this again swaps the view but keeps the size at 1. Nothing notifies the adapter, so
     * the caller must add the header before the list is shown or refresh it.
     */
    public void addHeadView( View view){
        headView = view;
        headViewSize = 1;
        isAddHead = true;
    }

    public void addFootView( View view){
        footView = view;
        footViewSize = 1;
        isAddFoot =true;
    }

    public static class ViewHold extends RecyclerView.ViewHolder {
        public View view;
        ViewPagerWithPoint vp_refer;

        public TextView tv_refer_item_title;

        /**
         * Item rows and the header share this holder; each lookup returns null when the view lacks
         * that id.
         */
        public ViewHold(View itemView) {
            super(itemView);
            view = itemView;
            tv_refer_item_title = (TextView) itemView.findViewById(R.id.tv_refer_item_title);
            vp_refer = (ViewPagerWithPoint) itemView.findViewById(R.id.vp_refer);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 strings with header and footer give 7 positions, with 0 the header, 1 to 5
        // the items and 6 the footer.
        return data.size() + headViewSize + footViewSize;
    }

    @Override
    public int getItemViewType(int position) {
        int type = TYPE_ITEM;
        // The header is tested first. With both header and footer but empty `data`, the count is
        // 2: position 0 is the header and 1 is the footer.
        if (headViewSize == 1 && position == 0){
            type = TYPE_HEADER;
        }else if (footViewSize ==1 && position == getItemCount()-1){
            type = TYPE_FOOT;
        }
        return type;
    }
}
