/*
 * Builds a scrollable image detail page as one RelativeLayout chain: the image, a row of like,
 * download and share labels, a horizontal thumbnail gallery, a vertical list of tag rows, and a
 * tag input with a submit button. Each block is placed BELOW the previous block's id, so an id
 * must be set before the next block's rule reads it. loadImage fetches the picture through the
 * app's ImageLoader, and showBitmap resizes the image view to fit it. addTag appends tag rows,
 * both for the placeholders built here and for TagSubmitClickListener.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.layout.widget.PraiseLayout;
import com.quavenor.lockscreen.util.LengthLimitWatcher;
import com.quavenor.lockscreen.util.Logger;
import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;

public final class ImageDetailView extends ScrollView{
	final String tag = getClass().getSimpleName();
	Context context;

	RelativeLayout root;
	ImageView image;
	RelativeLayout.LayoutParams imageParams;
	private TextView likeText;
	private TextView downloadText;
	private TextView shareText;
	private HorizontalScrollGallery gallery;
	EditText tagInput;
	Button submitButton;
	LinearLayout tagContainer;
	/**
	 * This one LayoutParams object is shared by every tag row that addTag creates, so changing it
	 * changes all rows.
	 */
	LinearLayout.LayoutParams tagLayoutParams = 
			new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	public ImageDetailView(Context context) {
		super(context);
		this.context = context;
		root = new RelativeLayout(this.context);
		//image
		imageParams = 
				new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LockScreenApp.scalePixels(480));
		imageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		image = new ImageView(this.context);
		image.setId(1304221056);
		image.setLayoutParams(imageParams);
		root.addView(image);
		//like, download, share
		RelativeLayout.LayoutParams actionRowParams = 
				new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		actionRowParams.addRule(RelativeLayout.BELOW, image.getId());
		LinearLayout actionRow = new LinearLayout(this.context);
		actionRow.setLayoutParams(actionRowParams);
		actionRow.setId(1304221057);
		LinearLayout.LayoutParams actionParams = 
				new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Each label gets weight 1, so the three labels split the row's width equally.
		actionParams.weight = 1;
		likeText = new TextView(this.context);
		likeText.setText("喜欢");
		likeText.setGravity(Gravity.CENTER_HORIZONTAL);
		likeText.setLayoutParams(actionParams);
		downloadText = new TextView(this.context);
		downloadText.setText("下载");
		downloadText.setGravity(Gravity.CENTER_HORIZONTAL);
		downloadText.setLayoutParams(actionParams);
		shareText = new TextView(this.context);
		shareText.setText("分享");
		shareText.setGravity(Gravity.CENTER_HORIZONTAL);
		shareText.setLayoutParams(actionParams);
		shareText.setOnClickListener(new ShareClickListener(this));
		
		actionRow.addView(likeText);
		actionRow.addView(downloadText);
		actionRow.addView(shareText);
		root.addView(actionRow);
		//gallery (scroll horizontal)
		RelativeLayout.LayoutParams galleryParams = 
				new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LockScreenApp.scalePixels(130));
		galleryParams.addRule(RelativeLayout.BELOW, actionRow.getId());
		gallery = new HorizontalScrollGallery(this.context);
		gallery.hideIndicator();
		gallery.setLayoutParams(galleryParams);
		gallery.setId(1304221060);
		root.addView(gallery);

		// initTags must run after the gallery exists, because its container rule reads
		// gallery.getId(). It must also run before the tag input, whose rule reads
		// tagContainer.getId().
		initTags();
		
		RelativeLayout.LayoutParams tagInputParams = 
				new RelativeLayout.LayoutParams(LockScreenApp.scalePixels(360), LayoutParams.WRAP_CONTENT);
		tagInputParams.addRule(RelativeLayout.BELOW, tagContainer.getId());
		tagInput = new EditText(context);
		tagInput.setHint("为这张图片填加标签~");
		tagInput.setId(1304221059);
		tagInput.setLayoutParams(tagInputParams);
		// The length watcher is given 15 and the field. The input filter drops a typed space or
		// newline (see NoSpaceInputFilter).
		tagInput.addTextChangedListener(new LengthLimitWatcher(15, tagInput));
		tagInput.setFilters(new InputFilter[]{
				new NoSpaceInputFilter(this)});
		RelativeLayout.LayoutParams submitParams = 
				new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Submit sits right of the input, which is scalePixels(360) wide, and shares its bottom
		// edge.
		submitParams.addRule(RelativeLayout.ALIGN_BOTTOM, tagInput.getId());
		submitParams.addRule(RelativeLayout.RIGHT_OF, tagInput.getId());
		submitButton = new Button(context);
		submitButton.setText("提交");
		submitButton.setLayoutParams(submitParams);
		submitButton.setOnClickListener(new TagSubmitClickListener(this));
		
		root.addView(tagInput);
		root.addView(submitButton);
		
		addView(root);
		setBackgroundResource(R.drawable.particular_bg2);
	}
	
	
	/**
	 * Computes the height-to-width ratio p; the float cast keeps it fractional, since integer
	 * division would make 400/800 zero. For a landscape bitmap (w > h) the image keeps full width
	 * and gets height p times scalePixels(480), stretched with FIT_XY. For example, 800 x 400
	 * gives p = 0.5, so half the default height. Portrait and square bitmaps reuse the current
	 * imageParams and scale type.
	 */
	void showBitmap(Bitmap bitmap){
		int h = bitmap.getHeight();
		int w = bitmap.getWidth();
		float p = h/(float)w;  
		Logger.debug(tag, String.format("h = %s, w = %s, p = %s", h, w, p));
		if (w > h){
			imageParams = 
					new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, (int)(p*LockScreenApp.scalePixels(480)));
			image.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		image.setLayoutParams(imageParams);
		image.setImageBitmap(bitmap);
	}
	
	/**
	 * Creates the vertical tag container below the gallery, then fills it with 49 placeholder rows
	 * labelled temp_text with counts 1 through 49. The container is created before the loop
	 * because addTag adds into it.
	 */
	private void initTags(){
		RelativeLayout.LayoutParams tagContainerParams = 
				new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		tagContainerParams.addRule(RelativeLayout.BELOW, gallery.getId());
		tagContainer = new LinearLayout(this.context);
		tagContainer.setLayoutParams(tagContainerParams);
		tagContainer.setId(1304221058);
		tagContainer.setOrientation(LinearLayout.VERTICAL);
		for (int i = 1; i < 50; i++){
			addTag("temp_text", i);
		}
		root.addView(tagContainer);
	}

	public final Gallery getGallery() {
		return gallery.getGallery();
	}
	public final void setGalleryOnTouchListener(View.OnTouchListener listener) {
		gallery.getGallery().setOnTouchListener(listener);
	}
	public final void setGalleryAdapter(BaseAdapter adapter) {
		gallery.setAdapter(adapter);
	}
	/**
	 * Both paths end in showBitmap. If the container returned by load already holds a bitmap, it
	 * is shown at once. BitmapLoadCallback.onLoaded shows any bitmap delivered later. The url is
	 * passed as both key and url.
	 */
	public final void loadImage(String url) {
		ImageLoader imageLoader = LockScreenApp.getInstance().getImageLoader();
		ImageContainer container = 
				imageLoader.load(url, new BitmapLoadCallback(this, imageLoader, url, url));
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null) {
			showBitmap(bitmap);
		}
	}
	/**
	 * Appends one tag row showing name and the count as text. It needs initTags to have created
	 * tagContainer first.
	 */
	public final void addTag(String name, int count) {
		PraiseLayout p = new PraiseLayout(context);
		p.setLayoutParams(tagLayoutParams);
		p.setLabel(name);
		p.setCount(String.valueOf(count));
		tagContainer.addView(p);
	}
}
