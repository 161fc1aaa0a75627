/*
 * Runnable that, when run, finishes the user-info activity held by the given handler.
 */
package com.ixrorix.zbradio.activity.usercenter;

class ChangeUserInfoFinishTask implements Runnable{
	final ChangeUserInfoHandler handler;
	ChangeUserInfoFinishTask(ChangeUserInfoHandler handler){
		this.handler = handler;
	}
	@Override
	public void run() {
		handler.activity.finish();
	}
}
