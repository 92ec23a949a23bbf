/*
 * Shows an auto-advancing, looping image banner with a dot indicator drawn over it. setData copies
 * the strings into a list shared with MineAdapter, and its change notice passes through
 * BasePagerAdapter, which adds a copy of the last page before the first and a copy of the first
 * page after the last. When a swipe lands on either extra page, the page listener jumps without
 * animation to the real page it copies. A Timer task posts to updateHandler every 2000 ms, and the
 * handler moves one page on. Focus and attach callbacks and setIstimer start and stop that task.
 */
package teltato.neusoft.com.teltato.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import teltato.neusoft.com.teltato.R;

public class ViewPagerWithPoint extends FrameLayout {
    /**
     * Whether auto-advance may run; the focus and attach callbacks start the task only while it is
     * true.
     */
    private boolean istimer = true;
    /**
     * 循环滚动的方法 配合使用 handler timer
     */
    private Timer timer;
    /**
     * The scheduled task, or null when stopped; start cancels the old one first, so ticks never
     * double up.
     */
    private MyTimerTask mTask;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 白点容器
     *
     */
    private HorizontalPointView horizontalPointView;

    private ViewPager viewPager;

    /**
     * The same list object that MineAdapter reads, so the changes made by setData reach it without
     * passing it again.
     */
    private List<String> data;

    private MineAdapter adapter;

    /**
     * The other constructors delegate here, so init builds the children once per view.
     */
    public ViewPagerWithPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public ViewPagerWithPoint(Context context) {
        this(context, null, 0);
    }

    /**
     * 当activity获取焦点或者失去焦点的时候调用的方法！
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Losing focus always stops the task, even with istimer true; regaining focus restarts it
        // only if istimer still allows.
        if (hasWindowFocus && istimer) {
            Log.e(getClass().getName(), "页面显示");
            start();
        } else {
            Log.e(getClass().getName(), "页面消失");
            stop();
        }
    }

    /**
     * A banner attached to a window that already has focus gets no focus change, so it starts here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (hasWindowFocus() && istimer) {
            start();
        }
    }

    /**
     * Stopping the task here leaves the timer nothing that holds the view, so its thread ends with it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    /**
     * Takes effect at once, starting or stopping the task without checking window focus.
     */
    public void setIstimer(boolean istimer) {
        this.istimer = istimer;
        if (istimer) {
            start();
        } else {
            stop();
        }
    }

