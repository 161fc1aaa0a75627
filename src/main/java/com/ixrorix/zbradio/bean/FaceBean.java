/*
 * Pairs an emoji drawable id with the text form that stands for it in messages.
 */
package com.ixrorix.zbradio.bean;

import com.ixrorix.zbradio.activity.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 表情：图片资源和它在文字中的写法，如"[微笑]"
 */
public class FaceBean {
	public int resourceId;
	public String sourceString;

	public FaceBean(int resourceId, String sourceString) {
		this.resourceId = resourceId;
		this.sourceString = sourceString;
	}

	/**
	 * 全部表情，顺序同表情表
	 */
	public static List<FaceBean> getAllFaces() {
		List<FaceBean> faces = new ArrayList<FaceBean>();
		// The list follows emojiMap's entry iteration order; each key becomes sourceString and
		// each value becomes resourceId.
		for (Map.Entry<String, Integer> entry : MyApplication.getInstance().emojiMap.entrySet()) {
			faces.add(new FaceBean(entry.getValue(), entry.getKey()));
		}
		return faces;
	}
}
