/*
 * Bottom button bar for choosing a lock-screen background. It starts with only the centred pick
 * button showing; showPickedState hides that button and shows reselect at the bottom right and
 * set-as-lock at the bottom left. The owner supplies the click handling: one listener serves both
 * pick and reselect, and a second serves the set button.
 */
package com.quavenor.lockscreen.layout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.quavenor.lockscreen.LockScreenApp;

public final class BackgroundChooserLayout extends LSRelativeLayout {

	private Button pickButton;
	private Button reselectButton;
	private Button setAsLockButton;
	private Context context;

	public BackgroundChooserLayout(Context context) {
		super(context);
		this.context = context;

		LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// All three buttons sit 35 scaled pixels above the bottom edge.
		btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		btnParams.bottomMargin = LockScreenApp.scalePixels(35);
		pickButton = new Button(context);
		pickButton.setText("从相册选取锁屏背景");
		pickButton.setLayoutParams(btnParams);
		this.addView(pickButton);

		// 重新选择图片
		LayoutParams btnParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btnParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		btnParams2.bottomMargin = LockScreenApp.scalePixels(35);
		btnParams2.rightMargin = LockScreenApp.scalePixels(45);
		reselectButton = new Button(context);
		reselectButton.setText("重新选取图片");
		// Hidden until showPickedState is called.
		reselectButton.setVisibility(View.GONE);
		reselectButton.setLayoutParams(btnParams2);
		this.addView(reselectButton);

		// 设置为锁屏背景
		LayoutParams btnParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With no horizontal rule, this button sits at the left edge, pushed in by its leftMargin
		// of 45 scaled pixels.
		btnParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		btnParams3.bottomMargin = LockScreenApp.scalePixels(35);
		btnParams3.leftMargin = LockScreenApp.scalePixels(45);
		setAsLockButton = new Button(context);
		setAsLockButton.setText("设为锁屏背景");
		setAsLockButton.setVisibility(View.GONE);
		setAsLockButton.setLayoutParams(btnParams3);
		this.addView(setAsLockButton);
	}

	/**
	 * One-way switch: this class has no method that brings back the initial single-button state.
	 */
	public final void showPickedState() {
		pickButton.setVisibility(View.GONE);
		setAsLockButton.setVisibility(View.VISIBLE);
		reselectButton.setVisibility(View.VISIBLE);
	}

	/**
	 * The same listener is attached to both pick and reselect, so it can only tell them apart by
	 * the View it receives.
	 */
	public final void setPickClickListener(OnClickListener listener) {
		pickButton.setOnClickListener(listener);
		reselectButton.setOnClickListener(listener);
	}

	public final void setSetClickListener(OnClickListener listener) {
		setAsLockButton.setOnClickListener(listener);
	}

}
