/*
 * A vertical index bar of A to Z and #. onDraw splits the height into 27 equal cells, one per
 * letter. onTouchEvent maps the touch y to a cell, reporting each new letter while pressed and a
 * cancel when the gesture ends.
 */
package com.renvavan.ylmom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.renvavan.ylmom.utils.UIUtils;

/**
 * 字母索引条：按下或滑到某个字母时回调onLetterUpdate，抬起时onLetterCancel
 */
public class QuickIndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the last reported letter, or -1 when no gesture is active; it lets the bar report
     * only changes.
     */
    private int touchIndex = -1;
    private OnLetterUpdateListener onLetterUpdateListener;

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);

        void onLetterCancel();
    }

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextSize(UIUtils.dp2px(11));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener onLetterUpdateListener) {
        this.onLetterUpdateListener = onLetterUpdateListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline is the cell center plus a third of the text size, which roughly centers
            // the glyph: in a 540px bar a cell is 20px, so the first letter sits near 10px.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * i + cellHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For y 270 in a 540px bar this gives 13.5, truncated to 13, which is N. Touches beyond
        // the bar can give indexes outside 0..26, which are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != touchIndex && index >= 0 && index < LETTERS.length) {
                    touchIndex = index;
                    if (onLetterUpdateListener != null) {
                        onLetterUpdateListener.onLetterUpdate(LETTERS[index]);
                    }
                }
                break;
            default:
                // Any other action, such as up or cancel, resets the index so that pressing the
                // same letter again is reported.
                touchIndex = -1;
                if (onLetterUpdateListener != null) {
                    onLetterUpdateListener.onLetterCancel();
                }
                break;
        }
        // Returning true claims the gesture, so move and up events keep arriving after the down.
        return true;
    }
}
