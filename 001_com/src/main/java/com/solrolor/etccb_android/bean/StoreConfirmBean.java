package com.solrolor.etccb_android.bean;

//圈存平台圈存确认：statusCode "0000" 为成功
public class StoreConfirmBean extends StoreBean {
}
