/*
 * Button subclass that adds no behaviour; its three constructors forward to Button so it can be
 * built in code or inflated from XML layouts.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class TouchButton extends Button {

    public TouchButton(Context context) {
        super(context);
    }

    public TouchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
