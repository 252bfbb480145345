package com.renvavan.ylmom.bean.home;

public class PickerViewData {

    public PickerViewData(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }
}
