/*
 * Switches the visible fragment when the tab changes. It looks up the three tagged fragments,
 * hides each one that exists in a new transaction, calls the activity's show method for the chosen
 * tab, and commits. The transaction is stored on the activity, so the show methods can reach it
 * before this commit. selectedTab records the last tab as 1, 2 or 3.
 */
package com.quavenor.lockscreen.activity;

import android.support.v4.app.FragmentManager;
import android.widget.TabHost;

import com.quavenor.lockscreen.fragment.CategoryFragment;
import com.quavenor.lockscreen.fragment.FiveStarFragment;
import com.quavenor.lockscreen.fragment.LatestFragment;

final class PhotoTabChangeListener implements TabHost.OnTabChangeListener {

	final PhotoMainActivity activity;

	PhotoTabChangeListener(PhotoMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabChanged(String tabId) {
		FragmentManager fragmentManager = activity.getSupportFragmentManager();
		// Lookups repeat on every change; a tag with no fragment gives null, and the hide steps
		// below skip it.
		activity.homeFragment = (LatestFragment) fragmentManager
				.findFragmentByTag("home");
		activity.wallFragment = (FiveStarFragment) fragmentManager
				.findFragmentByTag("wall");
		activity.messageFragment = (CategoryFragment) fragmentManager
				.findFragmentByTag("message");
		activity.fragmentTransaction = fragmentManager.beginTransaction();
		if (activity.homeFragment != null)
			activity.fragmentTransaction.hide(activity.homeFragment);
		if (activity.wallFragment != null)
			activity.fragmentTransaction.hide(activity.wallFragment);
		if (activity.messageFragment != null)
			activity.fragmentTransaction
					.hide(activity.messageFragment);

		// Ids are compared ignoring case, so "Home" also picks the home tab.
		if (tabId.equalsIgnoreCase("home")) {
			activity.showHomeTab();
			activity.selectedTab = 1;

		} else if (tabId.equalsIgnoreCase("wall")) {
			activity.showWallTab();
			activity.selectedTab = 2;

		} else if (tabId.equalsIgnoreCase("message")) {
			activity.showMessageTab();
			activity.selectedTab = 3;

		} else {
			// An unrecognised id shows the last selected tab again; any selectedTab value other
			// than 1 to 3 falls back to home.
			switch (activity.selectedTab) {
			case 1:
				activity.showHomeTab();
				break;
			case 2:
				activity.showWallTab();
				break;
			case 3:
				activity.showMessageTab();
				break;
			default:
				activity.showHomeTab();
				break;
			}
		}
		activity.fragmentTransaction.commit();
	}

}
