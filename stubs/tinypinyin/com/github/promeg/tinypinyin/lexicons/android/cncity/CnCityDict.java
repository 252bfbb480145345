// Stand-in for CnCityDict of TinyPinyin (com.github.promeg.tinypinyin): Chinese place names whose reading differs
// from the usual reading of their characters.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;

public class CnCityDict implements PinyinDict {
    private static CnCityDict sInstance;
    private final Map<String, String[]> mapping = new HashMap<>();

    /**
     * Five names only. The library loads a far longer list from its assets through the context.
     */
    private CnCityDict() {
        mapping.put("长春", new String[]{"CHANG", "CHUN"});
        mapping.put("长岭", new String[]{"CHANG", "LING"});
        mapping.put("长白", new String[]{"CHANG", "BAI"});
        mapping.put("长沙", new String[]{"CHANG", "SHA"});
        mapping.put("厦门", new String[]{"XIA", "MEN"});
    }

    public static CnCityDict getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CnCityDict();
        }
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mapping;
    }
}
