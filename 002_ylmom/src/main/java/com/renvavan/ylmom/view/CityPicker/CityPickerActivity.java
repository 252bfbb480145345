/*
 * Builds one flat list for picking a city: the located city, the hot cities, then all cities
 * sorted by pinyin, with each group preceded by a letter header row. addCity appends rows and
 * records header positions in headers. The adapter uses that set to style headers and disable
 * clicks on them, and the letter bar uses it to scroll to the matching header. Tapping a city
 * returns its name in picked_city with RESULT_OK.
 */
package com.renvavan.ylmom.view.CityPicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.renvavan.ylmom.R;
import com.renvavan.ylmom.ui.activity.base.NoLodingBaseActivity;
import com.renvavan.ylmom.utils.UIUtils;
import com.renvavan.ylmom.view.CityPicker.utils.PinyinUtils;
import com.renvavan.ylmom.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;

/**
 * 选择城市：定位城市、热门城市，再按拼音首字母分组列出全部城市，右侧字母条跳到该字母；
 * 点城市后带着picked_city返回（首页233，选择地址599）
 */
public class CityPickerActivity extends NoLodingBaseActivity {

    @BindView(R.id.com_title_back)
    RelativeLayout comTitleBack;
    @BindView(R.id.com_title_tv)
    TextView comTitleTv;
    @BindView(R.id.city_picker_lv)
    ListView cityPickerLv;
    @BindView(R.id.city_picker_letter_bar)
    QuickIndexBar cityPickerLetterBar;

    // 列表的行：分组标题（定位、热门、字母）和城市名
    private final List<String> rows = new ArrayList<>();
    /**
     * Row positions of header rows; filled only by addCity and read by the adapter and the letter
     * bar.
     */
    private final Set<Integer> headers = new HashSet<>();
    /**
     * Group letter of the last added city; it starts null so the first addCity always opens a
     * header.
     */
    private String lastLetter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city_picker;
    }

    @Override
    protected void initTitle() {
        titleSetBackClickListener(comTitleBack);
        comTitleTv.setText("选择城市");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 拼音"0"是定位，"1"是热门
        addCity("0", SPUtils.getInstance("module_location").getString("city", getString(R.string.me_default_city)));
        for (String hot : getResources().getStringArray(R.array.city_picker_hot)) {
            addCity("1", hot);
        }
        List<String> cities = Arrays.asList(getResources().getStringArray(R.array.city_picker_cities));
        // Entries are name,pinyin pairs. Sorting by pinyin keeps same-letter cities adjacent,
        // which addCity needs so that each letter gets one header.
        Collections.sort(cities, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.split(",")[1].compareTo(b.split(",")[1]);
            }
        });
        for (String city : cities) {
            addCity(city.split(",")[1], city.split(",")[0]);
        }
        cityPickerLv.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
            @Override
            public boolean isEnabled(int position) {
                return !headers.contains(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                boolean header = headers.contains(position);
                // Both colors are set on every bind because a recycled view can come from either
                // kind of row.
                tv.setBackgroundColor(UIUtils.getColor(header ? R.color.module_background : R.color.module_white));
                tv.setTextColor(UIUtils.getColor(header ? R.color.module_text_grey : R.color.module_text_black));
                return tv;
            }
        });
        cityPickerLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are disabled, so the tapped position refers to a city name.
                setResult(RESULT_OK, new Intent().putExtra("picked_city", rows.get(position)));
                finish();
            }
        });
        cityPickerLetterBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                // Scans the header positions for the row whose text equals the letter; a letter
                // with no group leaves the list where it is.
                for (int position : headers) {
                    if (rows.get(position).equals(letter)) {
                        cityPickerLv.setSelection(position);
                    }
                }
            }

            @Override
            public void onLetterCancel() {

            }
        });
    }

    /** 城市加在它的分组下，分组变了先加分组标题 */
    private void addCity(String pinyin, String city) {
        String letter = PinyinUtils.getFirstLetter(pinyin);
        if (!letter.equals(lastLetter)) {
            // The header's position is the list size taken before it is added: the first call puts
            // the header at 0 and the located city at 1.
            headers.add(rows.size());
            rows.add(letter);
            lastLetter = letter;
        }
        rows.add(city);
    }
}
