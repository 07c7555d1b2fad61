package com.lorrator.clean.apps;

import android.content.Context;
import android.content.res.Resources;

/**
 * Conversions between dp and pixels at the screen's density, rounded to whole pixels or dp.
 */
public class DensityUtils {

	public static int dpToPx(Context context, float dp) {
		return dpToPx(dp, context.getResources());
	}

	public static int dpToPx(float dp, Resources resources) {
		return Math.round(dp * resources.getDisplayMetrics().density);
	}

	public static int pxToDp(Context context, float px) {
		return Math.round(px / context.getResources().getDisplayMetrics().density);
	}
}
