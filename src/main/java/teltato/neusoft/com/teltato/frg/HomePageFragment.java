/*
 * Shows the home tab: a WebView that plays a fixed rotation of video pages, and a list of featured
 * videos that opens VideoDetailedActivity for the tapped row. A daemon Timer ticks once a second
 * on its own thread and, while bTimer is set, counts ticks in iloop against the current playItem's
 * intTime; all work on the WebView is posted to mHandler. Message 0 moves to the next playItem and
 * loads it, pausing the count until myWebViewClient.onPageFinished turns it back on one second
 * later; message 1 then sends a simulated tap to the page. Hiding, stopping and destroying the
 * fragment blank the page, and showing it again starts the rotation over from entry 0.
 */
package teltato.neusoft.com.teltato.frg;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.adapter.HomePageListAdapter;
import teltato.neusoft.com.teltato.ui.VideoDetailedActivity;
import teltato.neusoft.com.teltato.view.MyListView;

/**
 * 顶部首页fragment
 * 视频播放
 */
public class HomePageFragment extends Fragment
{

    /**
     * 定时器
     */
    private Timer timer;

    /**
     * 首页
     */
    private WebView webView_home;

    /**
     * Called when the host hides or shows this fragment. Showing runs initWebview again, which
     * resets the position and counters and appends the two playItems once more.
     */
    @Override
    public void onHiddenChanged(boolean hidden)
    {
        if (hidden)
        {
            // A blank page ends the current video. Counting stops, and with the client set to null,
            // onPageFinished no longer turns it back on.
            bTimer = false;
            webView_home.loadUrl("about:blank");
            webView_home.stopLoading();
            webView_home.setWebChromeClient(null);
            webView_home.setWebViewClient(null);
        } else
        {
            initWebview();
        }
    }


    /**
     * 主页数据
     */
    List<Map<String, String>> data;

    LinearLayoutManager layoutManager;

    /**
     * 精品视频列表
     */
    @Bind(R.id.listView_home)
    MyListView listViewHome;

    /**
     * 精品视频适配器
     */
    HomePageListAdapter adapter;

    /**
     * 标题
     */
    private String[] titles = new String[]{"象牙山奇石珍宝", "专家珍宝鉴定现场", "龙头山奇石珍宝"};

    /**
     * 副标题
     */
    private String[] names = new String[]{"精品翡翠展示（一）", "精品翡翠展示（二）", "精品翡翠展示（三）"};

    /**
     * 精品视频图片
     */
    private int[] homepic = new int[]{R.drawable.pic_video_3, R.drawable.pic_video_1, R.drawable.pic_video_2};

    /**
     * 是否进行了刷新操作
     */
    private boolean isrefresh = false;

    /**
     * 第一次打开
     */
    private boolean start = true;
    /***
     * 视频全屏
     */
    private View xCustomView;
    /**
     * Container from the layout; onDestroy empties it before the WebView is destroyed.
     */
    private FrameLayout video_fullView;
    /**
     * 屏幕宽度
     */
    private int secreenWidth;
    /**
     * 屏幕高度
     */
    private int secreenHeight;

    /**
     * 进度显示
     */
    private ProgressDialog waitdialog = null;
    private String s1 = "<html><head></head><body><div id='mod_player' style='width: 600px; height: 480px;'><div id='mod_tenvideo_flash_player_1470908164420' class='tenvideo_player'><embed  wmode='direct' flashvars='vid=z03175cww6o&amp;tpid=0&amp;showend=1&amp;showcfg=1&amp;searchbar=1&amp;pic=http://shp.qpic.cn/qqvideo_ori/0/z03175cww6o_496_280/0&amp;skin=http://imgcache.qq.com/minivideo_v1/vd/res/skins/TencentPlayerMiniSkin.swf&amp;shownext=0&amp;list=2&amp;auto=1' src='http://imgcache.qq.com/tencentvideo_v1/player/TPout.swf?max_age=86400&amp;v=20140714'  quality='high' autostart='true'  name='tenvideo_flash_player_1470908164420' id='tenvideo_flash_player_1470908164420' bgcolor='#000000' width='600px' height='480px' align='middle' allowscriptaccess='always' allowfullscreen='true' type='application/x-shockwave-flash' pluginspage='http://get.adobe.com/cn/flashplayer/'></div></div></body></html>";
    /**
     * Page addresses handed to VideoDetailedActivity, indexed by the tapped row's position, so the
     * array needs at least as many entries as the list has rows.
     */
    private String URLS[] = new String[]{"http://v.qq.com/iframe/player.html?vid=z03175cww6o&width=360&height=270",
            "http://v.qq.com/iframe/player.html?vid=f031792xzuq&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=p0317biuqvy&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=x0317wbhdsw&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=k0317h6c14b&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=i0317j9qeo5&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=z0317ozd112&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=m0317ft5t18&width=360&height=270&auto=1",
            "http://v.qq.com/iframe/player.html?vid=s0317d3zopz&width=360&height=270&auto=1",

    };
    private int[] times = new int[]{15000, 10000, 30000, 230000, 230000, 230000};
    private int time = 0;
    /**
     * 视频地址
     */
    private List<playItem> playitem = new ArrayList<playItem>();
    /**
     * Index into playitem of the entry now playing. It is written on the handler's thread and in
     * initplayItem and read on the timer thread, hence volatile, and it wraps to 0 past the end.
     */
    private volatile int playitemPos;

