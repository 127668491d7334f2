/*
 * Toast that shows a custom view inflated from R.layout.toast through the application's inflater,
 * placed near the bottom with a 20-pixel vertical offset. The show methods set the text and an
 * optional icon before showing.
 */
package com.ixnerex.droidauctions;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Toaster extends Toast {

	private View view;
	private ImageView iconView;
	private TextView textView;

	public Toaster(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) App.getInstance()
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.toast, null);
		iconView = (ImageView) view.findViewById(R.id.toast_icon);
		textView = (TextView) view.findViewById(R.id.toast_text);

		this.setGravity(Gravity.BOTTOM, 0, 20);
		this.setView(view);
	}

	/**
	 * Same setup as the other constructor, but the toast takes its context from App instead of the
	 * caller.
	 */
	public Toaster() {
		super(App.getInstance().getContext());

		LayoutInflater inflater = (LayoutInflater) App.getInstance()
				.getApplicationContext().getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.toast, null);
		iconView = (ImageView) view.findViewById(R.id.toast_icon);
		textView = (TextView) view.findViewById(R.id.toast_text);

		this.setGravity(Gravity.BOTTOM, 0, 20);
		this.setView(view);
	}

	/**
	 * 1 shows the accept icon and 2 the error icon; any other value leaves the icon as it was, so
	 * a reused Toaster keeps an icon shown earlier.
	 */
	public void setIcon(int icon) {
		switch (icon) {
		case 1:
			iconView.setImageResource(R.drawable.accept);
			iconView.setVisibility(View.VISIBLE);
			break;
		case 2:
			iconView.setImageResource(R.drawable.error);
			iconView.setVisibility(View.VISIBLE);
			break;
		default:
		}
	}

	public void showMessage(CharSequence text) {
		textView.setText(text);
		super.show();
	}

	public void showWithIcon(CharSequence text, int icon) {
		textView.setText(text);
		setIcon(icon);
		super.show();
	}

	/**
	 * duration is passed to Toast.setDuration before showing, and it stays set for later shows of
	 * this instance.
	 */
	public void showWithIconAndDuration(CharSequence text, int icon, int duration) {
		textView.setText(text);
		setIcon(icon);
		this.setDuration(duration);
		super.show();
	}

}
