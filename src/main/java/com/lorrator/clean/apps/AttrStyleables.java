package com.lorrator.clean.apps;

import com.speed.boost.clean.R;

public class AttrStyleables {
	/**
	 * Index 0 is max and index 1 is progress, as declared in res/values/attrs.xml.
	 */
	public static final int[] JUNK_PROGRESS_BAR = R.styleable.JunkProgressBar;
}
