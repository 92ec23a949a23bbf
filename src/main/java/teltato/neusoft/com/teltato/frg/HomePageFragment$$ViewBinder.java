/*
 * Binds HomePageFragment's listViewHome: bind finds the view with id listView_home in source,
 * fails if it is absent, casts it and stores it in the field; unbind sets the field back to null.
 */
package teltato.neusoft.com.teltato.frg;

import android.view.View;

import butterknife.ButterKnife;

import teltato.neusoft.com.teltato.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView_home, "field 'listViewHome'");
        target.listViewHome = finder.castView(view, R.id.listView_home, "field 'listViewHome'");
    }

    @Override public void unbind(T target) {
        target.listViewHome = null;
    }
}
