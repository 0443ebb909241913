/*
 * Gives subclasses one shared transition: a new screen slides in from the right over a still
 * screen, and on finish it slides back out to the right.
 */
package com.quavenor.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;

import com.quavenor.gaodakey.R;

public class BaseActivity extends Activity {
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override 
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        this.overridePendingTransition(R.anim.activity_right_in, R.anim.static_animation);
    }
	
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish() so this exit animation replaces the default one for this
		// close.
		this.overridePendingTransition(R.anim.static_animation, R.anim.activity_right_out);
	}
}
