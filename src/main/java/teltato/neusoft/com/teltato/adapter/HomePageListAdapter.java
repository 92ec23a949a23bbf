/*
 * Binds a list of string maps to rows of the adapter_listview_home layout, one row per map in list
 * order. getView inflates a row only when no recycled view is offered, keeps the row's four child
 * views in a ViewHolder set as its tag, and on every call refills them from the map at that
 * position. The list is kept by reference, so getCount and getItem always read its current
 * contents.
 */
package teltato.neusoft.com.teltato.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import teltato.neusoft.com.teltato.R;

/**
 * 首页精品视频列表: one row per map, showing "num", "title", the picture whose drawable id "pic"
 * holds as a decimal string, and "names".
 */
public class HomePageListAdapter extends BaseAdapter {

    /**
     * Each map is read through the keys num, title, pic and names.
     */
    private List<Map<String, String>> data;
    private Context context;

    public HomePageListAdapter(Context context, List<Map<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names a row only while nothing is inserted or removed
        // ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder;
        // A null convertView means there is no row to recycle; a recycled row already carries its
        // ViewHolder as tag, which saves the four findViewById lookups.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_listview_home, parent, false);
            mHolder.tv_home_item_num = (TextView) convertView.findViewById(R.id.tv_home_item_num);
            mHolder.tv_home_item_title = (TextView) convertView.findViewById(R.id.tv_home_item_title);
            mHolder.iv_home_item_pic = (ImageView) convertView.findViewById(R.id.iv_home_item_pic);
            mHolder.tv_home_item_names = (TextView) convertView.findViewById(R.id.tv_home_item_names);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        Map<String, String> map = data.get(position);
        mHolder.tv_home_item_num.setText(map.get("num"));
        mHolder.tv_home_item_title.setText(map.get("title"));
        // The drawable id is stored as a decimal string; a missing or non-numeric value makes
        // parseInt throw NumberFormatException.
        mHolder.iv_home_item_pic.setImageResource(Integer.parseInt(map.get("pic")));
        mHolder.tv_home_item_names.setText(map.get("names"));
        return convertView;
    }

    /**
     * Lives as the row's tag, so it is set on every newly inflated row before any later call reads
     * it back with getTag.
     */
    public class ViewHolder {
        private TextView tv_home_item_num;
        private TextView tv_home_item_title;
        private ImageView iv_home_item_pic;
        private TextView tv_home_item_names;
    }
}
