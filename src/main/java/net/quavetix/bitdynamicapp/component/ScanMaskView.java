/*
 * Draws a semi-transparent black layer over the whole view and cuts a rounded rectangle out of it,
 * so whatever lies beneath shows through the hole. The hole's size, top offset and corner radius
 * are fixed in pixels by the constructor. Its horizontal position is worked out again on every
 * draw. getScanRect therefore returns null until the first onDraw, and after that it returns the
 * most recently drawn hole.
 */
package net.quavetix.bitdynamicapp.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ScanMaskView extends View {

    public final int scanWidth;
    public final int scanHeight;
    public final int scanTop;
    public final int cornerRadius;

    public RectF scanRect;
    public final Paint maskPaint;

    public RectF getScanRect() {
        return scanRect;
    }
    public ScanMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);



        scanWidth = dpToPx(context, 240);
        scanHeight = dpToPx(context, 240);
        scanTop = dpToPx(context, 220);
        cornerRadius = dpToPx(context, 14); // 圆角

        maskPaint = new Paint();
        maskPaint.setColor(Color.parseColor("#99000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setAntiAlias(true);
    }

    public static int dpToPx(Context c, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 14 dp at
        // density 2.75 is 38.5, which becomes 39.0 and then 39 px.
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // If the view is narrower than scanWidth, left becomes negative and the hole spills past
        // both edges.
        int left = (w - scanWidth) / 2;
        scanRect = new RectF(left, scanTop, left + scanWidth, scanTop + scanHeight);

        // 使用离屏缓冲达成"镂空"
        int saveCount = canvas.saveLayer(0, 0, w, h, null);

        // 1. 画遮罩
        canvas.drawRect(0, 0, w, h, maskPaint);

        // 2. 仅挖去圆角矩形
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRoundRect(scanRect, cornerRadius, cornerRadius, maskPaint);
        // The same paint fills the mask on the next draw, so the transfer mode must be reset here.
        maskPaint.setXfermode(null);

        canvas.restoreToCount(saveCount);
    }
}
