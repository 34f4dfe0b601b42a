/*
 * Runs a three-step keyboard setup wizard (enable, switch, finish) by swapping one fragment at a
 * time into a single container and highlighting the matching step label. The step comes from
 * ActivityUtils' enabled and selected checks, made in onCreate and again in every onResume, so
 * coming back from system settings moves the wizard forward. While the activity is resumed, two
 * broadcast receivers react to input method and locale changes. Tapping a step label jumps to that
 * step whatever the system state.
 */
package com.galvario.amharickeyboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garrobex.geezedit.keyboard.R;

public class ConfigActivity extends Activity implements View.OnClickListener {

	private TextView txtVw_btn_one;
	private TextView txtVw_btn_two;
	private TextView txtVw_btn_three;
	private InputMethodChangeReceiver methodChangeReceiver = new InputMethodChangeReceiver();
	private LocaleChangeListener localeChangeListener = new LocaleChangeListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config);
		initializeViews();
		initializeListeners();
		initializeObjects();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here alone, as onPause unregisters them; a wizard that finishes in onCreate
		// gets neither.
		registerBroadcast(methodChangeReceiver, Intent.ACTION_INPUT_METHOD_CHANGED);
		registerBroadcast(localeChangeListener, Intent.ACTION_LOCALE_CHANGED);
		// Unlike onCreate, a keyboard that is already selected here shows the finish step rather
		// than opening MainActivity.
		if (ActivityUtils.isKeyboardEnabled(this)) {
			replaceKeyboardFragment();
			if (ActivityUtils.isKeyboardSelected(this)) {
				replaceFinishFragment();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Must mirror onResume: unregistering a receiver that is not registered throws
		// IllegalArgumentException.
		unregisterBroadcast(methodChangeReceiver);
		unregisterBroadcast(localeChangeListener);
	}

	/**
	 * Example: enabled but not selected leaves the switch step showing; enabled and selected
	 * starts MainActivity in a cleared task and finishes this activity, so the wizard is skipped.
	 */
	private void initializeObjects() {
		boolean isKeyboardEnabled = ActivityUtils.isKeyboardEnabled(this);
		boolean isKeyboardSelected = ActivityUtils.isKeyboardSelected(this);

		// loading default fragment
		addEnableFragment(true);

		if (isKeyboardEnabled) {
			replaceKeyboardFragment();
			if (isKeyboardSelected) {
				Intent mainActIntent = new Intent(this, MainActivity.class);
				mainActIntent
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(mainActIntent);
				finish();
			}
		}
	}

	private void addEnableFragment(boolean isAdd) {
		
		// Add is for the first load into an empty container; later calls replace, so fragments do
		// not pile up in it.
		if(isAdd){
			ActivityUtils.addFragment(getFragmentManager(),
					R.id.frmLyt_vw_container, EnableKeyboardFragment.newInstance());			
		}else{
			ActivityUtils.replaceFragment(getFragmentManager(),
					R.id.frmLyt_vw_container, EnableKeyboardFragment.newInstance());
		}		
		// Each step method sets all three labels, so exactly one is highlighted after it returns.
		activeView(txtVw_btn_one);
		inactiveView(txtVw_btn_two);
		inactiveView(txtVw_btn_three);
	}

	private void replaceKeyboardFragment() {
		ActivityUtils.replaceFragment(getFragmentManager(),
				R.id.frmLyt_vw_container, SwitchKeyboardFragment.newInstance());
		activeView(txtVw_btn_two);
		inactiveView(txtVw_btn_one);
		inactiveView(txtVw_btn_three);
	}
	
	public void replaceFinishFragment() {
		ActivityUtils.replaceFragment(getFragmentManager(),
				R.id.frmLyt_vw_container, ConfigFinishFragment.newInstance());
		activeView(txtVw_btn_three);
		inactiveView(txtVw_btn_one);
		inactiveView(txtVw_btn_two);
	}

	private void initializeViews() {
		txtVw_btn_one = findViewById(R.id.txtVw_btn_one);
		txtVw_btn_two = findViewById(R.id.txtVw_btn_two);
		txtVw_btn_three = findViewById(R.id.txtVw_btn_three);
	}

	private void initializeListeners() {
		txtVw_btn_one.setOnClickListener(this);
		txtVw_btn_two.setOnClickListener(this);
		txtVw_btn_three.setOnClickListener(this);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
		// Only the hidden and visible states of a hardware keyboard give a toast; any other value
		// shows nothing.
		if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			Toast.makeText(this, "keyboard visible", Toast.LENGTH_SHORT).show();
		} else if (config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
			Toast.makeText(this, "keyboard hidden", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onClick(View v) {
		// inactiveAll resets only text colors; the step method called next also sets backgrounds.
		inactiveAll();
		switch (v.getId()) {
		case R.id.txtVw_btn_one:
			addEnableFragment(false);
			break;
		case R.id.txtVw_btn_two:
			replaceKeyboardFragment();
			break;
		case R.id.txtVw_btn_three:
			replaceFinishFragment();
			break;
		}
	}

	private void activeView(TextView view) {
		// The active step gets a colored label over a circle drawable; inactiveView's resource 0
		// clears that background.
		view.setTextColor(getResources().getColor(R.color.key_sky_blue));
		view.setBackgroundResource(R.drawable.circle);
	}

	private void inactiveView(TextView view) {
		view.setTextColor(Color.BLACK);
		view.setBackgroundResource(0);
	}

	private void inactiveAll() {
		txtVw_btn_one.setTextColor(Color.BLACK);
		txtVw_btn_two.setTextColor(Color.BLACK);
		txtVw_btn_three.setTextColor(Color.BLACK);
	}

	private void registerBroadcast(BroadcastReceiver receiver, String action) {
		IntentFilter filter = new IntentFilter(action);
		registerReceiver(receiver, filter);
	}

	private void unregisterBroadcast(BroadcastReceiver receiver) {
		unregisterReceiver(receiver);
	}

	/** Shows the finish step once this keyboard is the selected input method. */
	private class InputMethodChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Checks through the activity, not the broadcast's context, and ignores changes that
			// leave another input method selected.
			if (ActivityUtils.isKeyboardSelected(ConfigActivity.this)) {
				replaceFinishFragment();
			}
		}
	}

	/** Recreates the wizard when the locale it shows is no longer the system's. */
	private class LocaleChangeListener extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Comparing first avoids recreating when the activity already shows the system locale;
			// recreate reloads the layout and its strings.
			if (!getResources().getConfiguration().locale
					.equals(Resources.getSystem().getConfiguration().locale)) {
				recreate();
			}
		}
	}

}
