package com.solrolor.etccb_android.bean;

//圈存平台读0015指令：statusCode "0000" 为成功
public class Get0015Bean extends StoreBean {
}
