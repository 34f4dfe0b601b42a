package com.galvario.amharickeyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garrobex.geezedit.keyboard.R;

/**
 * The screen the setup wizard ends in. Its button opens the keyboard settings.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.txtVw_btn_settings).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, KeyboardSettings.class));
	}
}
