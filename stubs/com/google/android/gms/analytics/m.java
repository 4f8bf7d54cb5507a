/*
 * Stand-in for the Google Analytics screen-view hit builder: a() builds the hit.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class m {
	public Map<String, String> a() {
		Map<String, String> hit = new HashMap<>();
		hit.put("&t", "screenview");
		return hit;
	}
}
