/*
 * A vertical gain slider for one EQ band, from -12 to 12 dB, drawn as a two-colour track with a
 * thumb. Touches map the finger's y to db through updateDbFromY, which also refreshes the band's
 * label. On release, the rounded gain is stored in the activity's customGains, saved as hex in
 * preferences and applied. onDraw positions the thumb from db, using the same 8 dp padding as the
 * touch mapping.
 */
package net.quavetix.bitdynamicapp.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvozo.utils.ParserUtils;

import compat.DrawableLoader;

import eq.EqGainListener;

import net.quavetix.bitdynamicapp.MyApplication;
import net.quavetix.bitdynamicapp.R;
import net.quavetix.bitdynamicapp.view.EffectActivity;

public class VerticalEqSlider extends View {
    /**
     * Current gain in dB; setDb and updateDbFromY both keep it within -12 to 12.
     */
    public float db = 0f;
    /**
     * Down and move touches are ignored until setEnable(true) is called.
     */
    public boolean enabled = false;
    public Drawable thumb;
    public Paint backgroundPaint;
    public Paint progressPaint;
    public VerticalEqSlider(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        thumb = DrawableLoader.getDrawable(getContext(), R.mipmap.icon_effect_thumb);
        int progressColor = getContext().getColor(R.color.primary_color);
        int backgroundColor =  getContext().getColor(R.color.primary_background);
        // 前景圆角
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        // 背景圆角
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Truncates toward zero: 15 dp at density 2.625 is 39.375, so 39 px.
     */
    public final int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (enabled) {
                    // 禁止父布局拦截触摸事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                    updateDbFromY(event.getY());
                }
                // Returning false while disabled tells the view system that this view does not
                // want the rest of the gesture.
                return enabled;
            case MotionEvent.ACTION_MOVE:
                if (enabled) {
                    // 更新滑块位置逻辑
                    MotionEvent transformedEvent = MotionEvent.obtain(event);
                    // The copy is moved into parent coordinates so it can be compared with
                    // getLeft, getTop, getRight and getBottom, and the original event is left
                    // untouched.
                    transformedEvent.offsetLocation(getLeft(), getTop());
                    boolean bool = transformedEvent.getX() >= getLeft() && transformedEvent.getX() <= getRight() &&
                            transformedEvent.getY() >= getTop() && transformedEvent.getY() <= getBottom();
                    if (!bool) {
                        // 如果触摸点超出视图范围，计算最近的边界位置
                        float newY = transformedEvent.getY();
                        if (newY < getTop()) {
                            newY = getTop();
                        } else if (newY > getBottom()) {
                            newY = getBottom();
                        }
                        transformedEvent.setLocation(transformedEvent.getX(), newY);
                    }

                    // Subtracting getTop turns the clamped y back into this view's coordinates for
                    // updateDbFromY.
                    updateDbFromY(transformedEvent.getY() - getTop());
                    transformedEvent.recycle();
                }
                return enabled;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 恢复父布局的触摸事件拦截
                getParent().requestDisallowInterceptTouchEvent(false);

                // 保存当前频段增益
                if (listener != null) {
                    // listener must be an EqGainListener whose activity is an EffectActivity, or
                    // these casts throw ClassCastException. Rounding and then casting to byte
                    // stores 3.6 dB as 4.
                    float currentDb = this.db;
                    EqGainListener gainListener = (EqGainListener) listener;
                    ((EffectActivity) gainListener.activity).customGains[gainListener.bandIndex] = (byte) Math.round(currentDb);
                    String hex = ParserUtils.bytesToHex(((EffectActivity) gainListener.activity).customGains, false);
                    ParserUtils.toByteArray(hex);
                    MyApplication.preferences.edit().putString("pref_custom_effect_gains", hex).apply();
                    ((EffectActivity) gainListener.activity).applyCustomGains();
                }
                // UP and CANCEL are consumed even when the slider is disabled.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public OnDbChangeListener listener;

    /**
     * Maps a y in this view's coordinates to db. With height 200 px and 8 px padding the usable
     * height is 184: y 100 gives progressY 92 and db 0, any y at or above 8 gives 12, and any y at
     * or below 192 gives -12.
     */
    public final void updateDbFromY(float y) {
        int height = getHeight();
        int padding = dpToPx(8);
        // 计算有效区域
        int effectiveHeight = height - 2 * padding;

        // 限制Y坐标在有效范围内
        float touchY = Math.max(padding, Math.min(height - padding, y));

        // 计算dB值（映射到-12到12范围）
        float progressY = (height - padding) - touchY;
        db = (progressY / effectiveHeight) * 24f + -12f;

        // 更新显示
        if (null != listener) {
            ((TextView) ((EqGainListener) listener).label).setText(String.valueOf(Math.round(db)));
        }
        // 重绘
        invalidate();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // 获取视图尺寸
        int width = getWidth();
        int height = getHeight();

        int padding = (int) dpToPx(8);
        // 滑轨宽度
        int trackWidth = (int) dpToPx(4);
        int rounded = (int) dpToPx(8);

        float range = 24f;
        // Inverse of the mapping in updateDbFromY: db 0 gives ratio 0.5 and, at height 200 with 8
        // px padding, progressBottomY 100, where the thumb is centred.
        float progressRatio = (db - -12f) / range;
        float progressHeight = (height - 2 * padding) * progressRatio;
        float topY = height - padding;
        float progressBottomY = topY - progressHeight;
        // The background colour fills the track above the thumb and the progress colour below it;
        // width / 2 - trackWidth / 2 uses integer division.
        canvas.drawRoundRect(new RectF(width / 2 - trackWidth / 2, padding, width / 2 + trackWidth / 2, progressBottomY), trackWidth / 2, trackWidth / 2, backgroundPaint);
        canvas.drawRoundRect(new RectF(width / 2 - trackWidth / 2, progressBottomY, width / 2 + trackWidth / 2, height - padding), trackWidth / 2, trackWidth / 2, progressPaint);

        int thumbWidth = (int) dpToPx(20);
        int thumbHeight = (int) dpToPx(15);
        int x = width / 2;
        int y = (int) progressBottomY;
        // The thumb is centred on the track at the progress boundary, so at either extreme it
        // reaches into the padding.
        thumb.setBounds(x - thumbWidth / 2, y - thumbHeight / 2, x + thumbWidth / 2, y + thumbHeight / 2);
        thumb.draw(canvas);
    }
    // 静态颜色值
    private static final int PROGRESS_COLOR = Color.parseColor("#4CAF50"); // 绿色

    public void setDb(float db) {
        // Clamps before storing, so 15 becomes 12; unlike updateDbFromY, it does not update the
        // label.
        this.db = Math.max(-12f, Math.min(12f, db));
        invalidate();
    }

    public float getDb() {
        return db;
    }


    public void setOnDbChangeListener(OnDbChangeListener listener) {
        this.listener = listener;
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
        invalidate();
    }

    public void setBandLabel(String label) {
        invalidate();
    }
}
