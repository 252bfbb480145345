package com.solrolor.etccb_android.bean;

//登录：code 0 成功，data 为键值
public class LoginBean extends ResultBean {
}
