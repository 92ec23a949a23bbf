/*
 * Draws one 8dp dot per banner page in a row centred along the bottom, and marks the current dot
 * as selected so that bg_point can draw it differently. refresh rebuilds every dot for a new
 * count, and setSelect then flags one of them.
 */
package teltato.neusoft.com.teltato.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import teltato.neusoft.com.teltato.R;

/**
 * The banner's dots, one per page along the bottom; the selected dot is drawn in its own colour.
 */
public class HorizontalPointView extends LinearLayout {

    public HorizontalPointView(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public void refresh(int count) {
        removeAllViews();
        // Converts 8dp to pixels: at density 2 this is 16 px, giving 8 px margins at the sides and
        // 16 px above and below.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View point = new View(getContext());
            point.setBackgroundResource(R.drawable.bg_point);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size, size / 2, size);
            addView(point, params);
        }
    }

    /**
     * An index outside 0 to count-1 leaves every dot unselected.
     */
    public void setSelect(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }
}
