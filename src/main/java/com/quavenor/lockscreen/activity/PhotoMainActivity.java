/*
 * Photo home screen with a title gallery that steps through its items and three tabs, home, wall
 * and message, each backed by its own fragment class. On create it inflates photo_activity_main,
 * gives the title gallery a scaled height and a GalleryThumbAdapter, and steps it once. It then
 * builds an inflated indicator for each tab, sets up the TabHost with a PhotoTabChangeListener,
 * and registers PhotoGalleryChangeReceiver for the gallery-change action. The show methods add a
 * fresh fragment or show the one already held, working on fragmentTransaction. That transaction
 * must be opened before they are called, and they never commit it themselves.
 */
package com.quavenor.lockscreen.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.quavenor.gaodakey.R;
import com.quavenor.lockscreen.LockScreenApp;
import com.quavenor.lockscreen.adapter.GalleryThumbAdapter;
import com.quavenor.lockscreen.fragment.CategoryFragment;
import com.quavenor.lockscreen.fragment.FiveStarFragment;
import com.quavenor.lockscreen.fragment.LatestFragment;
import com.quavenor.lockscreen.layout.HorizontalScrollGallery;
import com.quavenor.lockscreen.other.TabContentFactoryImpl;

/**
 * Photo main activity of the lock screen
 */
public class PhotoMainActivity extends FragmentActivity {
	HorizontalScrollGallery titleGallery;																		
	TabHost tabHost;																							
	TabWidget tabWidget;																						
	
	private RelativeLayout homeTab;
	private RelativeLayout wallTab;
	private RelativeLayout messageTab;
	
	int selectedTab = 0;																						

	/**
	 * While one of these is null, its show method adds a new instance instead of showing a held
	 * one.
	 */
	LatestFragment homeFragment;																				
	FiveStarFragment wallFragment;																				
	CategoryFragment messageFragment;																			
	
	/**
	 * Shared by the three show methods; it must be set before any of them runs, and committing it
	 * is left to the caller.
	 */
	FragmentTransaction fragmentTransaction;																	
	/**
	 * Created together with the activity so onCreate can register it; it is unregistered in
	 * onDestroy.
	 */
	public BroadcastReceiver receiver = new PhotoGalleryChangeReceiver(this);									
    
