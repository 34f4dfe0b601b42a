/*
 * Checks the setup wizard in ConfigActivity under Robolectric. Each test first sets the device
 * through Start.setDevice, giving the selected input method and the package whose keyboard is
 * enabled. It then launches the wizard and drives it by clicks, broadcasts, lifecycle or
 * configuration changes. Finally it asserts which step is shown with assertStep, or the handoff
 * with assertStartsMainAndFinishes. The last two tests cover the ActivityUtils checks and
 * MainActivity's settings button.
 */
package com.galvario.amharickeyboard;

import static com.garrobex.geezedit.keyboard.Start.OTHER_IME;
import static com.garrobex.geezedit.keyboard.Start.setDevice;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.garrobex.geezedit.keyboard.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConfigActivityTest {

	/**
	 * THIS_IME is written as the selected input method in component form, and THIS_PACKAGE as the
	 * enabled package; other tests use OTHER_IME and "com.example" so that neither check matches.
	 */
	static final String THIS_IME = "com.garrobex.geezedit.keyboard/.SoftKeyboard";
	static final String THIS_PACKAGE = "com.garrobex.geezedit.keyboard";

	private ActivityController<ConfigActivity> launch() {
		ActivityController<ConfigActivity> controller = Robolectric
				.buildActivity(ConfigActivity.class).setup();
		// setup runs create, start and resume; idling the main looper runs posted work before any
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A step counts as shown when its title view is in the layout, its button has the sky blue
	 * text and a background, and every other step button listed has no background.
	 */
	private static void assertStep(Activity activity, int shown, int active, int... inactive) {
		assertNotNull(activity.findViewById(shown));
		TextView button = activity.findViewById(active);
		assertEquals(activity.getColor(R.color.key_sky_blue), button.getCurrentTextColor());
		assertNotNull(button.getBackground());
		for (int id : inactive) {
			assertNull(activity.<TextView>findViewById(id).getBackground());
		}
	}

	private static void assertStartsMainAndFinishes(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// assertEquals compares the whole flag set, so any extra flag on the intent fails the
		// test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
				next.getFlags());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void stepOneOpensInputMethodSettings() {
		setDevice(OTHER_IME, "com.example");
		ConfigActivity activity = launch().get();
		assertStep(activity, R.id.txtVw_enable_title, R.id.txtVw_btn_one,
				R.id.txtVw_btn_two, R.id.txtVw_btn_three);
		assertEquals("Enable Soft Keyboard",
				activity.<TextView>findViewById(R.id.txtVw_enable_title).getText().toString());
		click(activity, R.id.txtVw_btn_enb_settings);
		assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void resumeWithKeyboardEnabledShowsStepTwo() {
		setDevice(OTHER_IME, "com.example");
		ActivityController<ConfigActivity> controller = launch();
		// Pause, enable this package, then resume: the wizard must re-read the device on resume
		// and move from step one to step two.
		controller.pause();
		setDevice(OTHER_IME, THIS_PACKAGE);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertStep(controller.get(), R.id.txtVw_switch_title, R.id.txtVw_btn_two,
				R.id.txtVw_btn_one, R.id.txtVw_btn_three);
	}

	@Test
	public void selectingThisKeyboardShowsFinishWhoseButtonStartsMain() {
		setDevice(OTHER_IME, THIS_PACKAGE);
		ConfigActivity activity = launch().get();
		setDevice(THIS_IME, THIS_PACKAGE);
		// The input method changed broadcast is what tells the running wizard of the new
		// selection; it must move to step three.
		activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertStep(activity, R.id.txtVw_finish_title, R.id.txtVw_btn_three,
				R.id.txtVw_btn_one, R.id.txtVw_btn_two);
		click(activity, R.id.txtVw_btn_finish);
		assertStartsMainAndFinishes(activity);
	}

	@Test
	public void inputMethodChangeToAnotherKeyboardKeepsStep() {
		setDevice(OTHER_IME, THIS_PACKAGE);
		ConfigActivity activity = launch().get();
		// The same broadcast with the selection unchanged keeps step two.
		activity.sendBroadcast(new Intent(Intent.ACTION_INPUT_METHOD_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertStep(activity, R.id.txtVw_switch_title, R.id.txtVw_btn_two,
				R.id.txtVw_btn_one, R.id.txtVw_btn_three);
	}

	@Test
	public void launchWithKeyboardSelectedSkipsWizard() {
		setDevice(THIS_IME, THIS_PACKAGE);
		// Only create runs: the handoff to MainActivity happens in onCreate, and no receiver may
		// remain registered afterwards.
		ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).create().get();
		assertStartsMainAndFinishes(activity);
		assertTrue(shadowOf(activity.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void stepButtonShowsItsStep() {
		setDevice(OTHER_IME, "com.example");
		ConfigActivity activity = launch().get();
		// Step buttons jump out of order, here from step one to three and back.
		click(activity, R.id.txtVw_btn_three);
		assertStep(activity, R.id.txtVw_finish_title, R.id.txtVw_btn_three,
				R.id.txtVw_btn_one, R.id.txtVw_btn_two);
		click(activity, R.id.txtVw_btn_one);
		assertStep(activity, R.id.txtVw_enable_title, R.id.txtVw_btn_one,
				R.id.txtVw_btn_two, R.id.txtVw_btn_three);
	}

	@Test
	public void hardwareKeyboardGivesToast() {
		setDevice(OTHER_IME, "com.example");
		ActivityController<ConfigActivity> controller = launch();
		Configuration config = new Configuration(controller.get().getResources().getConfiguration());
		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
		// Each change of hardKeyboardHidden delivered as a configuration change must show the
		// matching toast.
		controller.configurationChange(config);
		assertEquals("keyboard visible", ShadowToast.getTextOfLatestToast());
		config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
		controller.configurationChange(config);
		assertEquals("keyboard hidden", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void otherKeyboardsAndMalformedSettingCountAsNotThis() {
		// The activity is only built, not created; it serves as the Context for the two
		// ActivityUtils checks, which must both reject a setting that is not a component name.
		ConfigActivity activity = Robolectric.buildActivity(ConfigActivity.class).get();
		setDevice("not a component", "com.example");
		assertFalse(ActivityUtils.isKeyboardEnabled(activity));
		assertFalse(ActivityUtils.isKeyboardSelected(activity));
	}

	@Test
	public void mainActivityOpensKeyboardSettings() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(activity, R.id.txtVw_btn_settings);
		assertEquals(KeyboardSettings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
