package com.lorrator.clean.apps;

import java.util.HashSet;

final class InputMethodSet
    extends HashSet
{

    /**
     * Twenty-four adds, but two names appear twice, so the set holds 22 entries. Matching is
     * case-sensitive, so "com.emoji.Smart.Keyboard" matches only with that capitalisation.
     */
    InputMethodSet()
    {
        add("com.google.android.apps.handwriting.ime");
        add("com.iflytek.inputmethod.google");
        add("com.htc.sense.ime");
        add("com.sohu.inputmethod.sogou");
        add("com.emoji.keyboard.touchpal");
        add("com.linpusime_tc.android.linpus_tckbd");
        add("com.patterenlogics.malayalam_keyboard");
        add("com.htc.sense.ime.langpack.xchi");
        add("com.adamrocker.android.input.simeji");
        add("com.linpusime_tc.android.linpus_tckbd");
        add("free.inputmethod.latin.perfectkeyboard");
        add("com.tencent.qqpinyin");
        add("com.asus.ime");
        add("com.emoji.coolkeyboard");
        add("com.emoji.Smart.Keyboard");
        add("com.emojifamily.emoji.keyboard.font.twitteremoji");
        add("com.qisiemoji.inputmethod");
        add("com.plantpurple.emojidom");
        add("com.emoji.Smart.ColorEmoji");
        add("emoji.keyboard.emoticonkeyboard");
        add("com.jb.emoji.gokeyboard");
        add("com.touchtype.swiftkey");
        add("com.qisiemoji.inputmethod");
        add("com.cootek.smartinputv5");
    }
}
