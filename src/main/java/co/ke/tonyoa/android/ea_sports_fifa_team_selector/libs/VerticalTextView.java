/*
 * Text view that draws its text turned a quarter turn, reading top to bottom, or bottom to top
 * when its gravity is bottom. The constructor picks the direction from gravity, onMeasure swaps
 * width and height, and onDraw rotates the canvas before drawing the layout.
 */
package co.ke.tonyoa.android.ea_sports_fifa_team_selector.libs;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class VerticalTextView extends AppCompatTextView {
	final public boolean topToBottom;

	public VerticalTextView(Context context, AttributeSet attrs){
	    super(context, attrs);
	
	    int gravity = getGravity();
	    if(Gravity.isVertical(gravity) && (gravity&Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM){
	        // Bottom gravity becomes top while the horizontal part is kept, and the text will read
	        // upward.
	        setGravity((gravity&Gravity.HORIZONTAL_GRAVITY_MASK)|Gravity.TOP);
	        topToBottom = false;
	    }else{
	        topToBottom = true;
	    }
	}
	
	@Override
    public void onDraw(Canvas canvas) {
	    TextPaint textPaint = getPaint();
	    textPaint.setColor(getCurrentTextColor());
	    textPaint.drawableState = getDrawableState();
	
	    canvas.save();
	
	    if(topToBottom){
	        // Moving the origin to the right edge and rotating 90 degrees clockwise makes the text
	        // run downward.
	        canvas.translate(getWidth(), 0);
	        canvas.rotate(90);
	    } else {
	        // Moving the origin to the bottom edge and rotating -90 degrees makes the text run
	        // upward.
	        canvas.translate(0, getHeight());
	        canvas.rotate(-90);
	    }
	
	    canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
	    getLayout().draw(canvas);
	    // Restoring undoes the translations and rotation, so later drawing on the canvas is not
	    // rotated.
	    canvas.restore();
    }
	
	// Measures with swapped dimensions because the text is drawn rotated.
	@Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // The height spec is passed as the width constraint, so the unrotated text is laid out to
	    // fit the view's height.
	    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
	    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
