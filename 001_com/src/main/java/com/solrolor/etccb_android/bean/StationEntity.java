/*
 * Toll station entry with name, code and string coordinates, indexed for the list by station name.
 */
package com.solrolor.etccb_android.bean;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

//收费站（起终点），按站名拼音索引
public class StationEntity implements Serializable, IndexableEntity {
    private String stationName;
    private String stationCode;
    private String coordinateX;
    private String coordinateY;
    private String pinyin;

    public String getStationName() {
        return stationName;
    }

    public String getStationCode() {
        return stationCode;
    }

    public String getCoordinateX() {
        return coordinateX;
    }

    public String getCoordinateY() {
        return coordinateY;
    }

    /**
     * stationName is the text handed to the index library; stationCode and the coordinates play no
     * part in indexing.
     */
    @Override
    public String getFieldIndexBy() {
        return stationName;
    }

    /**
     * Stores the pinyin the library passes back; no getter exposes it here.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
