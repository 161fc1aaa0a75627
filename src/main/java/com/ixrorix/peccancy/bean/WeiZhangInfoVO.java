/*
 * Fetches violation records from a form-POST web service, replaces the local xUtils table with
 * them and reads them back. A valid-date check compares the server's IN_DATE with the one held in
 * the "WeiZhangInfoVo" preferences, which saveToDb updates after each store, so isRefreshData
 * tells whether the stored records match the server's current data. postRequest is the shared
 * transport: it takes a three-row array of address, field names and values, and returns parsed
 * JSON or null.
 */
package com.ixrorix.peccancy.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.ixrorix.zbradio.util.http.JsonUtil;
import com.ixrorix.peccancy.util.DateUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiZhangInfoVO implements Serializable
{
	public static final String SP_NAME = "WeiZhangInfoVo";
	public static final String VALUE_DATE = "vaule_date";
	private static final long serialVersionUID = 1L;

	public String id;
	public String HPZL;
	public String HPHM;
	public String WFDZ;
	public String CLSJ;
	public String FKJE_MIN;
	public String WFBH;
	public String TITLE;
	public String FKJE_MAX;
	public String isLook;
	public String CLBJ;
	public String WFXW;
	public String WFSJ;
	public String WFJFS;
	public String WFMS;
	public String IN_DATE;
	public static final String REQUEST_URL="http://api.traffic.example:8080/cxqlwebservice/SdWzcxInfoService";
	public static final String REQUEST_VALUE_DATA_URL = "http://api.traffic.example:8080/cxqlwebservice/InDateService";
	
	/**
	 * 获取车牌号对应的城市
	 * 
	 * @param carNumber
	 * @return 城市名称，车牌号为空时返回 null
	 */
	public static String getCityByPlate(String carNumber)
	{
		String carCity;
		if (carNumber == null || carNumber.equals(""))
		{
			carCity = null;
		}
		else
		{
			// The second character is the city letter, so the input needs at least two characters.
			// For example, "鲁U12345" gives 'U', which shares the 青岛市 branch with 'B'. Letters with
			// no case, lowercase included, fall to the default, which gives the same city as 'A'.
			char city = carNumber.charAt(1);
			switch (city)
			{
			case 'A':
				carCity = "济南市";
				break;
			case 'B':
			case 'U':
				carCity = "青岛市";
				break;
			case 'C':
				carCity = "淄博市";
				break;
			case 'D':
				carCity = "枣庄市";
				break;
			case 'E':
				carCity = "东营市";
				break;
			case 'F':
			case 'Y':
				carCity = "烟台市";
				break;
			case 'V':
			case 'G':
				carCity = "潍坊市";
				break;
			case 'H':
				carCity = "济宁市";
				break;
			case 'J':
				carCity = "泰安市";
				break;
			case 'K':
				carCity = "威海市";
				break;
			case 'L':
				carCity = "日照市";
				break;
			case 'M':
				carCity = "滨州市";
				break;
			case 'N':
				carCity = "德州市";
				break;
			case 'P':
				carCity = "聊城市";
				break;
			case 'Q':
				carCity = "临沂市";
				break;
			case 'R':
				carCity = "菏泽市";
				break;
			case 'S':
				carCity = "莱芜市";
				break;
			default:
				carCity = "济南市";
				break;
			}
		}
		return carCity;
	}

	/**
	 * 从服务器获取违章数据并存入本地数据库，再返回本地数据
	 * 
	 * @param context
	 * @param db
	 * @param clsbdh
	 * @param hphm
	 * @param hpzl
	 * @param username
	 *            用户名
	 * @param tb1
	 * @param tb2
	 * @param tb3
	 *            用于拼接密码
	 * @return
	 * @throws DbException
	 * @throws JSONException
	 */
	public static List<WeiZhangInfoVO> getAllInfoFromService(Context context,
			DbUtils db, String clsbdh, String hphm, String hpzl,
			String username, String tb1, String tb2, String tb3)
			throws DbException, JSONException
	{
		// If the request yields null, saveToDb changes nothing and the old rows come back.
		JSONObject jsonObject = getPeccancyJson(clsbdh, hphm, hpzl, username, tb1, tb2, tb3);
		saveToDb(context, db, jsonObject);
		return getAllInfoFromDb(db);
	}

	public static void clearValueDate(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		sp.edit().clear().commit();
	}

	public static boolean isRefreshData(DbUtils db, Context context,
			String username, String password) throws DbException,
			JSONException
	{
		// Returns true whenever the call fails, the status is not "0" or the dates differ. It
		// returns false only when the server's IN_DATE equals the local one.
		JSONObject jsonObject = postRequest(new String[][] {
				{ REQUEST_VALUE_DATA_URL },
				{ "USERNAME", "PASSWORD" },
				{ username, password } });

		if (jsonObject != null
				&& "0".equals(jsonObject.getString("status")))
		{
			JSONObject obj = jsonObject.getJSONObject("desc");
			String serviceDate = obj.getString("IN_DATE");// 服务器端时间
			String localDate = getValueDate(context);

			// This table fallback runs only for a stored empty string. A never-saved key gives
			// getValueDate's "暂无" default instead, which is compared as is.
			if ("".equals(localDate))
			{
				List<WeiZhangInfoVO> datas = getAllInfoFromDb(db);
				if (datas != null && datas.size() > 0)
				{
					localDate = datas.get(0).IN_DATE;
				}
			}

			if (localDate.equals(serviceDate))
			{
				// Re-saving seeds the preference when the date came from the table.
				setValueDate(context, localDate);
				return false;
			}
		}

		return true;
	}

	public static void setValueDate(Context context, String date)
	{
		SharedPreferences sp = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		sp.edit().putString(VALUE_DATE, date).commit();
	}

	public static String getValueDate(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		return sp.getString(VALUE_DATE, "暂无");
	}

	public static void saveToDb(Context context, DbUtils db,
			JSONObject jsonObject) throws DbException, JSONException
	{
		if (jsonObject != null)
		{
			// This is read before deleteAll, so a response without a "desc" array throws
			// JSONException and the old rows survive.
			JSONArray array = jsonObject.getJSONArray("desc");
			List<WeiZhangInfoVO> datas = JsonUtil.parseList(array,
					WeiZhangInfoVO.class);
			db.deleteAll(WeiZhangInfoVO.class);
			// The date comes from the first parsed entry, even one skipped below. An empty list
			// keeps the previous date while the table is emptied.
			if (!datas.isEmpty()) setValueDate(context, datas.get(0).IN_DATE);// 存储时间；没有违章时desc为空

			for (WeiZhangInfoVO data : datas)
			{
				// Entries without a usable WFXW, including the text "null", are dropped rather
				// than stored.
				if(data.WFXW==null || "".equals(data.WFXW) || "null".equals(data.WFXW)) {
					continue;
				}
				// Each saved row gets a fresh random UUID as its id, replacing any id the server
				// sent.
				data.id = UUID.randomUUID().toString();
				db.save(data);
			}
		}
	}

	public static List<WeiZhangInfoVO> getAllInfoFromDb(DbUtils dbUtil)
			throws DbException
	{ 
		// The true flag asks xUtils' Selector for descending order, so the latest WFSJ comes
		// first.
		return dbUtil.findAll(Selector.from(WeiZhangInfoVO.class).orderBy("WFSJ",true));
	}

	public static JSONObject getPeccancyJson(String CLSBDH, String HPHM,String HPZL,
			String USERNAME, String tb1, String tb2, String tb3)
	{
		// 查询起始时间：两年前的1月1日
		String year=DateUtil.getYearStart(-2);
		// The password is tb1 + tb2 + "_" + tb3; for example, "ab", "cd" and "ef" give "abcd_ef".
		// WFSJ is 1 January two years back, so in year Y records from (Y-2)-01-01 00:00:00 on are
		// requested.
		return postRequest(new String[][] { { REQUEST_URL },	{ "CLSBDH", "HPHM", "HPZL", "USERNAME", "PASSWORD","WFSJ" },
				{ CLSBDH, HPHM, HPZL, USERNAME, tb1 + tb2 + "_" + tb3,year } });
	}

	public static JSONObject postRequest(String[][] params)
	{
		try
		{
			if (params != null)
			{
				// Row 0 holds the address in its first cell, row 1 the field names and row 2 the
				// values at matching indexes. A null array or any other row count returns null
				// without a request.
				if (params.length == 3)
				{
					HttpClient client = new DefaultHttpClient();
					HttpPost post = new HttpPost(params[0][0]);
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					// The value row must be at least as long as the name row; otherwise indexing
					// throws an exception that none of these catches handle.
					for (int i = 0; i < params[1].length; i++)
					{
						nvps.add(new BasicNameValuePair(params[1][i],
								params[2][i]));
					}
					post.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
					// Connect and read waits are each capped at 6000 ms, and a timeout ends as an
					// IOException and a null result.
					client.getParams().setParameter(
							HttpConnectionParams.CONNECTION_TIMEOUT, 6000);
					client.getParams().setParameter(
							HttpConnectionParams.SO_TIMEOUT, 6000);
					HttpResponse response = client.execute(post);
					// Only HTTP 200 bodies are parsed. Any other status returns null, and a 200
					// body that is not a JSON object ends in null through the JSONException catch.
					if (response.getStatusLine().getStatusCode() == 200)
					{
						String res = EntityUtils.toString(response
								.getEntity());
						// the client serves this request alone: its connection is released
						client.getConnectionManager().shutdown();
						Log.d("RequsetData", res);
						return new JSONObject(res);
					}
					client.getConnectionManager().shutdown();
					Log.d("BaseBean error", "RequsetData error");
				}
			}
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		} catch (ClientProtocolException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (JSONException e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
