/*
 * Lets the user set a timer value with a seek bar and toggle a switch, keeping each in its own
 * private shared preferences file. Stored values are read once in onCreate before the listeners
 * are attached; after that the timer is saved when a drag ends and the switch on each change. Both
 * listeners hide the soft keyboard before acting.
 */
package com.galvario.amharickeyboard;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.garrobex.geezedit.keyboard.R;

public class KeyboardSettings extends Activity {
	SeekBar timer_length;
	TextView timer_text;
	int timer_val;
	Switch switch_keyboard;
	int currentTimerValue;
	String currentButtonState;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		ActionBar actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		timer_length = findViewById(R.id.timer_length);
		timer_text = findViewById(R.id.textView1);
		switch_keyboard = findViewById(R.id.switch_keyboard);

		SharedPreferences shared = getSharedPreferences("TIMER", MODE_PRIVATE);
		// A missing value reads as 0; the bar below ranges from 0 to 6000, with key presses
		// stepping by 100.
		currentTimerValue = shared.getInt("TIMER_VALUE", 0);
		timer_text.setText(String.valueOf(currentTimerValue));

		SharedPreferences shared2 = getSharedPreferences("BUTTON",
				MODE_PRIVATE);
		currentButtonState = shared2.getString("BUTTON_STATE", "Enable");
		// matches takes a regex, but these plain words make it a whole-string equality; any other
		// stored text leaves the switch as the layout set it. Setting it before its listener
		// exists writes nothing back.
		if (currentButtonState.matches("Enable")) {
			switch_keyboard.setChecked(true);
		}
		else if (currentButtonState.matches("Disable")) {
			switch_keyboard.setChecked(false);
		}

		timer_length.setMax(6000);
		timer_length.setKeyProgressIncrement(100);
		// Set before the listener is attached, so timer_val is given the stored value here too.
		timer_length.setProgress(currentTimerValue);
		timer_val = currentTimerValue;

		timer_length.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			public void onStopTrackingTouch(SeekBar seekBar) {
				SharedPreferences sharedpreferences = getSharedPreferences(
						"TIMER", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedpreferences.edit();
				// Saves the last progress reported by onProgressChanged; the label changes only on
				// release, not while dragging.
				editor.putInt("TIMER_VALUE", timer_val).commit();
				timer_text.setText(String.valueOf(timer_val));				
			}

			public void onStartTrackingTouch(SeekBar seekBar) {

				try {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					// Any exception, such as when no view has focus and getCurrentFocus returns
					// null, is ignored so the drag goes on.
					inputManager.hideSoftInputFromWindow(
							getCurrentFocus().getWindowToken(), 0);
				} catch (Exception e) {

				}

			}

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				timer_val = progress;
			}
		});

		switch_keyboard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				try {
					InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					inputManager.hideSoftInputFromWindow(
							buttonView.getWindowToken(), 0);
				} catch (Exception e) {

				}
				// is the switch checked?
				if (isChecked) {
					SharedPreferences shared = getSharedPreferences("BUTTON",
							MODE_PRIVATE);
					// The strings written must stay "Enable" and "Disable" so onCreate matches
					// them when reading back; commit writes synchronously.
					shared.edit().putString("BUTTON_STATE", "Enable")
							.commit();
				} else {
					SharedPreferences shared = getSharedPreferences("BUTTON",
							MODE_PRIVATE);
					shared.edit().putString("BUTTON_STATE", "Disable")
							.commit();
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