    public ViewPagerWithPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(){
        timer = new Timer();
        data = new ArrayList<>();
        viewPager = new ViewPager(context);
        adapter = new MineAdapter(data);
        // The pager gets the wrapper, not MineAdapter; the wrapper listens to MineAdapter and
        // repeats its change notices to the pager.
        viewPager.setAdapter(new BasePagerAdapter(adapter));
        viewPager.addOnPageChangeListener(listener);
        horizontalPointView = new HorizontalPointView(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so the dot view is drawn over the pager at the same full size.
        addView(horizontalPointView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void start(){
        stop();
        mTask = new MyTimerTask(updateHandler);
        // With zero delay the first tick fires straight away, so each start moves the banner one
        // page at once.
        timer.schedule(mTask, 0, 2000);
    }

    /**
     * Cancels only the task; the Timer itself is kept so that start can schedule on it again.
     */
    public void stop(){
        if(mTask != null){
            mTask.cancel();
            mTask = null;
        }
    }

    /**
     * datas must not be null. The dot count is set before the pages change. When there are items,
     * the pager goes to page 1, the first real page, because page 0 is the end copy of the last
     * one.
     */
    public void setData(List<String> datas) {
        horizontalPointView.refresh(datas.size());
        data.clear();
        data.addAll(datas);
        adapter.notifyDataSetChanged();
        if (datas.size() > 0) {
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * Holds the real pages only: its count is the number of strings. The strings themselves are
     * not read; each page's image is picked by its index mod 3.
     */
    private class MineAdapter extends PagerAdapter {

        List<ImageView> mine_views;

        private List<String> mine_images;

        public MineAdapter(List<String> images) {
            mine_images = images;
            mine_views = new ArrayList<>();
            initView();
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
            initView();
        }

        /**
         * 首先添加头尾指示器的ImageView
         */
        public void initView(){
            // With an empty list the old view cache is left as is; no page is asked for then,
            // because the count is 0.
            if(mine_images.size()>0){
                mine_views.clear();
                // Makes one view per index from 0 to size + 1; the wrapper asks only for real
                // indexes 0 to size - 1.
                for (int i = 0; i < mine_images.size()+2; i++) {
                    ImageView iv = new ImageView(context);
                    mine_views.add(iv);
                }
            }
        }

        @Override
        public int getCount() {
            return mine_images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // An end page and a real page share an index. While one of them still shows the view,
            // the other gets a view of its own.
            ImageView iv = mine_views.get(position);
            if (iv.getParent() != null) {
                iv = new ImageView(context);
            }
            // For example, index 4 gives 4 % 3 = 1 and shows pic_video_2.
            if (position % 3 == 0) {
                iv.setImageResource(R.drawable.pic_video_1);
            } else if (position % 3 == 1) {
                iv.setImageResource(R.drawable.pic_video_2);
            } else if (position % 3 == 2) {
                iv.setImageResource(R.drawable.pic_video_3);
            }
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            container.addView(iv, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return iv;
        }
    }

    /**
     * Wraps a real-page adapter and maps pager positions onto its indexes, adding the two end
     * copies when there is more than one page.
     */
    private class BasePagerAdapter extends PagerAdapter {

        private PagerAdapter adapter_base;

        public BasePagerAdapter(PagerAdapter t_adapter) {
            adapter_base = t_adapter;
            t_adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            if (adapter_base.getCount() == 0) {
                return 0;
            }
//            如果 只有一张图片不轮询
            else if (adapter_base.getCount() == 1) {
                return 1;
            }
//            如果有多张图片,首尾各多加一页用于循环
            else {
                // For 3 real pages the pager has 5 positions, 0 to 4.
                return adapter_base.getCount() + 2;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return adapter_base.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
//          如果只有一张图就直接显示
            if (getCount() == 1) {
                // With one page the pager's only position is 0, which is passed straight through
                // as index 0.
                return adapter_base.instantiateItem(container, position);
            }
            int index;
//          位置0对应最后一张, 最后一个位置对应第一张
            if (position == 0) {
                index = adapter_base.getCount() - 1;
            } else if (position == adapter_base.getCount() + 1) {
                index = 0;
            } else {
                index = position - 1;
            }
            return adapter_base.instantiateItem(container, index);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The inner destroyItem ignores the position and only removes the view, so the pager
            // position can be passed on unmapped.
            adapter_base.destroyItem(container, position, object);

        }

    }


    /**
     * Turns a landing on an end copy into a silent jump to the real page it copies, and keeps the
     * dot on the real index.
     */
    public ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            int sum = adapter.getCount();
            if (sum != 1) {
                // Removed during the jump because setCurrentItem selects a page again, which would
                // call back into this method; it is added back afterwards.
                viewPager.removeOnPageChangeListener(this);
                int current_index;
                int point_index;
                // With sum = 3, landing on 0 jumps to 3 with dot 2, landing on 4 jumps to 1 with
                // dot 0, and landing on 2 stays there with dot 1.
                if (position == 0) {
                    current_index = sum;
                    point_index = sum - 1;
                } else if (position == sum + 1) {
                    current_index = 1;
                    point_index = 0;
                } else {
                    current_index = position;
                    point_index = position - 1;
                }
                //设置为没有动画的标记
                viewPager.setCurrentItem(current_index, false);
                horizontalPointView.setSelect(point_index);
                viewPager.addOnPageChangeListener(this);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };


    /**
     * Runs on the Timer's thread and touches no view; it only posts a message, so the page change
     * happens on the handler's thread.
     */
    private class MyTimerTask extends TimerTask {
        private Handler handler;
        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }
        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }


    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that created the view.
     */
    Handler updateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
//            直到创建 MineAdapter 以及 pageChange Observer 之后 才设置
            if(viewPager!=null&&horizontalPointView!=null&&adapter!=null&&adapter.getCount() != 1){
                // Detached so that this programmed move does not also run the jump logic in
                // onPageSelected.
                viewPager.removeOnPageChangeListener(listener);
                int index = viewPager.getCurrentItem();
                int current_index;
                int point_index;
                // Index sum is the last real page, so the next tick goes straight to page 1
                // instead of through the end copy; with sum = 3, page 1 goes to 2 with dot 1, page
                // 2 goes to 3 with dot 2, and page 3 goes to 1 with dot 0.
                if(index == adapter.getCount())
                {
                    current_index = 1;
                    point_index = 0;
                }
                else{
                    current_index = index + 1;
                    point_index = index;
                }
                //设定当前选择的位置，  且不带动画
                viewPager.setCurrentItem(current_index, false);
                horizontalPointView.setSelect(point_index);
                viewPager.addOnPageChangeListener(listener);
            }
        }
    };
}