    /**
     * Sends the given broadcast after a delay of four seconds
     * @param context Context
     * @param action BROADCAST action
     */
    public static void sendDelayedBroadcast(Context context , String action) {
    	 AlarmManager am;
         am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

         // With no alarm service, nothing is scheduled and the call does nothing.
         if (am != null) {
             Intent i = new Intent(action);
             PendingIntent displayIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_ONE_SHOT);
             // The alarm fires at wall-clock now plus 4000 ms; RTC_WAKEUP lets it wake the device,
             // and FLAG_ONE_SHOT allows the PendingIntent to be sent only once.
             am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 4000, displayIntent);
         }
	}
    
	public final void showHomeTab() {
		// With no fragment held, a new LatestFragment is added with tag "home"; otherwise
		// the held one is shown. fragmentTransaction must be set before calling.
		if (homeFragment == null) {
			fragmentTransaction.add(R.id.realtabcontent,new LatestFragment(), "home");
		}else {
			fragmentTransaction.show(homeFragment);
		}
	}
	
	/**
	 * Same rule as showHomeTab, with a FiveStarFragment tagged "wall".
	 */
	public final void showWallTab() {
		if (wallFragment == null) {
			fragmentTransaction.add(R.id.realtabcontent,new FiveStarFragment(), "wall");
		}else {
			fragmentTransaction.show(wallFragment);
		}
	}
	
	/**
	 * Same rule as showHomeTab, with a CategoryFragment tagged "message".
	 */
	public final void showMessageTab() {
		if (messageFragment == null) {
			fragmentTransaction.add(R.id.realtabcontent,new CategoryFragment(), "message");
		}else {
			fragmentTransaction.show(messageFragment);
		}
	}
	
	/**
	 * titleGallery must already be assigned, so this can only run after onCreate has found it.
	 */
	protected final void refreshGallery() {
		Gallery gallery = titleGallery.getGallery();
		if( gallery != null && gallery.getAdapter() != null) {
	        int count = gallery.getAdapter().getCount();
	        // Wraps to item 0 when the next index would reach the count, for example item 3 of 4;
	        // otherwise a simulated right D-pad press moves one item on.
	        if(gallery.getSelectedItemPosition() + 1 >= count) {
	            gallery.setSelection(0, true);
	        }else {
		        gallery.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	        }
	        
			// Scheduled only when the gallery has an adapter, so a gallery without one never
			// schedules the broadcast.
			sendDelayedBroadcast(this, "BRAOADCAST_ACTION_CHANGE_GALLERY");
		}
	}
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {                      
        super.onCreate(savedInstanceState);         
        setContentView(R.layout.photo_activity_main);  
        
        // Height 130 passes through LockScreenApp.scalePixels before use; width fills the parent.
        RelativeLayout.LayoutParams params = 
        		new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, LockScreenApp.scalePixels(130));

        titleGallery = (HorizontalScrollGallery) findViewById(R.id.special_title);		
        titleGallery.setLayoutParams(params);
        titleGallery.setAdapter(new GalleryThumbAdapter(this));
        
        // Runs right after the adapter is set, so the first step and the first delayed broadcast
        // both happen during creation.
        refreshGallery();
        
        tabHost         = (TabHost) findViewById(R.id.mytabhost);
        tabWidget     	= (TabWidget) findViewById(android.R.id.tabs);
               
        // This local shadows the tabWidget field; the indicators are inflated against the tabs
        // widget found inside photo_content.
        TabWidget tabWidget = (TabWidget) ((LinearLayout)tabHost.findViewById(R.id.photo_content)).findViewById(android.R.id.tabs);
        
        // Inflated with attachToRoot false: the parent only supplies layout params, and the view
        // joins the widget when its tab is added.
        homeTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
        // tab_indicator must hold the icon as child 0 and the text as child 1; the casts here fail
        // if that order changes.
        TextView homeTabText = (TextView) homeTab.getChildAt(1);
        ImageView homeTabIcon = (ImageView)  homeTab.getChildAt(0);
        homeTabIcon.setBackgroundResource(R.drawable.selector_mood_home);
        homeTabText.setText(R.string.buttom_home);
        
        wallTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
        TextView wallTabText = (TextView) wallTab.getChildAt(1);
        ImageView wallTabIcon = (ImageView)  wallTab.getChildAt(0);
        wallTabIcon.setBackgroundResource(R.drawable.selector_mood_wall);
        wallTabText.setText(R.string.buttom_wall);
        
        messageTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator, tabWidget, false);
        TextView messageTabText = (TextView) messageTab.getChildAt(1);
        ImageView messageTabIcon = (ImageView)  messageTab.getChildAt(0);
        messageTabIcon.setBackgroundResource(R.drawable.selector_mood_message);
        messageTabText.setText(R.string.buttom_message);              
                       
		// setup must run before addTab on a TabHost obtained through findViewById.
		tabHost.setup();
		
		PhotoTabChangeListener tabChangeListener = new PhotoTabChangeListener(this);
		// Called before any tab exists, and again once all three tabs have been added.
		tabHost.setCurrentTab(0);
		// Attached before addTab, so adding the first tab, which makes it current, can already
		// notify the listener.
		tabHost.setOnTabChangedListener(tabChangeListener);
        
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("home");
		tabSpec.setIndicator(homeTab);
		// The tab content comes from a TabContentFactoryImpl; the fragments go into
		// R.id.realtabcontent through the show methods.
		tabSpec.setContent(new TabContentFactoryImpl(getBaseContext()));
        tabHost.addTab(tabSpec);

        tabSpec = tabHost.newTabSpec("wall");
        tabSpec.setIndicator(wallTab);
		tabSpec.setContent(new TabContentFactoryImpl(getBaseContext()));
        tabHost.addTab(tabSpec);
        
        tabSpec = tabHost.newTabSpec("message");
        tabSpec.setIndicator(messageTab);
		tabSpec.setContent(new TabContentFactoryImpl(getBaseContext()));
        tabHost.addTab(tabSpec);
        
        tabHost.setCurrentTab(0);
        
		// 注册广播接收器
		IntentFilter filter = new IntentFilter();	
		// Same action string that sendDelayedBroadcast receives, so the scheduled broadcasts reach
		// this receiver.
		filter.addAction("BRAOADCAST_ACTION_CHANGE_GALLERY");
		registerReceiver(receiver, filter); 
    }     
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}
}
