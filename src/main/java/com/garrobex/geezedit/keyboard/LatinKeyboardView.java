package com.garrobex.geezedit.keyboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * A keyboard view that opens the options on a long press of the cancel key.
 * It handles rendering of keys and detecting key presses.
 */
@SuppressLint("NewApi")
public class LatinKeyboardView extends KeyboardView {

    static final int KEYCODE_LANGUAGE_SWITCH_KEY = -103;
    Context context;
    final static int KEYCODE_SWITCH_ENGLISH_NUMERALS = -104;
	
    // Tab
    final static int KEYCODE_TAB_KEY = -102;
    // Options key
    final static int KEYCODE_OPTIONS = -100;

@SuppressLint("NewApi")
	public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
	public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
  
    @Override
    protected boolean onLongPress(Keyboard.Key key) {
        // Only the key's first code is checked. A long press on the cancel key sends
        // KEYCODE_OPTIONS to the listener in place of the default popup, and returning true marks
        // the press as handled.
        if (key.codes[0] == Keyboard.KEYCODE_CANCEL) {
            getOnKeyboardActionListener().onKey(KEYCODE_OPTIONS, null);
            return true;
        } 
        
        else {
            return super.onLongPress(key);
        }
    }
}
