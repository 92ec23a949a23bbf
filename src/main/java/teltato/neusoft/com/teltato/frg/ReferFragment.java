/*
 * Shows a RecyclerView with a header view and a single data row. onCreateView binds the view,
 * resets data, adds one entry and then sets up the list. A scroll listener records in isrefresh
 * whether the first completely visible position is 0.
 */
package teltato.neusoft.com.teltato.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.adapter.ReferRecycleAdapter;

/**
 * 顶部商城fragment
 */
public class ReferFragment extends Fragment
{


    /**
     * 商城列表
     */
    @Bind(R.id.recycle_refer)
    RecyclerView recycleRefer;

    /**
     * 商城适配器
     */
    private ReferRecycleAdapter referRecycleAdapter;

    /**
     * 主页数据
     */
    List<String> data = new ArrayList<>();

    /**
     * 是否进行了刷新操作
     */
    private boolean isrefresh = false;
    LinearLayoutManager layoutManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frg_refer, container, false);
        ButterKnife.bind(this, view);
        // Reset before initData so a recreated view still holds one entry, not two.
        data = new ArrayList<>();
        initData();
        initRecycler();
        return view;
    }

    /**
     * 数据初始化
     */
    public void initData()
    {
        // A single pass that adds the string "0".
        for (int i = 0; i < 1; i++)
        {
            data.add(i + "");
        }
    }

    /**
     * 商城初始化
     */
    public void initRecycler()
    {
        // Vertical and not reversed.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recycleRefer.setLayoutManager(layoutManager);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_refer_listheader, null);
        referRecycleAdapter = new ReferRecycleAdapter(getContext(), data);
        // The header goes to the adapter separately from data; it is inflated without a parent.
        referRecycleAdapter.addHeadView(view);
        recycleRefer.setAdapter(referRecycleAdapter);
        recycleRefer.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                // Returns RecyclerView.NO_POSITION, which is -1, when no item is fully visible,
                // and that makes isrefresh false.
                int index = layoutManager.findFirstCompletelyVisibleItemPosition();
                isrefresh = index == 0;
                // Logs at error level on every scroll callback.
                Log.e(getClass().getName(), index + "是否可以刷新");
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding clears recycleRefer once the view is gone.
        ButterKnife.unbind(this);
    }
}
