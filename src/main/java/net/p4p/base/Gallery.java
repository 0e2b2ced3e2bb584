package net.p4p.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

/**
 * an AdapterView that represents a Gallery, similir to android internal gallery but simplified for inner use.
 *
 */
public class Gallery extends AdapterView<Adapter> {
	public static final String tag="Gallery";
	
	private Adapter contentViewsAdapter;
	private Scroller	scroller;
	private GestureDetector gDetector;
	
	/**
	 * firstItemPosition and lastItemPosition is used to indicate the adapter positions of the views to the left and right.
	 * both are internal and never used outside this class.<br>
	 * if selectedItemPosition < 0 there is no selected item
	 */
	private int firstItemPosition, lastItemPosition, selectedItemPosition;
			
	private int curentScrollposition;//  used to layout views that is set in onLayout method
	
	private int maxScroll;//is set when the last data item is reached
	private DataSetObserver viewsDataObserver;
	private PostRequestLayout layoutRequester;
	private ListenersCaller listenersCaller;
	private boolean mustStartCentering;
	
	
	
	
	public Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		// Set after init, because init and reset leave the selection alone so that setSelection
		// survives reset.
		selectedItemPosition=0;
	}
	private void init() {
		scroller = new Scroller(getContext());
		gDetector = new GestureDetector(getContext(), new MyGestureListenr());
		curentScrollposition=0;
		firstItemPosition=0;
		lastItemPosition=0;
		maxScroll=Integer.MAX_VALUE;
		layoutRequester = new PostRequestLayout();
		listenersCaller = new ListenersCaller();
		mustStartCentering = false;
	
	}
	private void reset(){
		init();
		removeAllViewsInLayout();
		requestLayout();
	}
	/**
	 * adds child to view hierarchy and measures it with unspecified specs
	 * @param child
	 * @param viewPos
	 */
	private void addAndMeasureChild(View child, int viewPos){
		addViewInLayout(child, viewPos, child.getLayoutParams(), true);
		child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}
	
	
	private void positionItemsInLayout(int scrollAmount){
		View currentView = this.getChildAt(0);
		// Children are laid out edge to edge from the first child's left moved by scrollAmount,
		// which also closes any gaps left by positionItemToLeft. Needs at least one child.
		int viewLayoutStart = currentView.getLeft()-scrollAmount;
		int viewWidth = 0;
		for(int i=0; i<getChildCount(); i++){
			currentView = this.getChildAt(i);
			viewWidth = currentView.getMeasuredWidth();
			currentView.layout(viewLayoutStart, 0, viewWidth+viewLayoutStart, this.getMeasuredHeight());
			viewLayoutStart+=viewWidth;
		}
	}
	
	
	/**
	 * positions a view passed as param to make sure it is to left of current children leaving possible gaps between elemnts(not a problem for gallery).
	 * the passed View should be measured before calling this function
	 * @param viewToPosition must be measured before calling this function
	 */
	private void positionItemToLeft(View viewToPosition){
		int viewWidth = viewToPosition.getMeasuredWidth();
		// The new view has already been added at index 0, so index 1 is the old first child. Call
		// only after addAndMeasureChild(view, 0).
		View firstCurrentChild = this.getChildAt(1);// take index 1 beacause index 0 will stay when usin removeviewswithing layout
		int viewRight = firstCurrentChild.getLeft();//view is perhaps far left from left edge and it causes left point to be far left from its right side 
		int viewStart = viewRight-viewWidth;
		viewToPosition.layout(viewStart, 0, viewStart+viewWidth, viewToPosition.getMeasuredHeight());
	}
	private void positionItemToRight(View viewToPosition){
		int viewWidth = viewToPosition.getMeasuredWidth();
		// The new view has already been appended, so the second-to-last child is the old last
		// child. Call only after addAndMeasureChild(view, -1).
		View lastChild = this.getChildAt(getChildCount()-2);
		int viewLayoutStart = lastChild.getRight();
		viewToPosition.layout(viewLayoutStart, 0, viewLayoutStart+viewWidth, viewToPosition.getMeasuredHeight());
	}
	/**
	 * sets maxScroll if all the items from last datasource position are added to the view so there are no more dataitem to add right.
	 * @param layoutWidth
	 */
	private void setMaxScroll(int layoutWidth){
		View possibleLastItem = getChildAt(getChildCount()-1);
		int ofset = getOffset( possibleLastItem, layoutWidth);
		// Example: width 400, last item 300 wide gives offset 50; right edge 700 at scroll 600
		// gives 700-400+600+50 = 950.
		maxScroll = ( possibleLastItem.getRight() - layoutWidth + curentScrollposition+ofset);
		if(maxScroll<0) maxScroll = 0; //edge case
	}
	/**
	 * offset that should be added into left if the item width is less than view container
	 * @param possibleLastItem
	 * @param layoutWidth
	 * @return
	 */
	private int getOffset(View possibleLastItem, int layoutWidth){
		// Half the free space, so a single item is centered. Example: (480-320)/2 = 80. This is
		// negative when the item is wider than the view.
		int ofset=(layoutWidth - possibleLastItem.getMeasuredWidth())/2;
		return ofset;
	}
	private void startCentering(){
		final int centerPos = getWidth()/2;
		for(int i=0; i<getChildCount(); i++){
			View centerV = getChildAt(i);
			if (centerV.getLeft() <= centerPos  && centerPos < centerV.getRight()) {
				scroller.forceFinished(true);
				int halfCenterV=centerV.getMeasuredWidth()/2;
				int leftCenterPos=centerPos-halfCenterV;
				// Example: width 480 gives center 240; a child 320 wide at left 100 should sit at
				// left 80, so it scrolls by 20.
				int centerDeviation=centerV.getLeft()-leftCenterPos;
				scroller.startScroll(curentScrollposition, 0, centerDeviation, 0);
				mustStartCentering=false;
				// Child index i maps to adapter position firstItemPosition+i. If no child covers
				// the center, nothing is scrolled and mustStartCentering keeps its value.
				selectedItemPosition = firstItemPosition+i;
				layoutRequester.post();
				break;		
			}
		}	
	}
	public boolean isScrollFinished(){
		return scroller.isFinished();
	}

	@Override
	public int getSelectedItemPosition() {
		return selectedItemPosition;
	}
	@Override
	public Adapter getAdapter() {
		return contentViewsAdapter;
	}
	@Override
	public void setAdapter(Adapter adapter) {
		if(contentViewsAdapter!=null && viewsDataObserver!=null)
			contentViewsAdapter.unregisterDataSetObserver(viewsDataObserver);
		contentViewsAdapter = adapter;
		viewsDataObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				reset();
				requestLayout();
				super.onChanged();
			}
			@Override
			public void onInvalidated() {
				invalidate();
				super.onInvalidated();
			}
		};
		if(contentViewsAdapter!=null)
			contentViewsAdapter.registerDataSetObserver(viewsDataObserver);//TODO unregister if same
	}
	@Override
	public View getSelectedView() {
		if(selectedItemPosition>=0)
			return contentViewsAdapter.getView(selectedItemPosition, null, this);
		return null;
	}

	@Override
	public void setSelection(int position) {
		selectedItemPosition = position;
		reset();
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		if(contentViewsAdapter==null || contentViewsAdapter.getCount()==0) return;
		// On a size change, everything is rebuilt from selectedItemPosition.
		if(changed) reset();
		
		if(scroller.computeScrollOffset()){// if scroller is not finished
			layoutRequester.post();//TODO check necessity
		}else {
			if(mustStartCentering) startCentering();
			else listenersCaller.post();
		}
		
		int newScroolPosition = scroller.getCurrX();
		
		// abortAnimation moves the current position to the final one, so the final X is set first
		// to keep the clamped value.
		if(newScroolPosition>maxScroll) { // in javadoc of abortAnimation it is adviced to reset finalX position,
			newScroolPosition=maxScroll;
			scroller.setFinalX(maxScroll);
			scroller.abortAnimation();
		}
		// Scroll is kept within 0..maxScroll. Fling deliberately overshoots by up to 100 and is
		// pulled back here.
		if(newScroolPosition<0){
			newScroolPosition = 0;
			scroller.setFinalX(0);
			scroller.abortAnimation();
		}

		
		int layoutWidth = getWidth();
		//-------------------layout items positions-----------------
		int scrollAmount =(newScroolPosition-curentScrollposition);
		if(this.getChildCount()>0){
			positionItemsInLayout(scrollAmount);
			curentScrollposition=newScroolPosition;
		}else{// if no items in hierarchy, position first item in current postion and continue mesurements and layout from.
			lastItemPosition = firstItemPosition=selectedItemPosition;
			View first = contentViewsAdapter.getView(firstItemPosition, null, this);//TODO add bitmmaps
			this.addAndMeasureChild(first, 0);
			int ofset = getOffset(first, layoutWidth);
			first.layout(ofset, 0, first.getMeasuredWidth()+ofset, first.getMeasuredHeight());
			// This assumes all items are as wide as the first. The scroller is jumped straight to
			// this position without animating.
			curentScrollposition = selectedItemPosition*first.getMeasuredWidth();
			scroller.setFinalX(curentScrollposition);//it doesnt work without this
			scroller.abortAnimation();
			if(maxScroll==Integer.MAX_VALUE) //if content data size is less than view 
				maxScroll = (contentViewsAdapter.getCount()*first.getMeasuredWidth()-layoutWidth+ofset*2); 
		}
		
		//---------------------------load new items-------------------------------
		if( getChildCount()>4){// at least 5 elements to prevent sometimes problems with last element on original width

			View lastItem = getChildAt(getChildCount()-2);//index -1 may be deleted in this block
			// When scrolling left with the second-to-last child past the right edge, the last
			// child is reused as the new first item.
			if(lastItem.getLeft()>layoutWidth && firstItemPosition>0 && scrollAmount<0){//we are scrooling left to show one more left
				lastItem = getChildAt(getChildCount()-1);// get the erased extreme right item for changing
				this.removeViewInLayout(lastItem);
				lastItemPosition--;
				firstItemPosition--;
				lastItem = contentViewsAdapter.getView(firstItemPosition, lastItem, this);
				this.addAndMeasureChild(lastItem, 0);
				positionItemToLeft(lastItem);
				
			}
			if(scrollAmount>0){// if we are scrooling right
				if(contentViewsAdapter.getCount()-1>lastItemPosition){
					View current = getChildAt(1);
					// Once the second child is fully off the left edge, the first child is reused
					// as the new last item.
					if(current.getRight()<0){// content item is scrolled out of left view edge
						current = getChildAt(0);// reuse item
						this.removeViewInLayout(current);
						lastItemPosition++;
						firstItemPosition++;
						current = contentViewsAdapter.getView(lastItemPosition, current, this);
						this.addAndMeasureChild(current,-1);
						positionItemToRight(current);
					}
				}else{//we set the new Max scroll to prevent scrooling further if content last item is reached
					setMaxScroll(layoutWidth);
				}
			}
		}
		
		//-------------fill the gaps at the left and right edges of the view---------------------
		View firstItem;
		int currentItemLeft;
		do{
			firstItem=getChildAt(0);
			currentItemLeft = firstItem.getLeft();
			// Prepends items until the first child reaches the left edge or adapter position 0.
			if(currentItemLeft<=0 || firstItemPosition<=0) break;
			firstItemPosition--;
			firstItem = contentViewsAdapter.getView(firstItemPosition, null, this);
			this.addAndMeasureChild(firstItem, 0);
			positionItemToLeft(firstItem);
		}while(currentItemLeft>0);
		View lastItem;
		do{
			lastItem= getChildAt(getChildCount()-1);
			currentItemLeft = lastItem.getLeft();
			// Appends items until the last child starts past the right edge. When the adapter runs
			// out, maxScroll is fixed instead.
			if(currentItemLeft<layoutWidth){
				if(contentViewsAdapter.getCount()-1<=lastItemPosition ){
					setMaxScroll(layoutWidth);

					break;// no more data items to add to the right
				}
				// Keeps lastItemPosition from falling behind firstItemPosition before the next
				// position is taken.
				if(firstItemPosition>lastItemPosition) lastItemPosition=firstItemPosition;
				lastItemPosition++;
				lastItem = contentViewsAdapter.getView(lastItemPosition, null, this);
				this.addAndMeasureChild(lastItem, -1);
				positionItemToRight(lastItem);
			
			}
		}while(currentItemLeft<layoutWidth);
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result=gDetector.onTouchEvent(event);
		int action = event.getActionMasked();
		// After a fling, mustStartCentering is already set, and centering waits in onLayout until
		// the scroller stops.
		if((action==MotionEvent.ACTION_UP|| action == MotionEvent.ACTION_CANCEL) && !mustStartCentering) startCentering();
		return result;
		
	}
	private class PostRequestLayout implements Runnable{
		boolean pending = false;
		@Override
		public void run() {
			Gallery.this.requestLayout();
			pending = false;
		}
		public void post(){
			// The pending flag ensures only one layout request is queued at a time.
			if(!pending){
				pending = true;
				Gallery.this.post(this);
			}
		}
		
	}
	private class ListenersCaller implements Runnable{
		boolean pending = false;
		int previousItemSelection = -1;
		@Override
		public void run() {
			OnItemSelectedListener listener = Gallery.this.getOnItemSelectedListener();
			if(listener!=null ){
				// Notifies only when the selection differs from the last one reported.
				if(previousItemSelection != Gallery.this.selectedItemPosition){ 
					listener.onItemSelected(Gallery.this, null, Gallery.this.selectedItemPosition, 0);
					previousItemSelection = Gallery.this.selectedItemPosition;
				}
			}
			pending = false;
			
		}
		public void post(){
			if(!pending){
				pending = true;
				Gallery.this.post(this);
			}
		}
	}
	private class MyGestureListenr extends GestureDetector.SimpleOnGestureListener{
		boolean ignoreTap = false;
		@Override
		public boolean onDown(MotionEvent e) {
			Log.d(tag, "On down recieved");
			Gallery.this.mustStartCentering = false;
			// A touch that stops a running scroller marks the coming tap as ignored. Returning
			// true lets the detector deliver the later events.
			ignoreTap = !Gallery.this.scroller.isFinished();
			Gallery.this.scroller.forceFinished(true);
			return true;
		}
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Gallery.this.mustStartCentering = true;

			// Velocity is negated because the scroll position grows as the content moves left.
			Gallery.this.scroller.fling(Gallery.this.curentScrollposition, 0, -(int)velocityX, 0, -100, maxScroll+100, 0, 0);
			Gallery.this.requestLayout();
			Log.d(tag, "On fling recieved");
			return super.onFling(e1, e2, velocityX, velocityY);
		}						
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			// distanceX is positive when the finger moves left. The position is set directly by
			// setting the final X and aborting.
			int newScroll =Gallery.this.curentScrollposition+(int)distanceX;
			if(newScroll<0) newScroll =0;
			if(newScroll>maxScroll) newScroll = maxScroll;
			Gallery.this.scroller.setFinalX(newScroll);
			Gallery.this.scroller.abortAnimation();
			Gallery.this.requestLayout();
			return super.onScroll(e1, e2, distanceX, distanceY);
		}		
		
		
		
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			if(!ignoreTap){// a tap that only stopped the scroller does not scroll to the tapped item
				int x = (int)e.getX();
				int centerPos = Gallery.this.getWidth()/2;
				int itemCenter = 0;
				for(int i = 0; i<Gallery.this.getChildCount(); i++){
					View centerV = Gallery.this.getChildAt(i);
					if (centerV.getLeft() < x  && x < centerV.getRight()){
						itemCenter = (centerV.getLeft()+centerV.getRight())/2;
						break;
					}
				}
				Gallery.this.mustStartCentering=true;
				Gallery.this.scroller.startScroll(Gallery.this.curentScrollposition, 0, itemCenter-centerPos, 0);
				Gallery.this.requestLayout();
			}
			return super.onSingleTapUp(e);
		}

	}
}
