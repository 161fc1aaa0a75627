package com.ixrorix.peccancy;

import com.ixrorix.zbradio.R;
import com.ixrorix.zbradio.activity.BaseActivity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixrorix.peccancy.bean.CarPeoInfoVO;
import com.ixrorix.peccancy.bean.HttpUrl;
import com.ixrorix.peccancy.util.HttpRequestThread;

/**
 * 驾证积分查询：驾驶证号和档案编号后六位由服务器核对
 */
public class AddCarPeoInfoActivity extends BaseActivity implements View.OnClickListener {
	Dialog progressDialog;
	private EditText jszhEdit;
	private EditText dabhEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_car_peo_info);
		setTitle(R.string.jzjf);
		jszhEdit = (EditText) findViewById(R.id.jiashizhengNum);
		dabhEdit = (EditText) findViewById(R.id.dangAnhaoLast6);
		jszhEdit.setText(CarPeoInfoVO.getJszh(this));
		dabhEdit.setText(CarPeoInfoVO.getDABH(this));
		findViewById(R.id.btn_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		String jszh = jszhEdit.getText().toString().trim().toUpperCase();
		String dabh = dabhEdit.getText().toString().trim();
		if (jszh.length() == 0) {
			showToast(getString(R.string.jzhm_hint));
			return;
		}
		if (dabh.length() != 6) {
			showToast(getString(R.string.jzbh));
			return;
		}
		progressDialog = ProgressDialog.show(this, null, "正在查询...");
		new HttpRequestThread(this, new CarPeoInfoHandler(this, jszh, dabh), new String[][] {
				{ HttpUrl.JIASHIREN_INFO }, { "JSZH", "DABH" }, { jszh, dabh } }, "status").start();
	}

	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
