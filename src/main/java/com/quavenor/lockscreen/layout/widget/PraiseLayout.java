/*
 * Builds one row of a label, an icon 32 scaled pixels square and a count. Each view sits right of
 * the previous one and is bottom-aligned with it. The icon's listener reads and increments the
 * count text, so countView and context are package-visible for it, and setCount should store
 * digits. setLabel and setCount only change text.
 */
package com.quavenor.lockscreen.layout.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.layout.LSRelativeLayout;

public final class PraiseLayout extends LSRelativeLayout {

    TextView labelView;
    TextView countView;
    Context context;

    public PraiseLayout(Context context) {
        super(context);
        this.context = context;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        this.labelView = new TextView(this.context);
        // Fixed ids let the RIGHT_OF and ALIGN_BOTTOM rules below refer to this view, so they must
        // be set before those rules read getId().
        this.labelView.setId(1304221351);
        this.labelView.setLayoutParams(params);
        addView(this.labelView);
        params = new RelativeLayout.LayoutParams(
                LockScreenApp.scalePixels(32),
                LockScreenApp.scalePixels(32));
        // Leaves 10 scaled pixels between the label and the icon.
        params.leftMargin = LockScreenApp.scalePixels(10);
        params.addRule(RelativeLayout.RIGHT_OF,
                this.labelView.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM,
                this.labelView.getId());
        ImageView praiseView = new ImageView(this.context);
        praiseView.setLayoutParams(params);
        praiseView.setImageResource(R.drawable.icon_good);
        praiseView.setId(1304221352);
        // Being focusable in touch mode means a first tap on an unfocused icon may only take focus
        // instead of firing the click.
        praiseView.setFocusable(true);
        praiseView.setFocusableInTouchMode(true);
        praiseView.setOnClickListener(new PraiseClickListener(this));
        addView(praiseView);
        // Each child needs its own params object because the rules are stored in it.
        params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF,
                praiseView.getId());
        params.addRule(RelativeLayout.ALIGN_BOTTOM,
                praiseView.getId());
        this.countView = new TextView(this.context);
        this.countView.setLayoutParams(params);
        addView(this.countView);
    }

    public final void setCount(String count) {
        this.countView.setText(count);
    }

    public final void setLabel(String label) {
        this.labelView.setText(label);
    }
}
