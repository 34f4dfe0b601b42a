/*
 * Static helpers for the setup screens: two wrap a one-step fragment transaction on a container
 * view, and two read system state to tell whether this app's keyboard is enabled and whether it is
 * the default input method. ConfigActivity uses both checks to pick the wizard step.
 */
package com.galvario.amharickeyboard;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.garrobex.geezedit.keyboard.SoftKeyboard;

import java.util.List;

public class ActivityUtils {

	public static void addFragment(FragmentManager fragManager, int frmLyt_id,
			Fragment fragment) {
		// The transaction is not added to the back stack, so Back does not return to the earlier
		// fragment.
		fragManager.beginTransaction().add(frmLyt_id, fragment).commit();
	}

	public static void replaceFragment(FragmentManager fragManager,
			int frmLyt_id, Fragment fragment) {
		fragManager.beginTransaction().replace(frmLyt_id, fragment).commit();
	}

	public static boolean isKeyboardSelected(Context context) {
		String defaultInputMethodId = Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD);
		ComponentName defaultInputMethodCN = ComponentName
				.unflattenFromString(defaultInputMethodId);
		ComponentName softKeyboardCN = new ComponentName(context,
				SoftKeyboard.class);
		// Compares full component names, so only SoftKeyboard in this package counts; an id that
		// cannot be unflattened gives null and false.
		return softKeyboardCN.equals(defaultInputMethodCN);
	}

	public static boolean isKeyboardEnabled(Context context) {
		String packageLocal = context.getPackageName();
		boolean isEnabled = false;

		InputMethodManager imem = ((InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE));
		if (imem != null) {
			List<InputMethodInfo> enabledImes = imem
					.getEnabledInputMethodList();

			// Matches on package alone, so any enabled input method from this package counts; with
			// no manager the result stays false.
			for (InputMethodInfo im : enabledImes) {
				String packageName = im.getPackageName();
				if (packageName.equals(packageLocal)) {
					isEnabled = true;
				}
			}
		}
		return isEnabled;
	}
}
