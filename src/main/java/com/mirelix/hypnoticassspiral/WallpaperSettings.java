package com.mirelix.hypnoticassspiral;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen behind the menu key. It edits the default SharedPreferences, which
 * BBWActivity reads in setPreferences.
 */
public class WallpaperSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.wallpaper_settings);
	}
}
