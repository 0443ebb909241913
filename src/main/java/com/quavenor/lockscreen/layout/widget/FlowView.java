/*
 * Shows one FlowTO image fetched through the app's image loader, using the item's description as
 * both cache key and URL. loadImage and reloadImage cancel a still-pending request kept in the
 * view tag and start a new one. They show a bitmap that is already available at once and store the
 * new container in the tag, and later results arrive through the matching callback. flowData must
 * be set before loading, and a handler before loadImage reaches showBitmap.
 */
package com.quavenor.lockscreen.layout.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;
import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.activity.ParticularActivity;
import com.quavenor.lockscreen.data.FlowTO;
import com.quavenor.lockscreen.util.Logger;

public class FlowView extends ImageView implements View.OnClickListener,
		View.OnLongClickListener {

	private FlowTO flowData;
	private Context context;
	private Handler handler;
	private int index;
	private int position;

	public FlowView(Context context) {
		super(context);
		this.context = context;
		setOnClickListener(this);
		setOnLongClickListener(this);
		setAdjustViewBounds(true);
	}

	public static void doNothing() {
	}

	/**
	 * Keeps the bitmap's aspect ratio at a width of flowData.getPosition(), so a 400x600 bitmap
	 * with position 200 gets height 300. New layout params are made only when none exist; existing
	 * ones are kept unchanged. The handler receives message 1 carrying the source width, the
	 * scaled height and this view.
	 */
	void showBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		ViewGroup.LayoutParams params = getLayoutParams();
		int scaledHeight = height * flowData.getPosition() / width;
		if (params == null) {
			params = new ViewGroup.LayoutParams(flowData.getPosition(), scaledHeight);
		}
		setLayoutParams(params);
		setImageBitmap(bitmap);
		handler.sendMessage(handler.obtainMessage(1, width, scaledHeight, this));
	}

	public final FlowView setHandler(Handler handler) {
		this.handler = handler;
		return this;
	}

	public final void loadImage() {
		// Without data there is no URL, so nothing is cancelled or loaded and the tag stays as it
		// was.
		if (flowData == null)
			return;

		ImageLoader imageLoader = LockScreenApp.getInstance().getImageLoader();
		ImageContainer container = (ImageContainer) getTag();
		if (container != null && container.getRequest() != null) {
			container.cancelRequest();
		}
		container = imageLoader
				.load(flowData.getDescription(), new FlowLoadCallback(
						this, imageLoader, flowData.getDescription(), flowData.getDescription()));
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null) {
			Logger.log("FlowView", "LoadImage bitmap != null", "e");
			showBitmap(bitmap);
		}
		setTag(container);
	}

	public final void setPosition(int position) {
		this.position = position;
	}

	public final void setFlowData(FlowTO flowData) {
		this.flowData = flowData;
	}


	public final void reloadImage() {
		if (flowData == null) {
			return;
		}
		ImageLoader imageLoader = LockScreenApp.getInstance().getImageLoader();
		ImageContainer container = (ImageContainer) getTag();
		if (container != null && container.getRequest() != null) {
			container.cancelRequest();
		}

		container = imageLoader
				.load(flowData.getDescription(), new FlowReloadCallback(
						this, imageLoader, flowData.getDescription(), flowData.getDescription()));
		Bitmap bitmap = container.getBitmap();
		if (bitmap != null) {
			Logger.log("FlowView", "Reload bitmap!= null", "e");
			setImageBitmap(bitmap);
		}
		setTag(container);
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final FlowTO getFlowData() {
		return this.flowData;
	}

	@Override
	public void onClick(View view) {

		Toast.makeText(context, "单击：" + this.flowData.getName() + "  "
								+ this.flowData.getId(), Toast.LENGTH_SHORT).show();
		// Opens the detail screen with the image URL passed as the "icon" extra.
		Intent intent = new Intent();
		intent.putExtra("icon", this.flowData
				.getDescription());
		intent.setClass(getContext(), ParticularActivity.class);
		getContext().startActivity(intent);
	}

	/**
	 * Returning true consumes the long press so no click follows it.
	 */
	public boolean onLongClick(View view) {
		return true;
	}
}
