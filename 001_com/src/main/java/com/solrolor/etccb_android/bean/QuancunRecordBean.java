package com.solrolor.etccb_android.bean;

//圈存记录：status "OK" 为成功
public class QuancunRecordBean extends PassRecordBean {
}
