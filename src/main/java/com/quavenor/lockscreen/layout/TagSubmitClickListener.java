/*
 * Handles submit for ImageDetailView's tag input: a long enough name becomes a new tag row with
 * count 0, then the keyboard is hidden, the input cleared and a success toast shown.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quavenor.lockscreen.util.ToastUtil;

final class TagSubmitClickListener implements View.OnClickListener {
	final ImageDetailView owner;
	TagSubmitClickListener(ImageDetailView detailView) {
		owner = detailView;
	}
	
	@Override
	public final void onClick(View v) {
		String name = owner.tagInput.getText().toString();
		// At least two characters are required: "ab" is accepted, while one character or an empty
		// field only shows a warning toast.
		if (name.length() > 1) {
			owner.addTag(name, 0);
			InputMethodManager im = (InputMethodManager)owner.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(owner.tagInput.getWindowToken(), 0);
			owner.tagInput.setText("");
			ToastUtil.getInstance(owner.context).show("添加标签成功");
		} else {
			ToastUtil.getInstance(owner.context).show("亲,至少也要写两个字哦");
		}

	}
}
