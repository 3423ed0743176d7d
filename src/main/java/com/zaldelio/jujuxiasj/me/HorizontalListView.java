/*
 * Shows every adapter item as a child view, placed end to end from left to right, and moves them
 * by changing the view's scroll offset instead of laying them out again. onMeasure creates all
 * children once for each adapter content and onLayout positions them; the data-set observer and
 * setAdapter empty the children so that the next measure rebuilds them. Touch events go only to
 * the gesture detector, whose drag, fling and tap callbacks use clamp to keep the offset between 0
 * and the content's overflow. A fling runs scrollStep once per animation frame until the Scroller
 * finishes.
 */
package com.zaldelio.jujuxiasj.me;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right (the subcategory strip). It scrolls sideways by touch, and a tap on
 * an item calls the OnItemClickListener with this view as the parent.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			// Dropping all children makes the next onMeasure inflate them again from the adapter.
			removeAllViewsInLayout();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Touching stops any running fling; returning true lets the detector report the
				// later scroll, fling and tap of the same gesture.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the finger's move since the last event and is positive when it
				// moves left, so adding it makes the content follow the finger.
				scrollTo(clamp(getScrollX() + (int) distanceX), 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// Velocity is negated because the content scrolls opposite to the finger;
				// clamp(Integer.MAX_VALUE) gives the farthest offset, so the fling stays between 0
				// and it.
				scroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, clamp(Integer.MAX_VALUE), 0, 0);
				// Removing a pending step first keeps a single step chain running.
				removeCallbacks(scrollStep);
				postOnAnimation(scrollStep);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Children are laid out in content coordinates from 0, so the scroll offset is
				// added to the touch x; child i is adapter position i because onMeasure adds one
				// child per position in order.
				float x = e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				// A tap past the last item matches no child.
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The old adapter loses the observer, so its later changes no longer clear this view.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Clearing the children makes onMeasure build them from the new adapter, and the scroll
		// goes back to the start.
		removeAllViewsInLayout();
		scrollTo(0, 0);
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// No item is tracked as selected.
		return null;
	}

	/**
	 * Scrolls the item to the left edge, as far as the list goes.
	 */
	@Override
	public void setSelection(int position) {
		// position indexes the children, which match adapter positions; any other value is
		// ignored.
		if (position >= 0 && position < getChildCount()) {
			scrollTo(clamp(getChildAt(position).getLeft()), 0);
		}
	}

	/**
	 * Scroll positions run from 0 to the width of the items beyond the view.
	 */
	private int clamp(int x) {
		// Example: if the last child ends at 900 and the view is 400 wide, offsets run from 0 to
		// 500, so 600 becomes 500 and -20 becomes 0; content narrower than the view gives a
		// negative limit, which the outer max turns into 0.
		int right = getChildCount() > 0 ? getChildAt(getChildCount() - 1).getRight() : 0;
		return Math.max(0, Math.min(x, right - getWidth()));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The item views are made once for each adapter content.
		if (getChildCount() == 0 && adapter != null) {
			for (int i = 0; i < adapter.getCount(); i++) {
				addViewInLayout(adapter.getView(i, null, this), -1,
						new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
			}
		}
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Measured with no limit so each child takes its natural width; the tallest child sets
			// the wanted height.
			child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			height = Math.max(height, child.getMeasuredHeight());
		}
		// Width comes from the parent's spec; height is the tallest child, fitted to the spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = 0;
		int height = bottom - top;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			// Each child is measured again at its own width and the full view height, so it fills
			// the height, and is placed right after the one before it: widths 100 and 150 give
			// spans 0 to 100 and 100 to 250.
			child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + width, height);
			x += width;
		}
		// Clamping again keeps the offset valid when the content has become narrower.
		scrollTo(clamp(getScrollX()), 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touch handling goes through the detector, so only its callbacks move or click items.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Follows a fling one frame at a time.
	 */
	private Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			// computeScrollOffset returns false once the fling ends, which stops the re-posting.
			if (scroller.computeScrollOffset()) {
				scrollTo(scroller.getCurrX(), 0);
				postOnAnimation(this);
			}
		}
	};
}
