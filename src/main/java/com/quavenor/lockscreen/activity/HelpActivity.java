/*
 * Shows the about screen: one AboutLayout built in code becomes the whole content view, with the
 * slide transition it inherits from BaseActivity.
 */
package com.quavenor.lockscreen.activity;

import android.os.Bundle;

import com.quavenor.lockscreen.layout.AboutLayout;
import com.umeng.a.a_2;

/**
 * 关于界面
 */
public class HelpActivity extends BaseActivity {
	
	private AboutLayout layout;
	
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        layout = new AboutLayout(this);
        setContentView(layout);
    } 
}
