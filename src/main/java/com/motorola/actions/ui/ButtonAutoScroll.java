/*
 * Material button that scrolls itself into view the first time it draws while visible; the
 * autoScrolled flag keeps later draws from moving the scroll position again.
 */
package com.motorola.actions.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.device.ActivityNavigator;

import com.google.android.material.button.MaterialButton;

public class ButtonAutoScroll extends MaterialButton {

    public boolean autoScrolled;

    public ButtonAutoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.autoScrolled = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // A draw while the button is hidden does not use up the one-time scroll; only the first
        // visible draw does.
        if (getVisibility() == 0 && !this.autoScrolled) {
            ActivityNavigator.scrollIntoView(this);
            this.autoScrolled = true;
        }
        super.onDraw(canvas);
    }
}
