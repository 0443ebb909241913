/*
 * Main menu screen built from a MenuLayout. On create it runs its setup calls and then starts
 * LockScreenService, but only when the PREF_LAUNCHED_LOCK_SCREEN_SERVICE preference is true. Each
 * resume reapplies the layout's background and refreshes its date and time. The options menu holds
 * one exit item, and selecting that item finishes the activity with a fade-out.
 */
package com.quavenor.lockscreen.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import com.quavenor.lockscreen.layout.MenuLayout;
import com.quavenor.lockscreen.other.LockScreenService;
import com.quavenor.lockscreen.util.Logger;
import com.umeng.a.a_2;

/**
 * Main activity of the lock screen
 */
public class MainActivity extends BaseActivity {
	private final String className = getClass().getSimpleName();
	private MenuLayout layout;
	
	@Override
	public void finish() {
		super.finish();
		// Called after BaseActivity.finish has set its slide-out, so this call replaces it: no
		// enter animation, and the leaving screen fades.
		overridePendingTransition(0, android.R.anim.fade_out); 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		a_2.a();
		a_2.c(this);
		com.umeng.b.b.a(this);			
		
		Logger.log(className, "onCreate", "i");
		
		layout = new MenuLayout(this);
		setContentView(layout);
		
		// The default is false, so the service stays stopped until the preference has been set to
		// true.
		if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREF_LAUNCHED_LOCK_SCREEN_SERVICE", false)) LockScreenService.startLockScreenService(this);
	}
		
	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
		
		Logger.debug(className, "onResume");

		layout.applyBackground();
		layout.updateDateTime();
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The id 1304011740 is only a marker that onMenuItemSelected compares against, so both
        // literals must change together.
        menu.add(0, 1304011740, 0, "退出");
        return true;
    } 
	
	@Override 
    public boolean onMenuItemSelected(int featureId, MenuItem item) {       
       if(item.getItemId() ==  1304011740) {
    	   finish();
       }
       return super.onMenuItemSelected(featureId, item);
    }
}
