package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrorix.peccancy.bean.CarInfo;
import com.ixrorix.peccancy.bean.WeiZhangInfoVO;

/**
 * 添加车辆：号牌种类、车牌号码、车架号后六位
 */
public class AddCarActivity extends BaseActivity implements View.OnClickListener {
	/** 车辆保存后通知违章页（WzcxReceiver）刷新 */
	static final String ACTION_REFRESH = "com.ixrorix.peccanncy";

	private TextView provinceView;
	private EditText carNoEdit;
	private EditText frameNoEdit;
	private RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_car);
		provinceView = (TextView) findViewById(R.id.luzi);
		carNoEdit = (EditText) findViewById(R.id.et_car_no);
		frameNoEdit = (EditText) findViewById(R.id.et_car_no_six);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
		findViewById(R.id.btn_save_car).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		String hphm = carNoEdit.getText().toString().trim().toUpperCase();
		String clsbdh = frameNoEdit.getText().toString().trim().toUpperCase();
		// 车牌：省简称后6位；车架号：后6位
		if (hphm.length() != 6) {
			Toast.makeText(this, R.string.car_num_hint, Toast.LENGTH_SHORT).show();
			return;
		}
		if (clsbdh.length() != 6) {
			Toast.makeText(this, R.string.car_sbh, Toast.LENGTH_SHORT).show();
			return;
		}
		// 01 大型汽车，02 小型汽车
		String hpzl = radioGroup.getCheckedRadioButtonId() == R.id.radioButton_big ? "01" : "02";
		CarInfo.saveCarInfo(this, clsbdh, provinceView.getText() + hphm, hpzl);
		// 换了车，本地数据的日期作废，违章页重新向服务器查询
		WeiZhangInfoVO.clearValueDate(this);

		Intent intent = new Intent(ACTION_REFRESH);
		intent.putExtra("isSucceed", 0);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		setResult(RESULT_OK);
		Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
		new Handler().postDelayed(new AddCarFinisher(this), 500);
	}
}
