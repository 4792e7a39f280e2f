/*
 * Image view that adds a setVisibility overload taking a Short flag.
 */
package com.fenrevio.mobile.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    public TouchImageView(Context context) {
        super(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null or 1 shows the image. Any other value hides it with INVISIBLE, which still reserves its
     * layout space.
     */
    public void setVisibility(Short op) {

        if (op != null && op != 1) {
            this.setVisibility(View.INVISIBLE);
        } else {
            this.setVisibility(VISIBLE);
        }
    }
}
