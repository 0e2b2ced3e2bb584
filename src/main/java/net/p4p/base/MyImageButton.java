/*
 * Image view that shows its picture inset by a border when idle and over a yellow rounded
 * rectangle when pressed. setImageResource only records the id; setCustomImage must run afterwards
 * to render both bitmaps. It traces a corner of the picture's opaque outline to choose the
 * rectangle's corner radii, then installs both bitmaps as a pressed/default StateListDrawable.
 */
package net.p4p.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.ImageView;

public class MyImageButton extends ImageView {
	int imageResource=0;
	int border=0;
	int borderColor=0;
	/**
	 * Alpha threshold (0 to 255) at or above which a pixel counts as part of the picture.
	 */
	int alpha=126;

	public MyImageButton(Context context) {
		super(context);
	}
	
	public MyImageButton(Context context,AttributeSet attrs){
		super(context, attrs);
	}
	public MyImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void setImageResource(int resId) {
		// Only stores the id. Nothing is drawn until setCustomImage() builds the drawable.
		imageResource=resId;
	}
	
	static final int right=0;
	static final int left=2;
	static final int down=1;
	static final int up=3;
	public void setCustomImage(){
		Resources res= getResources();
		border=Utils.dpToPixels(2);
		borderColor=res.getColor(R.color.yellow);
		
		Drawable drw=res.getDrawable(imageResource);
		// The idle bitmap holds the drawable inset by the border on every side.
		Bitmap bmpS= Bitmap.createBitmap(drw.getIntrinsicWidth()+(border*2), drw.getIntrinsicHeight()+(border*2), Bitmap.Config.ARGB_8888);
		Canvas canvas=new Canvas(bmpS);
		int width = bmpS.getWidth();
        int height = bmpS.getHeight();
        drw.setBounds(border, border, width-border, height-border);
		drw.draw(canvas);
		// The scan starts one row above the drawable's top edge in the centre column and moves
		// down to the first pixel meeting the alpha threshold.
		int i=border-2;
		int color;
		
		Point cp = new Point();
		color=bmpS.getPixel(width/2,++i);
		while(Color.alpha(color)<alpha)
			color=bmpS.getPixel(width/2,++i);
		cp.x=width/2;cp.y=i;
		Point end=null;
		Point start=null;
	
		// Steps right while the next pixel passes, otherwise steps down. It stops after 100 down
		// steps in a row, or below the last row.
		do{
			if (cp.x+1<width && checkAlpha(cp.x+1, cp.y, bmpS)){
				i=0;
				cp.x++;
				if(end!=null)
					end.set(cp.x, cp.y);
			}else {
				i++;
				cp.y++;
				if(start==null)
					start=new Point(cp);
				if(end==null)
					end=new Point(cp);
			}
		} while(i<100 && cp.y<height);
		
		// Radii are the traced corner's size plus border plus 10; e.g. start (50,10), end (70,30)
		// and border 4 give 34 by 34.
		int x=end.x-start.x+border+10;
		int y=end.y-start.y+border+10;
		
		
		Rect rect = new Rect(0, 0, width, height);
		RectF rectF = new RectF(rect);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(borderColor);
		
		Bitmap bmpP=Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bmpP);
		
		// The pressed bitmap reuses the canvas: the rounded rectangle fills the full size, then
		// the drawable goes on top.
		canvas.drawRoundRect(rectF, x, y, paint);
		drw.draw(canvas);
		
		
		BitmapDrawable bmpDrwPresed=new BitmapDrawable(res, bmpP);
		BitmapDrawable bmpDrwSimple=new BitmapDrawable(res, bmpS);
		
		StateListDrawable mainDrw=new StateListDrawable();
		mainDrw.addState(new int[]{android.R.attr.state_pressed},bmpDrwPresed);
		// The wildcard must be added last, because StateListDrawable uses the first state that
		// matches.
		mainDrw.addState(StateSet.WILD_CARD, bmpDrwSimple);
		
		setImageDrawable(mainDrw);
	}

	private boolean checkAlpha(int x, int y, Bitmap bmp){
		int color=bmp.getPixel(x, y);
		return Color.alpha(color)>=alpha;
	}
	

	
}
