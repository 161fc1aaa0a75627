package com.ixrorix.zbradio.util.http;

import org.json.JSONObject;

/**
 * Per request, onAsyncPerExecute or onAsyncNetworkDisconnect runs first. Then onAsyncEndExecute
 * runs, and after it onAsyncSucceed or onAsyncFailed for a non-null result.
 */
public interface AsyncCallback {

	/**
	 * AsyncTask run at this moment. Perform preparatory action
	 */
	public void onAsyncPerExecute();

	/**
	 * Perform action when AsyncTask finished and the packaged response data is
	 * failed
	 * 
	 * @param requestCode
	 * @param result
	 *            Packaged Data
	 */
	public void onAsyncFailed(int requestCode, JSONObject result);

	/**
	 * Perform action when AsyncTask finished and the packaged response data is
	 * succeed
	 * 
	 * @param requestCode
	 * @param result
	 *            Packaged Data
	 */
	public void onAsyncSucceed(int requestCode, JSONObject result);

	/**
	 * Perform action when AsyncTask finished and the network is disconnect
	 */
	public void onAsyncNetworkDisconnect();

	/**
	 * AsyncTask finished this moment, perform clean action
	 * 
	 * @param requestCode
	 * @param result
	 */
	public void onAsyncEndExecute(int requestCode, JSONObject result);

}
