/*
 * Collects, as fixed string constants, the server endpoints the app posts to or opens. Each value
 * is a compile-time constant, so javac copies it into every class that reads it, and changing an
 * address means rebuilding those classes too. WEIZHANG_SD_INFO and DATE_VALID_TIME hold the same
 * addresses that WeiZhangInfoVO repeats as REQUEST_URL and REQUEST_VALUE_DATA_URL, so an edit to
 * one of a pair must be mirrored in the other.
 */
package com.ixrorix.peccancy.bean;

public interface HttpUrl {
	/**
	 * Interface fields are implicitly final, so this empty value can never be filled in at run
	 * time. Every other constant is a full address and does not build on it.
	 */
	public static String BASE_URL = "";
	//广告
	public static final String GUANGGAO = "http://api.traffic.example/navq/index.php?r=ad/prlist";
	//更新
	public static final String UPDATE_VERSION= "http://api.traffic.example:8080/cxqlwebservice/UpdateApkService";
	//分享
	public static final String CXQL_SHARE_URL = "http://m.traffic.example/index.php?r=site/download";
	//消息
	public static final String MSG = "http://api.traffic.example/navq/index.php?r=notice/index";
	//获取消息
	public static final String GET_MSG = "http://api.traffic.example:8080/cxqlServer/msg_selMsgs";
	//违章公告
	public static final String WZGF = "http://api.traffic.example/navq/index.php?r=vio";
	//得到违章道路等 通过坐标
	public static final String GET_TYPE_BY_POINT = "http://api.traffic.example/navq/index.php?r=vio/road";
	//高速路况
	public static final String GSLK_CRK = "http://api.traffic.example/navq/index.php?r=geo/hiway";
	//高速路况收费站
	public static final String GSLK_SFZ = "http://api.traffic.example/navq/index.php?r=geo/hiways";
	//查询车辆
	public static final String WEIZHANG_INFO = "http://api.traffic.example:8080/cxqlwebservice/WzService";
	//汽车驾驶员消息 或者积分
	public static final String JIASHIREN_INFO = "http://api.traffic.example:8080/cxqlwebservice/JszService";
	//机动车消息
	public static final String JIDONGCHE_INFO = "http://api.traffic.example:8080/cxqlwebservice/JdcService";
	//油价
	public static final String YOUJIA_INFO = "http://api.traffic.example:8080/cxqlwebservice/JryjService";
	//反馈
	public static final String YJFK = "http://api.traffic.example:8080/cxqlwebservice/YjfkService";
	//高速路口
	public static final String GSLK_LINE = "http://api.traffic.example:8080/cxqlwebservice/GaoSuService";

	//查询违章消息
	public static final String WEIZHANG_SD_INFO = "http://api.traffic.example:8080/cxqlwebservice/SdWzcxInfoService";

	/**
	 * Carries no label comment. It uses the same service path as GET_MSG, WZGF_NEAR and
	 * WZGF_TYPE_PRECENT, unlike the webservice entries around it.
	 */
	public static final String HANDLE_ADDRESS = "http://api.traffic.example:8080/cxqlServer/wzcl_selHandleWZ";
	//得到所在位置 在百度地图上的详细描述  习惯描述
	public static final String BDSJ = "http://api.traffic.example:8080/cxqlwebservice/BdsjService";
	//高速路况通过百度地图算出时间和交通状况
	public static final String GSLK_TIME = "http://api.traffic.example:8080/cxqlwebservice/BaiDuMapService";
	//山东高速路况
	public static final String GSLKXX_SD = "http://api.traffic.example:8080/cxqlwebservice/SdGslkService";
	//高速路况所有
	public static final String GSLKXX = "http://api.traffic.example:8080/cxqlwebservice/GslkService";
	//微博鲁况
	public static final String WEIBO_LUKUANG = "http://api.traffic.example/navq/index.php?r=weibo/index";
	//推送
	public static final String PUSH_INSERT = "http://api.traffic.example:8080/push/user_insertUser";
	/**
	 * Despite the BASE_URL in its name, it is a complete service address like its neighbours, not
	 * a prefix to append to.
	 */
	public static final String PUSH_BASE_URL="http://api.traffic.example:8080/cxqlwebservice/CxqlUserService";
	//附近违章
	public static final String WZGF_NEAR = "http://api.traffic.example:8080/cxqlServer/wzgf_selNearByWzgf";
	//获取违章地点个数
	public static final String WZGF_TYPE_PRECENT = "http://api.traffic.example:8080/cxqlServer/wzgf_selInfo2Road";
	//数据有效日期
	public static final String DATE_VALID_TIME = "http://api.traffic.example:8080/cxqlwebservice/InDateService";
	//下载新版本 直接在浏览器中
	public static final String CXQL_APK = "http://download.traffic.example/cxql.apk";
	
}
