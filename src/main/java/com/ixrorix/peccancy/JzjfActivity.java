package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixrorix.peccancy.bean.CarPeoInfoVO;
import com.ixrorix.peccancy.widget.CircleAnimView;

/**
 * 驾证积分：累计记分和驾驶证信息，extra "data" 为 CarPeoInfoVO
 */
public class JzjfActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jzjf_detail);
		setTitle(R.string.jzjf);
		CarPeoInfoVO data = (CarPeoInfoVO) getIntent().getSerializableExtra("data");
		((TextView) findViewById(R.id.jzjf_jszh)).setText("驾驶证号：" + data.JSZH);
		((TextView) findViewById(R.id.jzjf_date_update_time)).setText("有效期至：" + data.YXQZ);
		((CircleAnimView) findViewById(R.id.circle)).setText(Integer.parseInt(data.LJJF));
	}
}
