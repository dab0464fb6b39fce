/*
 * Consumes every touch by returning true, so the view it is set on cannot be scrolled or tapped by
 * hand.
 */
package app.pool.ui;

import android.view.MotionEvent;
import android.view.View;

public class TouchBlocker implements View.OnTouchListener {
    public TouchBlocker(PlayFragment fragment) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
