package com.ixrorix.peccancy.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Loads a user id and a client id from the "cxql0016" preferences (mode 0 is MODE_PRIVATE) once,
 * in the constructor. The setters change only this object and write nothing back, so a new Ids
 * still reads the stored values.
 */
public class Ids
{
	/**用户id*/
	private String u_d;
	/**客户端id*/
	private String c_d;
	/**Ids上下文*/
	private Context context;

	public Ids(Context context)
	{
		super();
		this.context = context;
		SharedPreferences configShares = context.getSharedPreferences("cxql0016", 0);
		this.u_d = configShares.getString("cxql0021", "");
		this.c_d = configShares.getString("cxql0022", "");
	}

	public String getC_d()
	{
		return c_d;
	}

	public Context getContext()
	{
		return context;
	}

	public String getU_d()
	{
		return u_d;
	}

	public void setC_d(String c_d)
	{
		this.c_d = c_d;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public void setU_d(String u_d)
	{
		this.u_d = u_d;
	}

}
