/*
 * Drives SoftKeyboard as its keyboard view would: keys are found by label in the keyboard of the
 * service's own input view and pressed by calling onKey with their first code.
 */
package com.garrobex.geezedit.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.widget.EditText;

import com.galvario.amharickeyboard.KeyboardSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyboardTest {

	/**
	 * JUnit makes a new instance per test, so each test gets a fresh service and view.
	 */
	private final SoftKeyboard service = Robolectric.buildService(SoftKeyboard.class).create().get();
	private final LatinKeyboardView view = (LatinKeyboardView) service.onCreateInputView();

	private Keyboard.Key key(String label) {
		for (Keyboard.Key key : view.getKeyboard().getKeys()) {
			if (label.equals(String.valueOf(key.label))) {
				return key;
			}
		}
		throw new AssertionError("no key " + label);
	}

	private void press(String label) {
		Keyboard.Key key = key(label);
		service.onKey(key.codes[0], key.codes);
	}

	@Test
	public void keysTypeAndDeleteInTheField() {
		EditText field = Start.startInput(service);
		// Typing h, i and space gives "hi ", and the two deletes leave "h".
		press("h");
		press("i");
		press("space");
		press("DEL");
		press("DEL");
		assertEquals("h", field.getText().toString());
	}

	@Test
	public void longPressOnCancelOpensSettings() {
		// A long press on a letter starts nothing; on close it must start KeyboardSettings with
		// only NEW_TASK, the flag onKey sets for the options code.
		view.onLongPress(key("a"));
		assertNull(shadowOf(service).getNextStartedActivity());
		view.onLongPress(key("close"));
		Intent next = shadowOf(service).getNextStartedActivity();
		assertEquals(KeyboardSettings.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
	}
}
