/*
 * Draws a pill-shaped on/off switch whose white thumb slides across when clicked. toggle flips on
 * and animates thumbX to the matching end. If a listener is set, it also posts work mode 1 or 0 to
 * the shared repository and sends it to the device. onDraw paints from on, thumbX and radius,
 * which onSizeChanged derives from the view size.
 */
package net.quavetix.bitdynamicapp.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvozo.devicemanager.cmd.request.WorkModeRequest;
import com.galvozo.devicemanager.common.DeviceInfoRepository;

import device.DeviceCommandSender;

import net.quavetix.bitdynamicapp.R;

public class TSwitchView extends View {
    public static final int DEFAULT_STATE = 0;

    public boolean on = false;
    public int width;
    public int height;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();
    public ValueAnimator animator;
    public float radius = 0;
    public float thumbX = 0;
    public OnSwitchChangedListener listener;

    public TSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> toggle());
    }

    public final void toggle() {
        on = !on;

        // Animating from the current thumbX, after cancelling any running animation, lets a quick
        // second click reverse the thumb from where it is.
        float start = thumbX;
        // The thumb circle is as tall as the view, so its left edge stops at width - height: width
        // 100 and height 40 give 60, which centres the circle at 80.
        float end = on ? width - height : 0;

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }

        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            thumbX = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();

        if (listener != null) {
            // 同步工作模式并下发到设备
            int mode = on ? 1 : 0;
            DeviceInfoRepository.getInstance().updateWorkMode(mode);
            DeviceCommandSender.send(new WorkModeRequest((byte) mode));
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(on ? getContext().getColor(R.color.primary_color) : getContext().getColor(R.color.switch_bg_normal));
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);

        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX + radius, radius, radius - 4, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        setMeasuredDimension(w, h);
        radius = height / 2f;
        thumbX = on ? width - height : 0;
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        this.listener = listener;
    }

    public void setOn(boolean target) {
        if (this.on != target) {
            // Going through toggle means setOn also animates and, with a listener set, sends the
            // mode to the device.
            toggle();
        }
    }
}