    /**
     * 标志位 起播时间
     */
    private boolean iwebviewClickeble;
    /**
     * Gate for counting: cleared whenever a new page is requested, set one second after a page
     * finishes; volatile because the timer thread reads it.
     */
    private volatile boolean bTimer;
    /**
     * Ticks counted into the current video. With intTime 255, ticks after a load raise it to 1, 2,
     * ... 254, and the tick that makes it 255 resets it to 0, which posts message 0 and switches
     * entries.
     */
    private volatile int iloop = 0;
    /**
     * Runs on the Timer's thread once a second. It changes only the counter and the tap flag
     * itself and asks mHandler for everything that touches the WebView.
     */
    private TimerTask task = new TimerTask()
    {

        @Override
        public void run()
        {
            if (bTimer)
            {
                iloop++;
                // The limit is the current entry's intTime, so each entry sets its own play time
                // in ticks.
                if (iloop >= playitem.get(playitemPos).intTime)
                {
                    iloop = 0;
                }
                // Zero only on the tick that reached the limit, since counting restarts from 1
                // after each reset.
                if (iloop == 0)
                {
                    Message message = new Message();
                    message.what = 0;
                    mHandler.sendMessage(message);
                } else if (iloop == 1)
                {
                    // The simulated tap touches the view, so it goes through mHandler as well.
                    mHandler.sendEmptyMessage(1);

                } else if (iloop == 2)
                {
                    // Two ticks into a video, one tick after the simulated tap, the flag that lets
                    // one touch through is cleared.
                    iwebviewClickeble = false;
                }

            }
        }
    };
    /**
     * Created while the fragment is constructed, so it runs on that thread's Looper; each what
     * value stands for one WebView action.
     */
    final Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    // Advances cyclically: with two entries the position goes 0, 1, 0, 1 and so
                    // on.
                    playitemPos++;
                    if (playitemPos >= playitem.size())
                    {
                        playitemPos = 0;
                    }
                    // The new page may let one touch through the case 2 listener.
                    iwebviewClickeble = true;
                    webView_home.loadUrl(playitem.get(playitemPos).url);
                    // Counting stays off while the page loads; onPageFinished turns it back on.
                    bTimer = false;
                    break;
                case 1:
                    // Tap point is 20 px right of the view's centre and vertically centred; for a
                    // 720 x 540 view that is (380, 270) in view coordinates.
                    clickView(webView_home, (webView_home.getRight() - webView_home.getLeft()) / 2 + 20,
                            (webView_home.getBottom() - webView_home.getTop()) / 2);
                    break;
                case 2:
                    // Installs a listener that consumes every touch while iwebviewClickeble is
                    // false; while it is true, one touch passes to the WebView and clears it.
                    webView_home.setOnTouchListener(new View.OnTouchListener()
                    {
                        @Override
                        public boolean onTouch(View v, MotionEvent event)
                        {

                            if (!iwebviewClickeble)
                            {
                                return true;
                            } else
                            {
                                iwebviewClickeble = false;
                            }
                            return false;

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Order matters: listViewHome must be bound before initListView, data must exist before
     * initData fills it, and webView_home must be found before initWebview configures it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.frg_homepage, container, false);
        ButterKnife.bind(this, view);
        // A new list on each view build, so the three rows are not added twice.
        data = new ArrayList<>();
        webView_home = (WebView) view.findViewById(R.id.webView_home);
        video_fullView = (FrameLayout) view.findViewById(R.id.video_fullView_home);
        initData();
        initWebview();
        initListView();
        listViewHome.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Sends the page address and subtitle chosen by the same row position, under the
                // keys strUrl and Titile.
                Intent intent = new Intent(getContext(), VideoDetailedActivity.class);
                intent.putExtra("strUrl", URLS[position]);
                intent.putExtra("Titile", names[position]);
                getContext().startActivity(intent);
            }
        });
        // Daemon timer, so it does not keep the process alive. First tick after 3 s, then every 1
        // s. A task can be scheduled only once, so a view built again keeps the running timer.
        if (timer == null)
        {
            timer = new Timer(true);
            timer.schedule(task, 3000, 1000);
        }
        return view;
    }


    /**
     * 初始化主页面的listview
     */
    private void initListView()
    {
        listViewHome.setAdapter(new HomePageListAdapter(getContext(), data));
    }

    /**
     * Builds one map per title; titles sets the count, so names and homepic need at least as many
     * entries. Row i holds num i + 1 as text and the drawable id as a decimal string, so row 0
     * gets num "1".
     */
    public void initData()
    {
        int size = titles.length;
        for (int i = 0; i < size; i++)
        {
            Map<String, String> map = new HashMap<>();
            map.put("title", titles[i]);
            map.put("pic", Integer.toString(homepic[i]));
            map.put("num", i + 1 + "");
            map.put("names", names[i]);
            data.add(map);
        }
    }

    /**
     * initplayItem must run first, since it resets playitemPos to 0 and clears the counters before
     * the first entry is loaded.
     */
    public void initWebview()
    {
        initplayItem();
        waitdialog = new ProgressDialog(getContext());
        waitdialog.setTitle("提示");
        waitdialog.setMessage("视频页面加载中...");
        waitdialog.setIndeterminate(true);
        waitdialog.setCancelable(true);
        // Drops back history left by an earlier rotation.
        webView_home.clearHistory();
        WebSettings ws = webView_home.getSettings();
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // Replaces the default user agent with a fixed string for every page this view loads.
        ws.setUserAgentString("Mozilla/5.0 (iPad; CPU OS 5_1 like Mac OS X) AppleWebKit/534.46 (KHTML, like Gecko ) Version/5.1 Mobile/9B176 Safari/7534.48.3");

        ws.setLightTouchEnabled(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);

        // JavaScript, plugins and DOM storage are turned on for the video pages; geolocation data
        // is kept under the app's files directory.
        ws.setJavaScriptEnabled(true);
        ws.setPluginState(WebSettings.PluginState.ON);

        ws.setGeolocationEnabled(true);
        String dbPath = getContext().getFilesDir().getPath();
        ws.setGeolocationDatabasePath(dbPath);

        ws.setDomStorageEnabled(true);
        ws.setSupportMultipleWindows(true);
        ws.setLoadWithOverviewMode(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        // The client is set before the load, so onPageFinished turns counting back on for this
        // page.
        webView_home.setWebViewClient(new myWebViewClient());
        webView_home.loadUrl(playitem.get(playitemPos).url);
    }

    /**
     * One rotation entry: the page address and how many one-second ticks it plays before the next
     * entry.
     */
    public class playItem
    {
        String url = "";//播放地址
        int intTime = 0;//播放时长
    }

    /**
     * 初始化轮播的视频列表
     */
    private void initplayItem()
    {
        // Entries are appended, not replaced, so each call adds these two again; after one hide
        // and show the rotation holds four entries.
        playItem b1 = new playItem();
        b1.url = "http://v.qq.com/iframe/player.html?vid=c0317qwizvx&width=360&height=270&auto=1";
        b1.intTime = 255;
        playitem.add(b1);
        playItem b11 = new playItem();
        b11.url = "http://v.qq.com/iframe/player.html?vid=u0317oke5cg&width=360&height=270&auto=1";
        b11.intTime = 375;
        playitem.add(b11);
        // Resetting here makes the first load use entry 0, with counting off until that page
        // finishes.
        playitemPos = 0;
        iloop = 0;
        iwebviewClickeble = true;
        bTimer = false;
    }

    /**
     * 在webView上模拟一次点击
     */
    public void clickView(View view, float x, float y)
    {
        // Builds a down and an up event at the same point and time, a tap of zero length, and
        // feeds them straight to webView_home's onTouchEvent, which skips any OnTouchListener.
        // Events from obtain come from a pool and are recycled after use.
        long downTime;
        long eventTime;
        downTime = SystemClock.uptimeMillis();
        eventTime = downTime;
        MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);
        downTime += 0;
        eventTime = downTime;
        MotionEvent upEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, x, y, 0);
        webView_home.onTouchEvent(downEvent);
        webView_home.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }


    public boolean inCustomView()
    {
        // True while xCustomView holds a view.
        return (xCustomView != null);
    }

    /**
     * Keeps navigation inside this WebView and turns counting back on after each load.
     */
    public class myWebViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // Loading the link here and returning true keeps it in this WebView instead of passing
            // it to another app.
            view.loadUrl(url);
            return true;
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Shows a bundled error page; its finish also turns counting on, so the rotation still
            // moves on after intTime ticks.
            view.loadUrl("file:///android_asset/error.html");
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            // Counting resumes one second after the page finishes. The wait runs on its own thread
            // so the main thread is not blocked, and an interrupted sleep still sets the flag.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        Thread.sleep(1 * 1000);
                    } catch (Exception e)
                    {
                    }
                    bTimer = true;
                }
            }).start();

        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Resumes this WebView; resumeTimers acts on every WebView in the process.
        webView_home.onResume();
        webView_home.resumeTimers();

    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Pauses this WebView; pauseTimers acts on every WebView in the process.
        webView_home.onPause();
        webView_home.pauseTimers();

    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Blanks the page so playback ends while the fragment is stopped; onResume does not reload
        // it, so the area stays blank until initWebview runs again.
        webView_home.loadUrl("about:blank");
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // No tick may reach the WebView once it is gone.
        timer.cancel();
        // The page is blanked, stopped and detached from both clients before destroy, and the
        // field is cleared last.
        video_fullView.removeAllViews();
        webView_home.loadUrl("about:blank");
        webView_home.stopLoading();
        webView_home.setWebChromeClient(null);
        webView_home.setWebViewClient(null);
        webView_home.destroy();
        webView_home = null;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding clears listViewHome; webView_home is kept until onDestroy.
        ButterKnife.unbind(this);
    }
}
