/*
 * Click listener that starts registration by calling the activity's doRegister on any click of its
 * view.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.view.View;

class RegisterClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	RegisterClickListener(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.doRegister();
	}
}
