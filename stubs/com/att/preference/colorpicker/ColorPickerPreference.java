/*
 * Small working replacement for the colour-picker preference library, which no registry serves:
 * the user types a colour (#RRGGBB, #AARRGGBB or a name such as "red") and it is stored as an int.
 */
package com.att.preference.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class ColorPickerPreference extends EditTextPreference {

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** r, g, b and a of the colour, each from 0 to 1. */
	public static float[] convertToFloatRGBA(int color) {
		return new float[] { Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f };
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		// the colour is stored as an int, not as the text EditTextPreference would read back
	}

	@Override
	protected boolean persistString(String value) {
		try {
			return persistInt(Color.parseColor(value));
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
