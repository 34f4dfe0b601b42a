/*
 * Shows the last wizard step, fills its title and a description formatted with the keyboard's
 * name, and on its button opens MainActivity and ends the setup activity.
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

public class ConfigFinishFragment extends Fragment implements View.OnClickListener{

	private TextView txtVw_finish_title;
	private TextView txtVw_finish_desc;
	private TextView txtVw_btn_finish;

	public static ConfigFinishFragment newInstance() {
		return new ConfigFinishFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(
				R.layout.fragment_config_finish, container, false);

		initializeViews(fragmentView);
		initializeListeners();
		// Views are found and given listeners before they are filled, because populateViews writes
		// through the fields that initializeViews sets.
		populateViews();
		return fragmentView;
	}

	private void initializeViews(View fragmentView) {
		txtVw_finish_title = fragmentView
				.findViewById(R.id.txtVw_finish_title);
		txtVw_finish_desc = fragmentView
				.findViewById(R.id.txtVw_finish_desc);
		txtVw_btn_finish = fragmentView
				.findViewById(R.id.txtVw_btn_finish);
	}

	private void initializeListeners() {
		txtVw_btn_finish.setOnClickListener(this);
	}

	private void populateViews() {
		txtVw_finish_title.setText(getString(R.string.finish_title));
		// finish_desc is a format string whose argument is the ime_name string.
		txtVw_finish_desc.setText(getString(R.string.finish_desc, getString(R.string.ime_name)));		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.txtVw_btn_finish:
			Intent mainActIntent = new Intent(getActivity(), MainActivity.class);
			// NEW_TASK with CLEAR_TASK removes the wizard's task, so Back from MainActivity does
			// not return to setup; the host is also finished explicitly.
			mainActIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(mainActIntent);
			getActivity().finish();
			break;
		}		
	}
}
