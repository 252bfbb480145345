package com.solrolor.etccb_android.bean;

//圈存平台国密认证：statusCode "0000" 为成功
public class AuthgmBean extends StoreBean {
}
