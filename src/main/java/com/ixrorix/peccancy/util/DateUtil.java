/*
 * Shifts today's date by whole years and keeps only the year, so any day maps to 1 January at
 * midnight of that year. For example, -2 in year Y yields (Y-2)-01-01 00:00:00.
 */
package com.ixrorix.peccancy.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	/**
	 * 
	 * @param yearOffset 相差的年份：-1 表示去年  1表示明年
	 * @return 该年份1月1日零点的时间字符串
	 */
	public static String getYearStart(int yearOffset){
		Calendar c = Calendar.getInstance();//获取当前日期
		c.add(Calendar.YEAR, yearOffset);
		Date mYear = c.getTime();   //偏移后的日期
		SimpleDateFormat format = new SimpleDateFormat("yyyy");
		return format.format(mYear) + "-01-01 00:00:00";
	}
}
