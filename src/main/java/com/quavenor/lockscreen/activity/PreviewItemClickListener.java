/*
 * Acts only when the tapped item is the gallery's selected one. It then stores
 * WallpaperConfig.backgroundIds at that position as the chosen resource id, shows a toast and
 * closes the preview.
 */
package com.quavenor.lockscreen.activity;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quavenor.lockscreen.other.WallpaperConfig;
import com.quavenor.lockscreen.util.ToastUtil;

final class PreviewItemClickListener implements AdapterView.OnItemClickListener {

	final PreviewActivity activity;

	PreviewItemClickListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// Recomputes the position from the tapped view instead of using the position argument.
		int tappedPosition = parent.getPositionForView(view);

		int selectedPosition = activity.layout.getSelectedPosition();

		if (tappedPosition == selectedPosition) {

			// Position 30 only shows a coming-soon toast and saves nothing; any other position
			// indexes backgroundIds, so it must lie within that array.
			if (selectedPosition == 30) {
				ToastUtil.getInstance(activity).show("海量动漫图片即将发布,敬请期待",
						Toast.LENGTH_LONG);
			} else {
				PreferenceManager
						.getDefaultSharedPreferences(activity)
						.edit()
						.putInt("PREF_USER_SELECTED_RESOURCE_ID",
								WallpaperConfig.backgroundIds[selectedPosition])
						.commit();

				ToastUtil.getInstance(activity).show("成功设为锁屏背景", Toast.LENGTH_LONG);

				activity.finish();
			}

		}
	}

}
