package com.zaldelio.jujuxiasj.view.huadongview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.zaldelio.jujuxiasj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the item in the middle, between two lines, is the chosen one; the items above and
 * below fade out. It is dragged or flung up and down, always comes to rest on an item, and then
 * reports that item's index to the listener. The items wrap around unless setNotLoop() is called.
 */
public class LoopView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private List<String> items = new ArrayList<String>();
	private int initPosition;
	private boolean loop = true;
	private float textSize;
	private OnItemSelectedListener listener;
	private Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint paintLine = new Paint();
	// Distance scrolled from initPosition, in pixels; one item is itemHeight() pixels.
	private int offset;
	private Scroller scroller;
	private GestureDetector gestureDetector;

	public LoopView(Context context) {
		super(context);
		setTextSize(16);
		paintOuter.setColor(getResources().getColor(R.color.text_gray));
		paintOuter.setTextAlign(Paint.Align.CENTER);
		paintCenter.setColor(getResources().getColor(R.color.text_dark));
		paintCenter.setTextAlign(Paint.Align.CENTER);
		paintCenter.setFakeBoldText(true);
		paintLine.setColor(getResources().getColor(R.color.line_gray));
		paintLine.setStrokeWidth(2);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				offset = clamp(offset + (int) distanceY);
				invalidate();
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				scroller.fling(0, offset, 0, (int) -velocityY, 0, 0, minOffset(), maxOffset());
				startScrolling();
				return true;
			}
		});
	}

	public void setItems(List<String> items) {
		this.items = items;
		invalidate();
	}

	public void setInitPosition(int initPosition) {
		this.initPosition = initPosition;
		offset = 0;
		invalidate();
	}

	/**
	 * In sp.
	 */
	public void setTextSize(float size) {
		textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
		paintOuter.setTextSize(textSize);
		paintCenter.setTextSize(textSize);
		requestLayout();
		invalidate();
	}

	public void setListener(OnItemSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * The first and the last item become the ends of the wheel.
	 */
	public void setNotLoop() {
		loop = false;
	}

	private int itemHeight() {
		return (int) (textSize * 1.8f);
	}

	private int minOffset() {
		return loop ? Integer.MIN_VALUE / 2 : -initPosition * itemHeight();
	}

	private int maxOffset() {
		return loop ? Integer.MAX_VALUE / 2 : (items.size() - 1 - initPosition) * itemHeight();
	}

	private int clamp(int value) {
		return Math.max(minOffset(), Math.min(maxOffset(), value));
	}

	/**
	 * Index into the items for a position counted from the first item; null when it lies off the
	 * ends of a wheel that does not loop.
	 */
	private Integer index(int n) {
		int size = items.size();
		if (loop) {
			return ((n % size) + size) % size;
		}
		return n >= 0 && n < size ? n : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float textWidth = 0;
		for (String item : items) {
			textWidth = Math.max(textWidth, paintCenter.measureText(item));
		}
		setMeasuredDimension(resolveSize((int) (textWidth + textSize * 3), widthMeasureSpec),
				resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (items.isEmpty()) {
			return;
		}
		int itemHeight = itemHeight();
		float centerY = getHeight() / 2f;
		float centerX = getWidth() / 2f;
		int first = (int) Math.floor(offset / (float) itemHeight);
		float fraction = offset / (float) itemHeight - first;
		Paint.FontMetrics fm = paintCenter.getFontMetrics();
		float baseline = -(fm.ascent + fm.descent) / 2;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int k = -half; k <= half; k++) {
			Integer i = index(initPosition + first + k);
			if (i == null) {
				continue;
			}
			float distance = k - fraction;
			float y = centerY + distance * itemHeight;
			if (Math.abs(distance) < 0.5f) {
				canvas.drawText(items.get(i), centerX, y + baseline, paintCenter);
			} else {
				paintOuter.setAlpha((int) (255 * Math.max(0, 1 - Math.abs(distance) / half)));
				canvas.drawText(items.get(i), centerX, y + baseline, paintOuter);
			}
		}
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paintLine);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paintLine);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		int action = event.getAction();
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
			settle();
		}
		return true;
	}

	/**
	 * Follows the scroller one frame at a time until it stops, then settles.
	 */
	private Runnable scrollStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				offset = scroller.getCurrY();
				invalidate();
				if (scroller.isFinished()) {
					settle();
				} else {
					postOnAnimation(this);
				}
			}
		}
	};

	private void startScrolling() {
		removeCallbacks(scrollStep);
		postOnAnimation(scrollStep);
	}

	/**
	 * Moves to the nearest item; once resting on it, reports it.
	 */
	private void settle() {
		if (items.isEmpty()) {
			return;
		}
		int itemHeight = itemHeight();
		int target = clamp(Math.round(offset / (float) itemHeight) * itemHeight);
		if (target != offset) {
			scroller.startScroll(0, offset, 0, target - offset, 200);
			startScrolling();
		} else if (listener != null) {
			listener.onItemSelected(index(initPosition + offset / itemHeight));
		}
	}
}
