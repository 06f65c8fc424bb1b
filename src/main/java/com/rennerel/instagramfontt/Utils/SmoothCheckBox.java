/*
 * Keeps its state in mChecked. setChecked ignores a value that is already set; otherwise it
 * redraws and notifies the listener. A click toggles through setChecked. onDraw sizes everything
 * from the radius of the largest centred circle: an outlined grey ring when unchecked, a filled
 * circle with a white tick when checked.
 */
package com.rennerel.instagramfontt.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

// A round check box that a click toggles
public class SmoothCheckBox extends View implements Checkable {
    private boolean mChecked;
    private OnCheckedChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Being clickable makes a tap reach performClick.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any click listener already sees the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does not call the listener.
        if (mChecked == checked) return;
        mChecked = checked;
        invalidate();
        if (mListener != null) mListener.onCheckedChanged(this, mChecked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For a 60x40 view: r = 20 and the centre is (30, 20). The stroke is about 3.3, and the
        // circle is drawn at radius about 16.7 so the stroke stays inside the view.
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        mPaint.setStyle(mChecked ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setStrokeWidth(r / 6);
        mPaint.setColor(mChecked ? Color.parseColor("#d52d88") : Color.GRAY);
        canvas.drawCircle(cx, cy, r - r / 6, mPaint);
        if (mChecked) {
            mPaint.setColor(Color.WHITE);
            // The tick runs from left of centre down to just below it, then up to the upper right,
            // all scaled by r.
            canvas.drawLine(cx - r / 2, cy, cx - r / 8, cy + r / 3, mPaint);
            canvas.drawLine(cx - r / 8, cy + r / 3, cx + r / 2, cy - r / 3, mPaint);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
