package com.solrolor.etccb_android.bean;

import java.util.List;

//一张卡一个月的通行记录（按卡号、车牌查询）
public class GeneralRecordBean extends CodeBean<List<PassRecordBean.Data.PassInfo>> {
}
