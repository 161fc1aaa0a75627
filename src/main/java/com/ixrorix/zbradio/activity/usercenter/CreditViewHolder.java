/*
 * Holds one credit row's three text views, which the adapter caches in that row's tag.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.widget.TextView;

class CreditViewHolder{
	TextView timeText;
	TextView descriptionText;
	TextView creditText;
	final CreditsAdapter adapter;
	
	CreditViewHolder(CreditsAdapter adapter){
		this.adapter = adapter;
	}
}
