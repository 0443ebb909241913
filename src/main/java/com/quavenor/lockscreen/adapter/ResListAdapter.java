/*
 * List adapter that shows remote thumbnails and asks for further pages as the user scrolls. It is
 * also the RequestListener for its ImageRequestHolder: onSuccess appends a returned page and
 * refreshes the list, and onFailure invalidates it. getView cancels any load still held by a
 * recycled view and then starts an asynchronous image load keyed by the item's description. When a
 * row at a nonzero multiple of 9 is reached for the first time, getView sets a new page URL on the
 * data source and submits it, so setDataSource must be called before that happens.
 */
package com.quavenor.lockscreen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.data.ImageRequestHolder;
import com.quavenor.lockscreen.data.ResourceInfo;
import com.quavenor.lockscreen.util.Logger;
import com.sybelix.net.toolkit.core.RequestListener;
import com.sybelix.net.toolkit.image.ImageContainer;
import com.sybelix.net.toolkit.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据适配器
 */
public final class ResListAdapter extends BaseAdapter implements RequestListener {
	/**
	 * Grows only by appending pages in onSuccess, so positions of items already shown stay stable.
	 */
	private List items = new ArrayList();
	/**
	 * Highest position that has triggered a page request; only positions beyond it fire a new one,
	 * so scrolling back never repeats a request.
	 */
	private int lastRequestedPosition = 0;
	private Context context;
	private ImageRequestHolder dataSource;
	
	public ResListAdapter(Context context) {
		this.context = context;
	}
	
	public void onFailure() {
		notifyDataSetInvalidated();
	}

	public void setDataSource(ImageRequestHolder dataSource) {
		this.dataSource = dataSource;
	}

	/**
	 * 客户端主动向服务器请求成功后,把返回的结果添加到适配器中
	 */
	public void onSuccess(Object obj) {
		// The result must be a List of ResourceInfo, because getView casts each element to that
		// type.
		List resources = (List)obj;
		Logger.log("ResListAdapter", "onSuccess", "i");
		// A null result leaves both the items and the display as they were.
		if (resources != null) {
			items.addAll(resources);
			notifyDataSetChanged();																			// notify that the source changed, and the list will refresh
		}
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		if (items != null && position < getCount()) {
			return items.get(position);
		}else {
			return null;
		}
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = null;
		
		if(convertView != null){
			// The cast relies on every recycled view having come from this method, which only
			// creates ImageViews.
			imageView = (ImageView) convertView;
		}else {
			imageView = new ImageView(context);
		}
		
		imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, LockScreenApp.scalePixels(100)));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		ResourceInfo resourceInfo = (ResourceInfo) items.get(position);
		
		// 异步下载图片
		ImageLoader imageLoader = LockScreenApp.getInstance().getImageLoader();
		// The tag holds the container from this view's earlier row, set below. Its request is cancelled
		// before the view gets a new request.
		ImageContainer imageContainer = (ImageContainer) imageView.getTag();
		if (imageContainer != null && imageContainer.getRequest() != null) {	
			imageContainer.cancelRequest();
		}
		
		// The description serves as both the cache key and the URL of the thumbnail.
		ThumbnailCallback imageCallback = new ThumbnailCallback(this, imageLoader,resourceInfo.getDescription(), resourceInfo.getDescription(), imageView);
		imageContainer = imageLoader.load(resourceInfo.getDescription(), imageCallback);										
		
		// If the returned container already holds a bitmap it is shown now; otherwise
		// ThumbnailCallback.onLoaded sets it once loading ends.
		Bitmap bitmap = imageContainer.getBitmap();
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
		
		// Stored so the next reuse of this view can cancel this request.
		imageView.setTag(imageContainer);

		// 每到第9项的倍数时请求下一页
		if (position != 0 && (position % 9 == 0) && position > lastRequestedPosition) {
			Logger.debug("ResListAdapter", "getView position = " + position);
			lastRequestedPosition = position;
			
			// The page number is position / 9 + 1: position 9 asks for pn=2 and position 18 for
			// pn=3, each with ps=10.
			String url = String.format("http://api.lockscreen.example/dir/latest?pn=%s&ps=10" , lastRequestedPosition / 9 + 1);	
			
			// The adapter passes itself as the listener, so the page arrives through onSuccess or
			// onFailure.
			dataSource.setUri(Uri.parse(url), this);
			dataSource.submit();
		}
		
		return imageView;
	}
}
