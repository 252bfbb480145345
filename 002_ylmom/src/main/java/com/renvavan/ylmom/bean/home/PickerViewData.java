package com.renvavan.ylmom.bean.home;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * Wraps one string set at construction and returns it from getPickerViewText, the text the picker
 * library shows for this entry.
 */
public class PickerViewData implements IPickerViewData {
    private String pickerViewText;

    public PickerViewData(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }

    @Override
    public String getPickerViewText() {
        return pickerViewText;
    }
}
