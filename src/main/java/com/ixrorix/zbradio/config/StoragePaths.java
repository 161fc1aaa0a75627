package com.ixrorix.zbradio.config;

import android.os.Environment;

import java.io.File;

/**
 * 文件存放路径
 */
public class StoragePaths {

	/**
	 * 录音文件目录(SD卡根目录下一级，mkdir即可建立)
	 */
	public static String audioDir = Environment.getExternalStorageDirectory().getPath() + File.separator + "zbfm926";
}
