package com.evneria.app.zipper_love;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/** Finds and drags the zipper that ZipperLockView draws. */
public class Zipper {

    /** The first drawn pixel of a bitmap, scanning rows from the top. */
    public static Point drawnPixel(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    /** Drags on view from (x, y) down by dy, in steps. */
    public static void drag(View view, float x, float y, float dy) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
