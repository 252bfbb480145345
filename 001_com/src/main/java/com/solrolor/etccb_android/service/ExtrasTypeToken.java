/*
 * Wraps HashMap<String, String> in a Gson TypeToken so a JSON object can be parsed into a
 * string-to-string map.
 */
package com.solrolor.etccb_android.service;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 通知附加字段（JSON 对象，值均为字符串）的类型
 */
class ExtrasTypeToken extends TypeToken<HashMap<String, String>> {
    ExtrasTypeToken(MyReceiver receiver) {
    }
}
