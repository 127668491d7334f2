/*
 * Static helpers that change the title bar of the given activity, whose layout must contain
 * title_title, title_progress and title_text_right, or the lookups return null and the calls
 * throw. showProgress and hideProgress swap visibility so that either the progress bar or the
 * right-hand text shows, not both.
 */
package com.ixnerex.droidauctions;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public class Title {

	public static void setTitle(Activity activity, String name) {
		TextView title = (TextView) activity.findViewById(R.id.title_title);
		title.setText(name);
	}
	
	public static void showProgress(Activity activity) {
		ProgressBar progress = (ProgressBar) activity.findViewById(R.id.title_progress);
		progress.setVisibility(View.VISIBLE);
		
		View right = activity.findViewById(R.id.title_text_right);
		right.setVisibility(View.GONE);
	}
	
	public static void hideProgress(Activity activity) {
		ProgressBar progress = (ProgressBar) activity.findViewById(R.id.title_progress);
		progress.setVisibility(View.GONE);
		
		View right = activity.findViewById(R.id.title_text_right);
		right.setVisibility(View.VISIBLE);
	}
	
	public static void setRightText(Activity activity, String name) {
		TextView text = (TextView) activity.findViewById(R.id.title_text_right);
		text.setText(name);
	}
}
