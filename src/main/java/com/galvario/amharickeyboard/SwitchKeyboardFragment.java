/*
 * Shows the second wizard step, whose button opens the system input method picker so the user can
 * make this keyboard the current one. The title and description are formatted with the keyboard's
 * name.
 */
package com.galvario.amharickeyboard;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.garrobex.geezedit.keyboard.R;

public class SwitchKeyboardFragment extends Fragment implements
		View.OnClickListener {

	private TextView txtVw_switch_title;
	private TextView txtVw_switch_desc;
	private TextView txtVw_btn_switch_method;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View fragmentView = inflater.inflate(
				R.layout.fragment_switch_keyboard, container, false);

		initializeViews(fragmentView);
		initializeListeners();
		populateViews();
		return fragmentView;
	}

	private void initializeViews(View fragmentView) {
		txtVw_switch_title = fragmentView
				.findViewById(R.id.txtVw_switch_title);
		txtVw_switch_desc = fragmentView
				.findViewById(R.id.txtVw_switch_desc);
		txtVw_btn_switch_method = fragmentView
				.findViewById(R.id.txtVw_btn_switch_method);
	}

	private void initializeListeners() {
		txtVw_btn_switch_method.setOnClickListener(this);
	}

	private void populateViews() {
		// Each string is formatted with ime_name, so the keyboard's name appears in the step's
		// text.
		txtVw_switch_title.setText(getString(R.string.switch_title, getString(R.string.ime_name)));
		txtVw_switch_desc.setText(getString(R.string.switch_desc, getString(R.string.ime_name)));
	}

	public static SwitchKeyboardFragment newInstance() {
		return new SwitchKeyboardFragment();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtVw_btn_switch_method:
			// Picking an input method changes the default; ConfigActivity, while its receivers are
			// registered, hears ACTION_INPUT_METHOD_CHANGED and shows the finish step if this
			// keyboard was chosen.
			showInputMethodPicker();			
			break;
		}
	}
	
	private void showInputMethodPicker() {
		InputMethodManager imeManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no input method service the picker cannot be shown, so a long toast tells the user
		// instead.
		if (imeManager == null) {
			Toast.makeText(getActivity(), "Cant enable the language and setting options",Toast.LENGTH_LONG).show();
		} else {
			imeManager.showInputMethodPicker();
		}
	}	
}
