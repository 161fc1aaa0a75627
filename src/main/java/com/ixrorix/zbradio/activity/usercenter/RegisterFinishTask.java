/*
 * Closes the registration activity with RESULT_OK and hands the registered user name back to the
 * caller under the "user_name" extra.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.app.Activity;
import android.content.Intent;

class RegisterFinishTask implements Runnable{
	final RegisterHandler handler;
	RegisterFinishTask(RegisterHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void run() {
		handler.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("user_name", handler.activity.username));
		handler.activity.finish();
	}
}
