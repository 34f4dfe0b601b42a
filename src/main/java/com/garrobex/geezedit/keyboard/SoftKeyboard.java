/*
 * Turns key presses into edits of the focused field. onCreateInputView inflates the input layout,
 * gives it the keyboard from R.xml.qwerty and registers this service as its listener, so keys
 * reach onKey. onKey takes the current input connection and deletes one character, hides the
 * keyboard, opens KeyboardSettings, or commits the code as a character; the other callbacks do
 * nothing.
 */
package com.garrobex.geezedit.keyboard;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.InputConnection;

import com.galvario.amharickeyboard.KeyboardSettings;

/**
 * The input method: shows a LatinKeyboardView and types its keys into the field being edited.
 */
public class SoftKeyboard extends InputMethodService implements
		KeyboardView.OnKeyboardActionListener {

	@Override
	public View onCreateInputView() {
		// The root of R.layout.input must be a LatinKeyboardView, or this cast throws a
		// ClassCastException.
		LatinKeyboardView inputView = (LatinKeyboardView) getLayoutInflater()
				.inflate(R.layout.input, null);
		inputView.setKeyboard(new Keyboard(this, R.xml.qwerty));
		inputView.setOnKeyboardActionListener(this);
		return inputView;
	}

	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		InputConnection ic = getCurrentInputConnection();
		switch (primaryCode) {
		case Keyboard.KEYCODE_DELETE:
			ic.deleteSurroundingText(1, 0);
			break;
		case Keyboard.KEYCODE_CANCEL:
			requestHideSelf(0);
			break;
		case LatinKeyboardView.KEYCODE_OPTIONS:
			// Started from a service, so the activity needs a task of its own.
			Intent settingsIntent = new Intent(this, KeyboardSettings.class);
			settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(settingsIntent);
			break;
		default:
			// Any other code is typed as one character with the cursor after it: code 104 commits
			// "h".
			ic.commitText(String.valueOf((char) primaryCode), 1);
		}
	}

	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeUp() {
	}
}
