// Stand-in for PinyinDict of TinyPinyin (com.github.promeg.pinyinhelper): words whose reading differs from the
// usual reading of their characters, with their pinyin syllables.
package com.github.promeg.pinyinhelper;

import java.util.Map;

public interface PinyinDict {
    Map<String, String[]> mapping();
}
