/*
 * Builds a background picker: a full-width cover-flow gallery pinned to the parent's bottom edge,
 * with a centered DIY button also pinned to the bottom and raised by a scaled 20-pixel margin. The
 * constructor sets neither an adapter nor any listener. Callers supply the gallery's adapter and
 * item-click listener and the button's click listener through the setters. They read the gallery's
 * current choice with getSelectedPosition.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.layout.widget.CoverFlowGallery;

public final class BackgroundPickerView extends LSRelativeLayout {
    private Context context;
    private CoverFlowGallery gallery;
    private RelativeLayout.LayoutParams galleryParams;
    private Button diyButton;
	public BackgroundPickerView(Context context) {
        super(context);
        this.context = context;
        galleryParams = 
        		new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        galleryParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        gallery = new CoverFlowGallery(this.context);
        gallery.setId(1303270933);
        // A negative spacing makes neighbouring gallery items overlap by whatever scalePixels
        // returns for -70, instead of leaving gaps between them.
        gallery.setSpacing(LockScreenApp.scalePixels(-70));
        gallery.setLayoutParams(galleryParams);
        gallery.resetMaxAngle();
        addView(gallery);
        RelativeLayout.LayoutParams diyButtonParams = 
        		new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        diyButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        diyButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        diyButtonParams.bottomMargin = LockScreenApp.scalePixels(20);
        diyButton = new Button(this.context);
        diyButton.setId(1303270934);
        diyButton.setPadding(10, 10, 10, 10);
        diyButton.setText("  DIY锁屏背景  ");
        diyButton.setLayoutParams(diyButtonParams);
        // The button is added after the gallery, so the RelativeLayout draws it on top where the
        // two overlap at the bottom edge.
        addView(diyButton);
    }
	
	public final int getSelectedPosition(){
		return gallery.getSelectedItemPosition();
	}
	public final void setDiyClickListener(View.OnClickListener listener) {
		diyButton.setOnClickListener(listener);
	}
	public final void setGalleryItemClickListener(
			AdapterView.OnItemClickListener listener) {
		gallery.setOnItemClickListener(listener);
	}
	public final void setGalleryAdapter(BaseAdapter adapter) {
		gallery.setAdapter(adapter);
	}
}
