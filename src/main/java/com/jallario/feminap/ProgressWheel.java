package com.jallario.feminap;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round progress view for the exercise screen: a grey track, an arc covering the progress in
 * degrees (0 to 360, starting at the top, clockwise) and the progress as a percentage in the
 * centre. While spinning is true, WheelHandler advances angle by increment every delayMillis.
 */
public class ProgressWheel extends View {

	/** Whether WheelHandler keeps advancing angle and rescheduling itself. */
	boolean spinning = false;

	/** Current progress in degrees; the arc covers this much of the circle. */
	int angle = 0;

	/** Degrees added to angle on each spin step. */
	int increment = 2;

	/** Delay between spin steps, in milliseconds. */
	long delayMillis = 16;

	/** Redraws the wheel and drives the spin steps. */
	final Handler handler;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private final float strokeWidth;
	private final int defaultSize;

	/**
	 * Constructor used when inflating from a layout; no custom attributes are read.
	 */
	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeWidth = dp(12);
		defaultSize = Math.round(dp(200));

		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setColor(0xFFDDDDDD);

		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setColor(0xFFE91E63);

		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28,
				getResources().getDisplayMetrics()));

		handler = new WheelHandler(this);
	}

	/**
	 * Sets the progress in degrees (360 is a full circle), stops spinning and redraws.
	 * @param degrees - new progress, kept as given; drawing clamps it to 0..360
	 */
	public void setProgress(int degrees) {
		spinning = false;
		angle = degrees;
		invalidate();
	}

	/**
	 * Takes the full width offered and a square height, capped at 200dp when the height is
	 * wrap_content, so the wheel does not push the views below it off screen.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(defaultSize, widthMeasureSpec);
		int height = resolveSize(Math.min(width, defaultSize), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	/**
	 * Draws the track, the progress arc and the percentage, centred in the padded area.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = getPaddingLeft();
		float top = getPaddingTop();
		float width = getWidth() - getPaddingLeft() - getPaddingRight();
		float height = getHeight() - getPaddingTop() - getPaddingBottom();
		float diameter = Math.min(width, height) - strokeWidth;
		if (diameter <= 0) {
			return;
		}
		float cx = left + width / 2f;
		float cy = top + height / 2f;
		float radius = diameter / 2f;
		bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

		int sweep = Math.max(0, Math.min(360, angle));
		canvas.drawArc(bounds, 0, 360, false, trackPaint);
		canvas.drawArc(bounds, -90, sweep, false, arcPaint);

		String text = Math.round(sweep * 100f / 360f) + "%";
		// Shifts the baseline so the text is centred vertically, not sitting on the centre line.
		float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
		canvas.drawText(text, cx, baseline, textPaint);
	}

	/**
	 * Drops pending spin steps so the handler does not keep the detached view alive.
	 */
	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacksAndMessages(null);
		super.onDetachedFromWindow();
	}

	private float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}
}
