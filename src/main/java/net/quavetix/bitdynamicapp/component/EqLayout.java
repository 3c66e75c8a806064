/*
 * A LinearLayout that, while a slider is registered through setActiveSlider, takes move events
 * away from its children and forwards every touch it then handles to that slider; with no slider
 * set it behaves as a plain LinearLayout.
 */
package net.quavetix.bitdynamicapp.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class EqLayout extends LinearLayout {

    public VerticalEqSlider activeSlider;

    public EqLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        if (activeSlider != null && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true; // 拦截正在移动的事件
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (activeSlider != null) {
            // The event is passed on unchanged, still in this layout's coordinates.
            activeSlider.dispatchTouchEvent(event); // 手动分发事件
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setActiveSlider(VerticalEqSlider slider) {
        activeSlider = slider;
    }
}
