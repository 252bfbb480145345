/*
 * Checks PinyinUtils.getFirstLetter: a pinyin string gives its upper-case first letter, "1" gives
 * the hot-cities header, and "0", the empty string and Chinese text give the location header.
 */
package com.renvavan.ylmom.view.CityPicker.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinyinUtilsTest {

    @Test
    public void indexLetterOfCityPinyin() {
        assertEquals("B", PinyinUtils.getFirstLetter("beijing"));
        assertEquals("热门", PinyinUtils.getFirstLetter("1"));
        assertEquals("定位", PinyinUtils.getFirstLetter("0"));
        assertEquals("定位", PinyinUtils.getFirstLetter(""));
        assertEquals("定位", PinyinUtils.getFirstLetter("重庆"));
    }
}
