package net.p4p.base;

import android.content.res.Resources;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

public class Legend {
	LinearLayout legend_LinearLayout;
	TextView legend_tv;
	LinearLayout legendBody;
	Resources resources;
	boolean expandet=false;
	ScrollView parentScroolView;

	public Legend (ScrollView parentScrool){
		parentScroolView=parentScrool;
	}
	
	public void setLegend(ViewGroup container){
		// Needs Utils.curentActivity to be set before this is called.
		resources =Utils.curentActivity.getResources();
		legend_LinearLayout = (LinearLayout) Utils.curentActivity.getLayoutInflater().inflate(R.layout.activity2_legend, null);
		
		legend_tv=(TextView) legend_LinearLayout.findViewById(R.id.legendTv);
		legendBody=(LinearLayout) legend_LinearLayout.findViewById(R.id.legendBody);
		
		//Texbody
		MyTextView todayMTV=(MyTextView) legend_LinearLayout.findViewById(R.id.legend_text_today);
		todayMTV.minPxTextSize=8;
		MyTextView startMTV=(MyTextView) legend_LinearLayout.findViewById(R.id.legend_text_start);
		startMTV.minPxTextSize=8;
		MyTextView missedMTV=(MyTextView) legend_LinearLayout.findViewById(R.id.legend_text_missed);
		missedMTV.minPxTextSize=8;
		MyTextView todoMTV=(MyTextView) legend_LinearLayout.findViewById(R.id.legend_text_todo);
		todoMTV.minPxTextSize=8;
		MyTextView doneMTV=(MyTextView) legend_LinearLayout.findViewById(R.id.legend_text_done);
		doneMTV.minPxTextSize=8;
		MyTextView endMTV=(MyTextView) legend_LinearLayout.findViewById(R.id.legend_text_end);
		endMTV.minPxTextSize=8;
		
		//Set listener
		legendBody.setVisibility(View.GONE);
		setTitle();
		LegendClickListener clickListener=new LegendClickListener();
		legend_tv.setOnClickListener(clickListener);
							
		container.addView(legend_LinearLayout);
	}
	
	/**
	 * Sets the title for the legend considering if it ist expandet or collapsed 
	 */
	@SuppressWarnings("deprecation")
	private void setTitle(){
		//Symbole für Pfeil oben und unten
		Spanned arrow;
		if (expandet){
			arrow=Html.fromHtml("&#8743;");
		}else{
			arrow=Html.fromHtml("&#8744;");
		}
		//Legendentitelstring
		String temp = resources.getString(R.string.legend);
		// The same symbol is placed on both sides of the title.
		temp=arrow+" "+temp+" "+arrow;
		legend_tv.setText(temp);
	}
	
	/**
	 * Calls function which lets the ScroolView scrool down when the layout for the legend is created
	 *
	 */
	private class ScroolAnimation implements Runnable{
		/**
		 * Resolved when the runnable is built, so the scroll view must already have its content
		 * child.
		 */
		private View resizableView = parentScroolView.getChildAt(0);
		private Handler handler;
		
		public ScroolAnimation(Handler h){
			handler=h;
		}
		
		/**
		 * Waits until the height of the scrollview content stops changing, then scrolls down
		 */
		@Override
		public void run() {
			try {
				int curentSize=resizableView.getHeight();
				int lastSize= 0;
				
				// Polls every 50 ms off the UI thread until two consecutive heights match, meaning
				// the expanded body has finished laying out.
				do{
					lastSize=curentSize;
	        	    Thread.sleep(50);
					curentSize=resizableView.getHeight();
				}while(curentSize!=lastSize);
			 }catch(Exception e){
			}
			
			//Create Runnable 
			ScroolToRunable scrollRunnable = new ScroolToRunable();
			//Send Runnable calles an Handler 
			handler.post(scrollRunnable);
		}
		
		/**
		 * Let the Scrollview scrool downwords
		 *
		 */
		private class ScroolToRunable implements Runnable{
			@Override
			public void run() {
				parentScroolView.fullScroll(ScrollView.FOCUS_DOWN);
			}
		}		
	}
	
	/**
	 * Legendendclicklistener for calling the Scroler and set the Title
	 *
	 */
	private class LegendClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			
			Crashlytics.log(Log.VERBOSE, CalendarFragment.TAG, "Legend clicked: Going to expand = "
			               +!expandet);
			
			if (v==legend_tv){
				if (expandet){
					legendBody.setVisibility(View.GONE);
				}else{
					legendBody.setVisibility(View.VISIBLE);
					
					//Scroll ScroolView until Legende appears
					ScroolAnimation scrolanim= new ScroolAnimation(new Handler());
					Thread scrolanimThread=  new Thread(scrolanim);
				    scrolanimThread.start(); 

				}				
				// The flag flips after visibility changes, and setTitle must run afterwards so the
				// symbol matches the new state.
				expandet=!expandet;
				setTitle();
			}
		}			
	}
	
}
