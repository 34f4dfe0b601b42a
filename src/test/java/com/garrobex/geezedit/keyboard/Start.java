package com.garrobex.geezedit.keyboard;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvario.amharickeyboard.ConfigActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The start: Robolectric stands in for the device. It launches the wizard as the launcher icon
 * does and shows the keyboard as the system does for a focused field, and writes a PNG of each
 * under target/. Run by `mvn test -Dtest=Start`; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static final String OTHER_IME = "com.example/.Ime";

	/** The device's state: the selected keyboard, and the one package whose keyboard is enabled. */
	public static void setDevice(String defaultInputMethod, String enabledPackage) {
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(),
				Settings.Secure.DEFAULT_INPUT_METHOD, defaultInputMethod);
		shadowOf(context.getSystemService(InputMethodManager.class))
				.setEnabledInputMethodInfoList(List.of(new InputMethodInfo(
						enabledPackage, SoftKeyboard.class.getName(), "ime", null)));
	}

	/** Hands the service a field to type into, as the system does when the field takes focus. */
	public static EditText startInput(SoftKeyboard keyboard) {
		EditText field = new EditText(keyboard);
		EditorInfo editorInfo = new EditorInfo();
		InputConnection ic = field.onCreateInputConnection(editorInfo);
		ReflectionHelpers.callInstanceMethod(InputMethodService.class, keyboard,
				"doStartInput", ClassParameter.from(InputConnection.class, ic),
				ClassParameter.from(EditorInfo.class, editorInfo),
				ClassParameter.from(boolean.class, false));
		return field;
	}

	@Test
	public void start() throws Exception {
		setDevice(OTHER_IME, "com.example");
		ConfigActivity wizard = Robolectric.buildActivity(ConfigActivity.class).setup().get();
		shadowOf(wizard.getMainLooper()).idle();
		save(wizard.getWindow().getDecorView(), "wizard.png");

		SoftKeyboard keyboard = Robolectric.buildService(SoftKeyboard.class).create().get();
		startInput(keyboard);
		View input = keyboard.onCreateInputView();
		int width = keyboard.getResources().getDisplayMetrics().widthPixels;
		input.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.UNSPECIFIED);
		input.layout(0, 0, input.getMeasuredWidth(), input.getMeasuredHeight());
		save(input, "keyboard.png");
	}

	private static void save(View view, String name) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File("target", name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + file);
	}
}
