/*
 * Hosts six tab fragments in one container and switches among them from a radio group at the top.
 * A checked change maps the checked button's position among the group's children to a tab index.
 * showTab then hides the fragment that was showing and either adds the chosen one the first time
 * or shows it again later, so each fragment is created once and keeps its state. Checking the home
 * button in onCreate fires the listener, so home is the first fragment shown.
 */
package teltato.neusoft.com.teltato.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import teltato.neusoft.com.teltato.R;
import teltato.neusoft.com.teltato.frg.HomePageFragment;
import teltato.neusoft.com.teltato.frg.NewsFragment;
import teltato.neusoft.com.teltato.frg.ReferFragment;

/**
 * 主页面：顶部标签切换首页、四个分类和商城
 */
public class MainActivity extends FragmentActivity
{
    /**
     * One fragment per tab, in the order of the tabs: home, the news categories 0 to 3, the mall.
     */
    private Fragment[] fragments = new Fragment[6];

    /**
     * 当前显示的fragment
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RadioGroup tabs = (RadioGroup) findViewById(R.id.rg_main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // indexOfChild gives the button's position among the group's direct children, so
                // the buttons must sit there in the order of fragments: 0 home, 1 to 4 news, 5
                // mall. Any other child view placed before them would shift the index.
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // Called after the listener is set, so this check runs through showTab and home shows at
        // start.
        tabs.check(R.id.rb_main_home);
    }

    /**
     * Adds the tab's fragment the first time it is chosen and shows it after that, hiding the one
     * that was showing.
     */
    private void showTab(int index)
    {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null)
        {
            transaction.hide(current);
        }
        // Null marks a tab not yet created; only then is the fragment added, and after that it is
        // only shown or hidden.
        if (fragments[index] == null)
        {
            fragments[index] = createFragment(index);
            transaction.add(R.id.layout_main_content, fragments[index]);
        } else
        {
            transaction.show(fragments[index]);
        }
        current = fragments[index];
        // commit runs later on the main thread, which is why the tests idle the looper after each
        // tap.
        transaction.commit();
    }

    /**
     * Index 0 gives home and the last index the mall; each index between them gives a news
     * fragment whose "num" argument is the index minus 1. For example, index 3 gives num 2, the
     * third news category.
     */
    private Fragment createFragment(int index)
    {
        if (index == 0)
        {
            return new HomePageFragment();
        }
        if (index == fragments.length - 1)
        {
            return new ReferFragment();
        }
        NewsFragment fragment = new NewsFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("num", index - 1);
        fragment.setArguments(arguments);
        return fragment;
    }
}
