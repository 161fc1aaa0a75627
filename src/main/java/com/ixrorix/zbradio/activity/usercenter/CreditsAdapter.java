/*
 * Builds the rows of the credits list from MyCreditBean items and reuses recycled row views. Each
 * row shows the entry's formatted time, its description, and its jifen value formatted into the
 * label_credit_ string resource.
 */
package com.ixrorix.zbradio.activity.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.adapter.BaseListAdapter;
import com.ixrorix.zbradio.bean.MyCreditBean;

class CreditsAdapter extends BaseListAdapter<MyCreditBean>{
	final UserCreaditsActivity activity;
	CreditsAdapter(UserCreaditsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CreditViewHolder holder;
		MyCreditBean credit = this.items.get(position);
		
		// A new row is inflated and its views are looked up only once. The holder is stored as the
		// view's tag, so recycled rows skip findViewById.
		if(convertView == null){
			// Inflating with a null parent means no parent supplies layout parameters for the
			// row's root.
			convertView = LayoutInflater.from(activity).inflate(R.layout.list_item_credit, null);
			holder = new CreditViewHolder(this);
			holder.timeText = (TextView)convertView.findViewById(R.id.listitem_credit_time);
			holder.creditText = (TextView)convertView.findViewById(R.id.listitem_credits);
			holder.descriptionText = (TextView)convertView.findViewById(R.id.listitem_description);
			
			convertView.setTag(holder);
		}else{
			holder = (CreditViewHolder)convertView.getTag();
		}
		holder.timeText.setText(credit.getFormatTime());
		holder.descriptionText.setText(credit.description);
		// getString formats credit.jifen into the placeholder of the label_credit_ resource.
		holder.creditText.setText(activity.getString(R.string.label_credit_, credit.jifen));
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
