/*
 * Checks that the vertical text view takes its reading direction from the gravity attribute, and
 * that it measures with width and height swapped. create builds the view from an attribute set
 * that holds only android:gravity.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector.libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VerticalTextViewTest {

    private VerticalTextView create(String gravity) {
        return new VerticalTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.gravity, gravity).build());
    }

    @Test
    public void bottomGravityTurnsTextBottomToTopAndResetsToTop() {
        // A bottom gravity makes the text read bottom to top. The view then replaces that vertical
        // part with TOP and keeps the horizontal part.
        VerticalTextView view = create("bottom|center_horizontal");
        assertFalse(view.topToBottom);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, view.getGravity());
        // A top gravity keeps the top-to-bottom direction.
        assertTrue(create("top").topToBottom);
    }

    @Test
    public void measuresWithWidthAndHeightSwapped() {
        VerticalTextView view = create("top");
        view.setText("A long line of text");
        // The height spec is handed to the text as its width: the exact 300 comes back as height.
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(300, view.getMeasuredHeight());
        // The measured width comes from the text's height, held within the AT_MOST limit of 100.
        assertTrue(view.getMeasuredWidth() <= 100);
    }
}
