/*
 * Reads a stored JSON location record once, at construction, and answers the country from it,
 * returning the text "null" whenever no usable country exists.
 */
package com.lorrator.clean.model;

import android.content.Context;

import com.lorrator.clean.apps.AdStatusUtils;

import org.json.JSONObject;

public class LocationInfo {
	private JSONObject json;

	public LocationInfo(Context context) {
		String stored = (String) AdStatusUtils.getValue(context.getApplicationContext(), "config", "location_info", String.class, "");
		if (stored != null) {
			try {
				// An empty stored value skips parsing, and malformed JSON leaves json null; either
				// way getCountry falls back.
				if (stored.length() > 0) {
					this.json = new JSONObject(stored);
				}
			} catch (Exception e) {
				this.json = null;
			}
		}
	}

	public String getCountry() {
		String country = "null";
		try {
			if ((this.json != null) && (this.json.has("country"))) {
				country = this.json.getString("country");
			}

		} catch (Exception e) {
		}
		return country;
	}
}
