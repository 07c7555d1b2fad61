/*
 * Builds a fixed set of 100 distinct name strings, mostly Android package names, that callers can
 * test with contains; nothing here reads or changes it after it is returned.
 */
package com.lorrator.clean.entity;

import java.util.HashSet;
import java.util.Set;

public class PackageWhitelist {

	/**
	 * Creates a new HashSet on every call, so each caller gets its own mutable set and changes to
	 * one never reach another; the raw Set type means elements come back as Object, and iteration
	 * order is not the listing order.
	 */
	public static Set buildWhitelist() {
		Set set = new HashSet();
		set.add("cn.ledongli.ldl");
		set.add("co.vine.android");
		set.add("com.adamrocker.android.input.simeji");
		set.add("com.alarmclock.xtreme");
		set.add("com.android.bluetooth");
		set.add("com.android.contacts");
		set.add("com.android.incallui");
		set.add("com.android.keyguard");
		set.add("com.android.mms");
		set.add("com.android.nfc");
		set.add("com.android.providers.applications");
		set.add("com.android.providers.contacts");
		set.add("com.android.providers.telephony");
		set.add("com.android.providers.userdictionary");
		set.add("com.android.systemui");
		set.add("com.apusapps.launcher");
		set.add("com.baidu.input_mi");
		set.add("com.bel.android.dspmanager");
		set.add("com.bumptech.bumpga");
		set.add("com.campmobile.launcher");
		set.add("com.celltick.lockscreen");
		// Matching is by whole string, so each theme needs its own entry; the
		// com.celltick.lockscreen entry above does not cover these longer names.
		set.add("com.celltick.lockscreen.theme.teXet_blue");
		set.add("com.celltick.lockscreen.theme.teXet_white");
		set.add("com.chainton.danke.reminder");
		set.add("com.clocktalent");
		set.add("com.dianxinos.clock");
		set.add("com.discovercircle10");
		set.add("com.elinasoft.alarmclock");
		set.add("com.enflick.android.TextNow");
		set.add("com.facebook.katana");
		set.add("com.facebook.orca");
		set.add("com.gau.go.launcherex");
		set.add("com.gau.go.launcherex.gowidget.weatherwidget");
		set.add("com.gau.go.toucherpro");
		set.add("com.gau.go.touchhelperex");
		set.add("com.gau.go.weatherex.theme.gowidget.blacktransparentskin");
		set.add("com.getup.activity");
		set.add("com.glidetalk.glideapp");
		set.add("com.gogii.textplus");
		set.add("com.google.android.apps.googlevoice");
		set.add("com.google.android.apps.plus");
		set.add("com.google.android.backup");
		set.add("com.google.android.gms");
		set.add("com.google.android.gsf");
		// com.google.android.gsf.login is listed beside com.google.android.gsf for the same
		// reason: contains never matches by prefix.
		set.add("com.google.android.gsf.login");
		set.add("com.google.android.inputmethod.pinyin");
		set.add("com.google.android.location");
		set.add("com.google.android.syncadapters.bookmarks");
		set.add("com.google.android.syncadapters.contacts");
		set.add("com.google.android.talk");
		set.add("com.google.process.gapps");
		set.add("com.groupme.android");
		set.add("com.handcent.nextsms");
		set.add("com.handmark.tweetcaster");
		set.add("com.hezhilong.clock");
		// Comparison is case-sensitive, so this entry matches com.htc.Weather only with the
		// capital W, not com.htc.weather.
		set.add("com.htc.Weather");
		set.add("com.htc.contacts");
		set.add("com.htc.provider.settings");
		set.add("com.huawei.android.totemweather");
		// This string ends in a space, so it is a separate element from the one above and matches
		// only a name that carries the space; the set keeps both.
		set.add("com.huawei.android.totemweather ");
		set.add("com.ijinshan.duba");
		set.add("com.jb.gosms");
		set.add("com.jbapps.contactpro");
		set.add("com.kakao.talk");
		set.add("com.keek");
		set.add("com.lewa.providers.mmsfavorite");
		set.add("com.lge.android.atservice");
		set.add("com.lge.clock");
		set.add("com.lge.drmservice");
		set.add("com.lge.keepscreenon");
		set.add("com.lge.mlt");
		set.add("com.lge.music");
		set.add("com.lge.sizechangable.email");
		set.add("com.lge.sizechangable.favoritecontacts");
		set.add("com.lge.sizechangable.memo");
		set.add("com.lge.sizechangable.weather");
		set.add("com.lge.systemservice");
		set.add("com.lge.task");
		set.add("com.lge.voicerecorder");
		set.add("com.lhs.speakclock");
		set.add("com.linkedin.android");
		set.add("com.littleinc.MessageMe");
		set.add("com.loudtalks");
		set.add("com.magicjack");
		set.add("com.maize.digitalClock");
		set.add("com.malangstudio.alarmmon");
		set.add("com.mediafriends.chime");
		set.add("com.milink.service");
		set.add("com.miui.backup");
		set.add("com.miui.cloudbackup");
		set.add("com.miui.providers.weather");
		set.add("com.miui.sdk");
		set.add("com.miui.voip");
		set.add("com.miui.yellowpage");
		set.add("com.moji.mjweather");
		// As above, the trailing space makes this a distinct element, which is how the set reaches
		// 100 entries.
		set.add("com.moji.mjweather ");
		set.add("com.mrnumber.blocker");
		set.add("com.myyearbook.m");
		set.add("com.nextdev.alarm");
		set.add("com.nixpa.kik.video");
		// The set is returned as built, with no wrapping, so callers may add or remove entries.
		return set;
	}
}
