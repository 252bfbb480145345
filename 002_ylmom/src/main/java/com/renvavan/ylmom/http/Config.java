/*
 * Holds app-wide constants: the API base URL, a debug switch, a storage folder and an upload image
 * name.
 */
package com.renvavan.ylmom.http;

import android.os.Environment;

import java.io.File;

public class Config {
    public static final String SERVER_URL = "http://www.app-server.example/app-api/";

    /**
     * 是否开启debug
     */
    public static final Boolean DEBUG = false;

    /**
     * 地址配置
     */
    public static final String STORAGE_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "Holl" + File.separator;
    /**
     * 上传的图片名字
     */
    public static final String UPLOAD_IMAGE_NAME = "uploadImage.jpg";


}
