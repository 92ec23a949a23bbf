/*
 * Binds ReferFragment's recycleRefer: bind finds the view with id recycle_refer in source, fails
 * if it is absent, casts it and stores it in the field; unbind sets the field back to null.
 */
package teltato.neusoft.com.teltato.frg;

import android.view.View;

import butterknife.ButterKnife;

import teltato.neusoft.com.teltato.R;

public class ReferFragment$$ViewBinder<T extends ReferFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_refer, "field 'recycleRefer'");
        target.recycleRefer = finder.castView(view, R.id.recycle_refer, "field 'recycleRefer'");
    }

    @Override public void unbind(T target) {
        target.recycleRefer = null;
    }
}
