/*
 * Shows the first wizard step, with a title and description formatted with the keyboard's name,
 * and a button that opens the system input method settings where the user can enable the keyboard.
 */
package com.galvario.amharickeyboard;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrobex.geezedit.keyboard.R;

public class EnableKeyboardFragment extends Fragment implements
		View.OnClickListener {

	private TextView txtVw_enable_title;
	private TextView txtVw_enable_desc;
	private TextView txtVw_btn_enb_settings;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.fragment_enable_keyboard,
				container, false);

		initializeViews(fragmentView);
		initializeListeners();
		populateViews();
		return fragmentView;
	}

	private void populateViews() {
		// Both strings take ime_name as their format argument.
		txtVw_enable_title.setText(getString(R.string.enable_title, getString(R.string.ime_name)));
		txtVw_enable_desc
				.setText(getString(R.string.enable_description, getString(R.string.ime_name)));
	}

	private void initializeListeners() {
		txtVw_btn_enb_settings.setOnClickListener(this);
	}

	private void initializeViews(View fragmentView) {
		txtVw_enable_title = fragmentView
				.findViewById(R.id.txtVw_enable_title);
		txtVw_enable_desc = fragmentView
				.findViewById(R.id.txtVw_enable_desc);
		txtVw_btn_enb_settings = fragmentView
				.findViewById(R.id.txtVw_btn_enb_settings);
	}

	/**
	 * Takes no arguments, so it matches the public no-argument constructor.
	 */
	public static EnableKeyboardFragment newInstance() {
		return new EnableKeyboardFragment();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Settings opens as a separate screen; when the user returns, ConfigActivity's onResume
		// rechecks and moves to the switch step if this package now has an enabled input method.
		case R.id.txtVw_btn_enb_settings:
			Intent intent = new Intent(
					android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
			startActivity(intent);
			break;
		}
	}
}
