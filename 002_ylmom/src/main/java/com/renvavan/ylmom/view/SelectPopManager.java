/*
 * Wraps the pickerview OptionsPickerView to show a picker of one, two or three columns and report
 * the confirmed values as a list of strings through OnSelectedListener. Each init method creates a
 * new picker and clears, then refills, the shared option lists, so only the latest picker's data
 * is kept. In the two- and three-column pickers every parent gets the same copy of the child data,
 * so the columns act as independent lists. The listener is called directly from each confirm
 * callback, so it must be set before the user confirms.
 */
package com.renvavan.ylmom.view;

import android.content.Context;

import com.bigkoo.pickerview.OptionsPickerView;
import com.renvavan.ylmom.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectPopManager {
    /**
     * Uses pickerview's nested layout: options2Items.get(i) is the second column under first entry
     * i, and options3Items.get(i).get(j) is the third column under i and j.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private OnSelectedListener mOnSelectedListener;

    private Context mContext;
    private List<String> strings;
    /**
     * Holds the last single-column pick and keeps it across calls.
     */
    String changeContent;

    public SelectPopManager(Context context) {
        mContext = context;
    }

    /**
     * @param stringList 选择器第一列赋值
     * @return String
     */
    public String initSelectOnePop(List<String> stringList, String labels) {
        // Only options1Items is cleared here; the other lists keep their old contents but are not
        // given to this picker.
        options1Items.clear();
        pvOptions = new OptionsPickerView(mContext);
        int size = stringList.size();
        for (int i = 0; i < size; i++) {
            options1Items.add(stringList.get(i));
        }
        pvOptions.setPicker(options1Items);
        //设置内容
        if (labels != null)
            pvOptions.setLabels(labels);
        pvOptions.setTitle(" ");
        //设置循环
        pvOptions.setCyclic(false, false, false);
        pvOptions.show();
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Maps the picked index back to its text, so index 2 of [a, b, c] gives c, which
                // is sent as a one-element list.
                changeContent = options1Items.get(options1);
                List<String> strings = new ArrayList<>();
                strings.add(changeContent);
                LogUtil.i("+++++++" + changeContent);
                mOnSelectedListener.OnSelected(strings);
            }
        });
        // The select callback runs only after the user confirms, which is later than this return.
        // The value returned is therefore left by an earlier pick, or null before any pick, and
        // the current pick arrives through the listener.
        LogUtil.i("+++return++++" + changeContent);
        return changeContent;
    }

    /**
     * @param firstData  选择器第一列赋值
     * @param secondData 选择器第二列赋值
     * @param labels     对第一列第二列的key赋值
     */
    public List<String> initSelectTwoPop(List<String> firstData, List<String> secondData, final String[] labels) {
        options1Items.clear();
        options2Items.clear();
        pvOptions = new OptionsPickerView(mContext);
        //设置选择器第一列和子内容
        int count = firstData.size();
        for (int i = 0; i < count; i++) {
            options1Items.add(firstData.get(i));
            // Every first entry gets its own copy of all of secondData, so firstData [A, B] with
            // secondData [1, 2, 3] gives [1, 2, 3] under both A and B.
            ArrayList<String> options2Items_02 = getSecond(secondData);
            options2Items.add(options2Items_02);
        }
        pvOptions.setPicker(options1Items, options2Items, true);
        //设置内容
        if (labels != null)
            pvOptions.setLabels(labels[0], labels[1]);
        pvOptions.setTitle(" ");
        pvOptions.setCyclic(false);//不能再循环使用
        //设置选择事件监听
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // strings is a field that is replaced on each confirm, so the list returned below
                // comes from a previous confirm, or is null before any.
                strings = new ArrayList<String>();
                String year = options1Items.get(options1);
                String month = options2Items.get(options1).get(option2);
                strings.add(year);
                strings.add(month);
                mOnSelectedListener.OnSelected(strings);
            }
        });
        pvOptions.show();
        return strings;
    }

    public List<String> initSelectThreePop(List<String> firstData,
                                           List<String> secondData,
                                           List<String> ThreeData,
                                           String[] labels) {
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        pvOptions = new OptionsPickerView(mContext);

        //设置选择器第一列和子内容
        int secondcount = secondData.size();
        int count = firstData.size();
        for (int i = 0; i < count; i++) {
            options1Items.add(firstData.get(i));
            ArrayList<String> options2Items_02 = getSecond(secondData);
            options2Items.add(options2Items_02);
            ArrayList<ArrayList<String>> options3Items_04 = getThree(secondcount, ThreeData);
            options3Items.add(options3Items_04);
        }
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        if (labels != null)
            pvOptions.setLabels(labels[0], labels[1], labels[2]);//设置选择的三级单位
        pvOptions.setTitle(" ");
        pvOptions.setCyclic(false, false, false);
        //设置选择事件监听
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                strings = new ArrayList<String>();
                String year = options1Items.get(options1);
                String month = options2Items.get(options1).get(option2);
                // Worked example: firstData [A, B], secondData [x, y] and ThreeData [1, 2] give 2
                // × 2 third lists, each [1, 2]. Picking (1, 0, 1) reports [B, x, 2].
                String day = options3Items.get(options1).get(option2).get(options3);
                strings.add(year);
                strings.add(month);
                strings.add(day);
                mOnSelectedListener.OnSelected(strings);
            }
        });
        pvOptions.show();
        return strings;
    }

    public void setOnSelectedListener(OnSelectedListener l) {
        mOnSelectedListener = l;
    }

    /**
     * 配置第二列表
     */
    private ArrayList<String> getSecond(List<String> secondData) {
        // Copies the data into a new list, so each parent holds a distinct list object.
        ArrayList<String> lists = new ArrayList<>();
        int count = secondData.size();
        for (int i = 0; i < count; i++) {
            lists.add(secondData.get(i));
        }
        return lists;
    }

    /**
     * 配置第三列表
     */
    private ArrayList<ArrayList<String>> getThree(int secondcount, List<String> ThreeData) {//所有的第三级数据源
        ArrayList<ArrayList<String>> d = new ArrayList<>();
        // Builds secondcount lists, each a separate copy of ThreeData.
        for (int i = 0; i < secondcount; i++) {
            d.add(getMinData(ThreeData));
        }
        return d;
    }

    /**
     * 配置每一个最小级的数据
     *
     * @return 返回每一个最小级的数据
     */
    private ArrayList<String> getMinData(List<String> ThreeData) {//第三级数据源
        ArrayList<String> dataArrayList = new ArrayList<>();
        int count = ThreeData.size();
        for (int i = 0; i < count; i++) {
            dataArrayList.add(ThreeData.get(i));
        }
        return dataArrayList;
    }


    public interface OnSelectedListener {
        void OnSelected(List<String> strings);
    }
}
