/*
 * Shows one image in detail above a four-item gallery that steps through its items. On create it
 * loads the image named by the launching intent's "icon" extra, sets a GalleryAdapter and a touch
 * listener, and registers a ParticularChangeReceiver for the gallery-change action. refreshGallery
 * moves the gallery one item right, wrapping back to the first item at the end. It then schedules
 * that same action again four seconds later through PhotoMainActivity.sendDelayedBroadcast.
 */
package com.quavenor.lockscreen.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Gallery;

import com.quavenor.lockscreen.adapter.GalleryAdapter;
import com.quavenor.lockscreen.layout.ImageDetailView;
import com.quavenor.lockscreen.util.Logger;

public class ParticularActivity extends BaseActivity {
	private ImageDetailView layout;
	/**
	 * Created together with the activity so it already exists when onCreate registers it; it is
	 * removed in onDestroy.
	 */
	public  BroadcastReceiver receiver = new ParticularChangeReceiver(this);
	
	protected final void refreshGallery() {
		Logger.debug("PhotoMainActivity" , "setGalleryChange");
		
		Gallery gallery = layout.getGallery();
		if( gallery != null && gallery.getAdapter() != null) {
	        int count = gallery.getAdapter().getCount();
	        // With 4 items and item 3 selected, 3 + 1 >= 4, so selection wraps to 0; otherwise a
	        // simulated right D-pad press moves it one item with the gallery's own animation.
	        if(gallery.getSelectedItemPosition() + 1 >= count) {
	            gallery.setSelection(0, true);
	        }else {
		        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	        }
	        
			PhotoMainActivity.sendDelayedBroadcast(this, "BRAOADCAST_ACTION_CHANGE_GALLERY");
		}
	}
	
	@Override  
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);  
        
        layout = new ImageDetailView(this);
        layout.setGalleryAdapter(new GalleryAdapter(this));
        
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        
        // The launching intent must carry extras holding an "icon" string; loadImage receives
        // whatever value is found there.
        layout.loadImage(bundle.getString("icon"));
        
        layout.setGalleryOnTouchListener(new ParticularTouchListener(this));
        
        setContentView(layout);
        
		// 注册广播接收器
		IntentFilter filter = new IntentFilter();	
		filter.addAction("BRAOADCAST_ACTION_CHANGE_GALLERY");
		registerReceiver(receiver, filter); 
    }  
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
