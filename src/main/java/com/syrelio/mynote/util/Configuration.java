/*
 * Reads and stores integer settings in a private shared-preferences file named configuration.
 */
package com.syrelio.mynote.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Configuration {
	private SharedPreferences preferences;

	public Configuration(Context context) {
		preferences = context.getSharedPreferences("configuration", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void saveInt(String key, int value) {
		// The commit call writes synchronously, so the value is stored before saveInt returns.
		preferences.edit().putInt(key, value).commit();
	}
}
