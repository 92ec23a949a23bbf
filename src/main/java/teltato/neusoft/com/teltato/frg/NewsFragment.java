/*
 * Shows the list for one of four news categories, chosen by the "num" argument. onCreateView reads
 * the category, binds the ListView, and then initData fills data with one map per label from that
 * category's array. initListView then hands data and the category to NewsAdapter. Each category
 * stores its label under a different key.
 */
package teltato.neusoft.com.teltato.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.adapter.NewsAdapter;

/**
 * 顶部消息fragment
 */
public class NewsFragment extends Fragment
{
    /**
     * 消息列表
     */
    @Bind(R.id.listView_news)
    ListView listViewNews;

    /**
     * 消息数据
     */
    List<Map<String, String>> data;

    /**
     * 消息适配器
     */
    NewsAdapter adapter;

    LinearLayoutManager layoutManager;

    /**
     * 分类
     */
    int category = 0;
    /**
     * Labels for categories 0 to 3 in order, with 6, 5, 5 and 3 entries.
     */
    private String[] shows = new String[]{"推荐", "翡翠玉", "和田玉", "台山玉", "广绿玉", "其他玉种"};
    private String[] jades = new String[]{"推荐", "名家访谈", "玉器百科", "琢玉说玉", "珍品荟萃"};
    private String[] storys = new String[]{"推荐", "玉石故事", "玉石在线", "玉石典故", "影视精髓"};
    private String[] appraises = new String[]{"推荐", "玉石品鉴", "碧玉天地"};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        // getArguments must not be null; a missing "num" key gives 0 from Bundle.getInt, which
        // selects the first category.
        category = getArguments().getInt("num");
        ButterKnife.bind(this, view);
        // A new list on each view build, so rows are not doubled when the view is recreated.
        data = new ArrayList<>();
        initData();
        initListView();
        return view;
    }

    /**
     * 数据初始化
     */
    public void initData()
    {
        // Category 0 uses key shows, 1 jades, 2 storys and 3 appraises; category 3, for example,
        // adds three maps. Any other value leaves data empty.
        switch (category)
        {
            case 0:
                int size = shows.length;
                for (int i = 0; i < size; i++)
                {
                    Map<String, String> map = new HashMap<>();
                    map.put("shows", shows[i]);
                    data.add(map);
                }
                break;
            case 1:
                size = jades.length;
                for (int i = 0; i < size; i++)
                {
                    Map<String, String> map = new HashMap<>();
                    map.put("jades", jades[i]);
                    data.add(map);
                }
                break;
            case 2:
                size = storys.length;
                for (int i = 0; i < size; i++)
                {
                    Map<String, String> map = new HashMap<>();
                    map.put("storys", storys[i]);
                    data.add(map);
                }
                break;
            case 3:
                size = appraises.length;
                for (int i = 0; i < size; i++)
                {
                    Map<String, String> map = new HashMap<>();
                    map.put("appraises", appraises[i]);
                    data.add(map);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化ListView
     */
    private void initListView()
    {
        // The category goes along with the data because the key in each row map depends on it.
        listViewNews.setAdapter(new NewsAdapter(getContext(), data, category));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding clears listViewNews once the view is gone.
        ButterKnife.unbind(this);
    }
}
