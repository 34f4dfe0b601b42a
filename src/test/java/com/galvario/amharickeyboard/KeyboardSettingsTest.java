/*
 * Checks that KeyboardSettings stores the timer length and the on/off switch in shared
 * preferences, shows them again in a new instance, and closes from its up button.
 */
package com.galvario.amharickeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Context;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.garrobex.geezedit.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSettingsTest {

	private static KeyboardSettings open() {
		return Robolectric.buildActivity(KeyboardSettings.class).setup().get();
	}

	@Test
	public void savesBothValuesAndShowsThemReopened() {
		KeyboardSettings settings = open();
		SeekBar bar = settings.findViewById(R.id.timer_length);
		// The listener is called by hand around setProgress, as a drag would call it; the value is
		// saved once tracking stops.
		SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
		drag.onStartTrackingTouch(bar);
		bar.setProgress(2500);
		drag.onStopTrackingTouch(bar);
		settings.<Switch>findViewById(R.id.switch_keyboard).setChecked(false);

		// Read with default 0 and null, so a value that was never written fails here.
		assertEquals(2500, settings.getSharedPreferences("TIMER", Context.MODE_PRIVATE)
				.getInt("TIMER_VALUE", 0));
		assertEquals("Disable", settings.getSharedPreferences("BUTTON", Context.MODE_PRIVATE)
				.getString("BUTTON_STATE", null));

		// A second instance reads the same preferences and must show 2500 on the bar and in
		// textView1.
		KeyboardSettings reopened = open();
		SeekBar untouched = reopened.findViewById(R.id.timer_length);
		assertEquals(2500, untouched.getProgress());
		assertEquals("2500", reopened.<TextView>findViewById(R.id.textView1).getText().toString());
		SeekBar.OnSeekBarChangeListener tap = shadowOf(untouched).getOnSeekBarChangeListener();
		// A touch that does not move the bar must leave the stored 2500 unchanged.
		tap.onStartTrackingTouch(untouched);
		tap.onStopTrackingTouch(untouched);
		assertEquals(2500, settings.getSharedPreferences("TIMER", Context.MODE_PRIVATE)
				.getInt("TIMER_VALUE", 0));
		Switch toggle = reopened.findViewById(R.id.switch_keyboard);
		assertFalse(toggle.isChecked());
		// Turning the switch back on must write "Enable".
		toggle.setChecked(true);
		assertEquals("Enable", settings.getSharedPreferences("BUTTON", Context.MODE_PRIVATE)
				.getString("BUTTON_STATE", null));
	}

	@Test
	public void upClosesTheScreen() {
		KeyboardSettings settings = open();
		// The home button shows as up, and selecting it must finish the activity.
		assertTrue((settings.getActionBar().getDisplayOptions()
				& ActionBar.DISPLAY_HOME_AS_UP) != 0);
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertTrue(settings.isFinishing());
	}
}
