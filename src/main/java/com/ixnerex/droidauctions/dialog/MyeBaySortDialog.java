/*
 * Shows a dialog with a spinner of sort options for one of seven list views, chosen by an integer
 * view type, and reports the chosen sort value through a callback. The caller sets the view type,
 * and then show() rebuilds the spinner from a pair of label and value resource arrays and
 * preselects the entry that matches a saved preference. The label array fills the spinner, and the
 * value array, held in sortValues, maps each spinner position back to an integer sort value when
 * Apply is pressed.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.R;

public class MyeBaySortDialog extends AlertDialog implements View.OnClickListener {

	public interface MyeBaySortCallback {
		public void onSortChosen(int sortOrder);
	}

	/**
	 * populateSpinner handles only 1 to 7; for any other value the resource ids keep their
	 * previous values, which are -1 on first use.
	 */
	private int viewType = -1;
	private int labelsResId = -1;
	private int valuesResId = -1;
	/**
	 * Parallel to the spinner labels: spinner position i maps to sortValues[i].
	 */
	private int[] sortValues;
	
	private Button applyButton;
	private Button cancelButton;
	private Spinner sortSpinner;

	private MyeBaySortCallback callback;
	private Context context;
	private View rootView;
	
	public MyeBaySortDialog(Context context, MyeBaySortCallback callback) {
		super(context);
		this.context = context;
		
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = li.inflate(R.layout.dialog_myebaysort, null);
		setView(rootView);
		
		sortSpinner = (Spinner) rootView.findViewById(R.id.spinner_sort);
		applyButton = (Button) rootView.findViewById(R.id.btn_apply);
		cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
		
		applyButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		this.callback = callback;
	}
	
	public void setViewType(int myebayView) {
		this.viewType = myebayView;
	}
	
	/**
	 * Runs on every show(), so the spinner is rebuilt each time from the current view type and the
	 * stored default.
	 */
	public void populateSpinner() {
		int defaultSortId = 0;
		
		switch (viewType) {
			case 1:
				labelsResId = R.array.myebay_sort_watch_labels;
				valuesResId = R.array.myebay_sort_watch_values;
				// Each view reads its own preference key; the fallback default is 1 for the watch
				// and both active lists, and 3 for the won, lost, sold and unsold lists.
				defaultSortId = App.getInstance().getPrefs().getInt("myebaysortwatch", 1);
				break;
			case 3:
				labelsResId = R.array.myebay_sort_buy_active_labels;
				valuesResId = R.array.myebay_sort_buy_active_values;
				defaultSortId = App.getInstance().getPrefs().getInt("myebaysortbuyactive", 1);
				break;
			case 4:
				labelsResId = R.array.myebay_sort_buy_lost_labels;
				valuesResId = R.array.myebay_sort_buy_lost_values;
				defaultSortId = App.getInstance().getPrefs().getInt("myebaysortbuylost", 3);
				break;
			case 2:
				labelsResId = R.array.myebay_sort_buy_won_labels;
				valuesResId = R.array.myebay_sort_buy_won_values;
				defaultSortId = App.getInstance().getPrefs().getInt("myebaysortbuywon", 3);
				break;
			case 5:
				labelsResId = R.array.myebay_sort_sell_active_labels;
				valuesResId = R.array.myebay_sort_sell_active_values;
				defaultSortId = App.getInstance().getPrefs().getInt("myebaysortsellactive", 1);
				break;
			case 6:
				labelsResId = R.array.myebay_sort_sell_sold_labels;
				valuesResId = R.array.myebay_sort_sell_sold_values;
				defaultSortId = App.getInstance().getPrefs().getInt("myebaysortsellsold", 3);
				break;
			case 7:
				labelsResId = R.array.myebay_sort_sell_unsold_labels;
				valuesResId = R.array.myebay_sort_sell_unsold_values;
				defaultSortId = App.getInstance().getPrefs().getInt("myebaysortsellunsold", 3);
				break;
		}
		
		// Must be loaded before indexOfSortValue runs below, since that lookup scans this array.
		sortValues = context.getResources().getIntArray(valuesResId);

		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, labelsResId, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sortSpinner.setAdapter(adapter);
		
        // Example: with values {1, 3, 5} and a saved default of 3, the spinner starts at position
        // 1; a default missing from the array selects position 0.
        sortSpinner.setSelection(indexOfSortValue(defaultSortId));
	}
	
	public void onClick(View v) {
		
		if (v.equals(applyButton)) {
			// pass sort value to the listener
			if (callback != null) {
				// The callback gets the value from the value array, not the spinner position, so
				// the sort code does not depend on the order of the labels.
				callback.onSortChosen(getSelectedSortValue());
			}
			
			dismiss();
			
		} else {
			dismiss();
		}
		
	}
	
	@Override
	public void show() {
		
		populateSpinner();
		super.show();
	}
	
	/**
	 * ArrayAdapter item ids equal positions, so id 2 returns sortValues[2]; returns 0 if
	 * populateSpinner has not run yet.
	 */
	private int getSelectedSortValue() {
		int spinnerId = (int) sortSpinner.getSelectedItemId();
		
		return ((this.sortValues != null) ? sortValues[spinnerId] : 0);
	}
	
	/**
	 * Scans for the first position holding sortId; the result only sets the initial spinner
	 * selection.
	 */
	private int indexOfSortValue(int sortId) {
		
		if (this.sortValues != null) {
			int N = this.sortValues.length;
			
			for (int i = 0; i < N; i++) {
				
				if (this.sortValues[i] == sortId) {
					return i;
				}
			}
			
			// no match found, fall back to the first entry
			return 0;
			
		} else {
			return 0;
		}
	}
}
