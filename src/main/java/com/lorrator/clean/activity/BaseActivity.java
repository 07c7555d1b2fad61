/*
 * Bare Activity subclass with no added behaviour; MemoryBoostActivity extends it.
 */
package com.lorrator.clean.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
