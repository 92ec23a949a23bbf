/*
 * Binds NewsFragment's listViewNews: bind finds the view with id listView_news in source, fails if
 * it is absent, casts it and stores it in the field; unbind sets the field back to null.
 */
package teltato.neusoft.com.teltato.frg;

import android.view.View;

import butterknife.ButterKnife;

import teltato.neusoft.com.teltato.R;

public class NewsFragment$$ViewBinder<T extends NewsFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listView_news, "field 'listViewNews'");
        target.listViewNews = finder.castView(view, R.id.listView_news, "field 'listViewNews'");
    }

    @Override public void unbind(T target) {
        target.listViewNews = null;
    }
}
