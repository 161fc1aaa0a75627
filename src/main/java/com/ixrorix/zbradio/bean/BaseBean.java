/*
 * Serializable base of the beans; its postRequest passes the parameters unchanged to
 * WeiZhangInfoVO.postRequest and returns that result.
 */
package com.ixrorix.zbradio.bean;

import java.io.Serializable;

import org.json.JSONObject;

import com.ixrorix.peccancy.bean.WeiZhangInfoVO;

/**
 * 实体基类
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 同步POST请求：params[0][0]为地址，params[1]为参数名，params[2]为参数值；失败返回null
	 */
	public static JSONObject postRequest(String[][] params) {
		return WeiZhangInfoVO.postRequest(params);
	}
}
