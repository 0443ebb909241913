/*
 * Shows a background chooser whose backdrop matches the stored background choice, and wires its
 * pick and confirm buttons to listener objects. On create it reads the chosen resource id from the
 * default shared preferences. A special id selects the user picture kept in
 * WallpaperConfig.diyPicFile, and the first built-in background is used if that file does not
 * exist. When a result comes back with RESULT_OK, the same file is read again as the backdrop and
 * the layout switches to its picked state.
 */
package com.quavenor.lockscreen.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.quavenor.lockscreen.layout.BackgroundChooserLayout;
import com.quavenor.lockscreen.other.WallpaperConfig;
import com.quavenor.lockscreen.util.BitmapUtil;
import com.umeng.a.a_2;

/**
 * 个性定制Activity
 */
public class DiyPictureActivity extends BaseActivity {
	private final String className = getClass().getSimpleName();
	private BackgroundChooserLayout layout;
		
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
        
        layout = new BackgroundChooserLayout(this);
        
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to the first built-in background when no choice has been saved yet.
        int settingBgId = settings.getInt("PREF_USER_SELECTED_RESOURCE_ID", WallpaperConfig.backgroundIds[0]);
        
        // 9999 表示用户自定义的图片
        if(settingBgId == 9999) { 
        	if(WallpaperConfig.diyPicFile.exists()) layout.setBackgroundDrawable(BitmapUtil.loadDrawable(getResources(), WallpaperConfig.diyPicFile.getAbsolutePath()));
        	else layout.setBackgroundResource(WallpaperConfig.backgroundIds[0]);
        }else {
        	layout.setBackgroundResource(settingBgId);
		}
        
        setContentView(layout);
        
        layout.setPickClickListener(new DiyPickClickListener(this));
        layout.setSetClickListener(new DiyConfirmListener(this));
    }  
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        // Any request code is accepted; only the result code is checked, and the picture is read
        // again from the file, not from data.
        if(resultCode==RESULT_OK) {
        	layout.setBackgroundDrawable(BitmapUtil.loadDrawable(getResources(), WallpaperConfig.diyPicFile.getAbsolutePath()));
        	layout.showPickedState();
        }
    }
}
