package com.ixrorix.peccancy.bean;

/**
 * Holds fourteen distinct int codes, numbered consecutively from 10001 to 10014. Any new code must
 * avoid these values so it can still be told apart from them.
 */
public interface MyConstant {

	int JQXDQ_TIME = 10001;
	int CLNJ_TIME = 10002;
	int JSZSY_TIME = 10003;
	int XI_CHE_DIAN = 10004;
	int JIA_YOU_ZHAN = 10005;
	int TING_CHE_CHANG = 10006;
	int ADD_CAR_GO_WZCX_NEW = 10007;
	int ADD_CAR_GO_WZCX_ALL = 10008;
	int ADD_CAR_GO_WZCX_WCL = 10009;
	int ADD_CAR_PEO_INFO_JZJF = 10010;
	int ADD_CAR_DQTX = 10011;
	int ADD_CAR_PEO_INFO_DQTX = 10012;
	int AI_CHE_BAO_YANG = 10013;
	int MAP_DETAIL = 10014;
}
