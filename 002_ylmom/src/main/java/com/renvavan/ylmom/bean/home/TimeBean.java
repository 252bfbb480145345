package com.renvavan.ylmom.bean.home;

public class TimeBean {
    private String pickerViewText;

    public TimeBean(String pickerViewText) {
        this.pickerViewText = pickerViewText;
    }

    public String getPickerViewText() {
        return pickerViewText;
    }
}
