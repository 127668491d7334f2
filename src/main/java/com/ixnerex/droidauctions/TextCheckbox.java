/*
 * Applies a 12sp text size in every constructor of this CheckedTextView; only the code-only
 * constructor also sets the radio-button check mark, so inflated instances rely on their XML
 * attributes for one.
 */
package com.ixnerex.droidauctions;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.CheckedTextView;

public class TextCheckbox extends CheckedTextView {

	public TextCheckbox(Context context) {
		super(context);

		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		setCheckMarkDrawable(android.R.drawable.btn_radio);
	}

	public TextCheckbox(Context context, AttributeSet attrs) {
		super(context, attrs);

		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	}

	public TextCheckbox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	}

}
