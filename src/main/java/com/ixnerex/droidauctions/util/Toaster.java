/*
 * Builds a custom toast from R.layout.toast through chained calls. create inflates the view once,
 * setText and setIcon fill it and return the same instance, and show displays it at the bottom, 20
 * pixels up.
 */
package com.ixnerex.droidauctions.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnerex.droidauctions.R;

public class Toaster {
	private View view;
	private ImageView iconView;
	private TextView textView;
	private Toast toast;

	private Toaster(Context ctx) {

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.toast, null);
		iconView = (ImageView) view.findViewById(R.id.toast_icon);
		textView = (TextView) view.findViewById(R.id.toast_text);

		toast = new Toast(ctx);
		toast.setGravity(Gravity.BOTTOM, 0, 20);
		toast.setView(view);
	}

	public static Toaster create(Context context) {
		return new Toaster(context);
	}

	public Toaster setText(String str) {
		textView.setText(str);
		return this;
	}

	public Toaster setIcon(int resid) {
		iconView.setImageResource(resid);
		// Because only this call makes the icon visible, a toast built without setIcon keeps the
		// layout's own visibility for it.
		iconView.setVisibility(View.VISIBLE);
		return this;
	}

	public void show() {
		toast.show();
	}
}
