package com.renvavan.ylmom.bean.home;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * Same shape as PickerViewData: the constructor string is returned unchanged by getPickerViewText,
 * and a null argument comes back as null.
 */
public class TimeBean implements IPickerViewData {
    private String pickerViewText;

    public TimeBean(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }

    @Override
    public String getPickerViewText() {
        return pickerViewText;
    }
}
