/*
 * Wraps one UriRequest and passes it to LockScreenApp's addRequest on submit; setUri replaces the
 * held request, so only the most recent one is sent.
 */
package com.quavenor.lockscreen.data;

import android.net.Uri;

import com.quavenor.lockscreen.LockScreenApp;
import com.sybelix.net.toolkit.core.RequestListener;
import com.sybelix.net.toolkit.core.http.UriRequest;

public final class ImageRequestHolder {

	private UriRequest request;

	public ImageRequestHolder(String url, RequestListener listener) {
		request = new UriRequest(Uri.parse(url), listener);
	}

	public final void setUri(Uri uri, RequestListener listener) {
		request = new UriRequest(uri, listener);
	}

	public final void submit() {
		LockScreenApp.getInstance().addRequest(request);
	}
}
