/*
 * Draws a row of small square position markers. setSquares appends the given number of rounded
 * white squares (15 dp with 5 dp side margins) and hides the row when there are fewer than two.
 * setPosition turns one square blue and resets the previously marked one to white. setSquares must
 * run before setPosition.
 */
package net.p4p.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SquaresLayout extends LinearLayout {

	public SquaresLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	int squaresNumber = 0;

	public void setSquares(int nr)
	{
		// New squares are appended to any children already present.
		squaresNumber = nr;

		int dimension = Utils.dpToPixels(15);
		int squareMargins = Utils.dpToPixels(5);

		for (int i = 0; i < (squaresNumber); i++) {

			LinearLayout ll = new LinearLayout(getContext());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimension, dimension);
			lp.leftMargin = squareMargins;
			lp.rightMargin = squareMargins;
			ll.setLayoutParams(lp);
			ll.setBackgroundResource(R.drawable.roundedged_square_white);
			this.addView(ll);
		}
		if (nr < 2) {
			setVisibility(INVISIBLE);
		}
	}

	int lastPosition = -1;

	public void setPosition(int position)
	{
		LinearLayout ll = (LinearLayout) getChildAt(position);
		ll.setBackgroundResource(R.drawable.roundedged_square_blue);

		// lastPosition starts at -1, so the first call has no previous square to reset.
		if (lastPosition != -1 && lastPosition != position) {
			LinearLayout llLst = (LinearLayout) getChildAt(lastPosition);
			llLst.setBackgroundResource(R.drawable.roundedged_square_white);
		}

		lastPosition = position;

	}
}
