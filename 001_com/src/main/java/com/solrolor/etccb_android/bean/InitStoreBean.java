package com.solrolor.etccb_android.bean;

//圈存平台圈存初始化（蓝牙）：statusCode "0000" 为成功
public class InitStoreBean extends StoreBean {
}
