/*
 * Lets the user add an item's end time, with a reminder, as an event in one of the device
 * calendars. The constructor fills the calendar spinner from Calendar.getCalendars and keeps the
 * ids in a parallel array in spinner order. It loads reminder labels and minute values from two
 * parallel resource arrays. Callers call setItem and then show, which preselects the values stored
 * under the "calendar" and "remindermin" keys. Pressing add creates the event, reports the result
 * by toast, saves the choices under those keys and dismisses.
 */
package com.ixnerex.droidauctions.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixnerex.droidauctions.App;
import com.ixnerex.droidauctions.R;
import com.ixnerex.droidauctions.Settings;
import com.ixnerex.droidauctions.Toaster;
import com.ixnerex.droidauctions.model.BasicItemModel;
import com.ixnerex.droidauctions.util.Calendar;
import com.ixnerex.droidauctions.util.Log;

import java.util.Iterator;
import java.util.Map;

public class AddToCalendarDialog extends AlertDialog implements View.OnClickListener {
	

	private Context context;
	private TextView titleView;
	private Spinner reminderSpinner;
	private Spinner calendarSpinner;
	private Button addButton;
	private Button cancelButton;
	private View view;
	
	private BasicItemModel item;
	
	private Map<Integer,String> calendars;
	/**
	 * calendarIds[i] is the id of the calendar at spinner position i, filled in the map's
	 * iteration order.
	 */
	private int[] calendarIds;
	/**
	 * Minutes before the event, indexed like the reminder label array; the two resource arrays
	 * must match in length and order.
	 */
	private int[] reminderMinuteValues;
	
	
	public AddToCalendarDialog(Context context) {
		super(context);
		this.context = context;
		
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflater.inflate(R.layout.dialog_addtocalendar, null, false);
		setView(view);
		
		titleView = (TextView) view.findViewById(R.id.item_title);
		
		reminderSpinner = (Spinner) view.findViewById(R.id.spinner_reminder);
		calendarSpinner = (Spinner) view.findViewById(R.id.spinner_calendar);
		
		addButton = (Button) view.findViewById(R.id.btn_add);
		cancelButton = (Button) view.findViewById(R.id.btn_cancel);
		addButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		
		
		// set available calendar choices
		ArrayAdapter<CharSequence> adapter_calendar = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_spinner_item);
		
		calendars = Calendar.getCalendars(context);
		// Sized to the map, so an empty map gives an empty array and an empty spinner.
		calendarIds = new int[calendars.size()];
		
		int index=0;
		if (!calendars.isEmpty()) {
			Iterator<Map.Entry<Integer, String>> iterator = calendars.entrySet().iterator();
			while (iterator.hasNext()){
				Map.Entry<Integer, String> cEntry = iterator.next();
				adapter_calendar.add(cEntry.getValue());
				// The label and the id are added in the same pass, which keeps spinner positions
				// and array indexes aligned.
				calendarIds[index++] = cEntry.getKey();
				
				Log.logDebug("AddToCalendarDialog", "Calendar: " + cEntry.getKey() + " = " + cEntry.getValue());
			}
		} else {
			Log.logDebug("AddToCalendarDialog", "No calendars");
		}
		adapter_calendar.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		calendarSpinner.setAdapter(adapter_calendar);
		
		
		// set reminder choices
		ArrayAdapter<CharSequence> adapter_reminder = ArrayAdapter.createFromResource(context, R.array.calendar_reminder_labels, android.R.layout.simple_spinner_item);
		adapter_reminder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reminderSpinner.setAdapter(adapter_reminder);
		
		reminderMinuteValues = context.getResources().getIntArray(R.array.calendar_reminder_values);
	}
	
	public void setItem(BasicItemModel itemModel) {
		// Must be called with a non-null item, because the title is read from it at once.
		this.item = itemModel;
		titleView.setText(item.getTitle());
	}

	public void onClick(View v) {
		if (v.equals(addButton)) {
			if (reminderSpinner != null) {
				Toaster toast;
				// For an ArrayAdapter the item id equals the position, so these ids index straight
				// into the parallel arrays.
				int reminderIndex = (int) reminderSpinner.getSelectedItemId();
				int calendarIndex = (int) calendarSpinner.getSelectedItemId();
				int reminderMinutes;
				boolean success;
				try {
					reminderMinutes = reminderMinuteValues[reminderIndex];
					int calendarId = calendarIds[calendarIndex];
					
					// With no item set, no event and no toast are produced, but the selections are
					// still saved as defaults.
					if (this.item != null) {
						// add to phone's calendar
						success = Calendar.addEventWithReminder(context, calendarId, this.item.getEndTime(), reminderMinutes, this.item.getTitle());
						
						// notify as to success/failure
						if (success == true) {
							toast = new Toaster(context);
							toast.showWithIconAndDuration(context.getText(R.string.cal_reminder_created), 1, 1);
						}
						else {
							toast = new Toaster(context);
							toast.showWithIconAndDuration(context.getText(R.string.error_add_cal_reminder), 2, 1);
						}
					}
					
					// store default values
					Settings.saveInt("calendar", calendarId);
					Settings.saveInt("remindermin", reminderMinutes);
				} catch(ArrayIndexOutOfBoundsException e) {
					toast = new Toaster(context);
					toast.showWithIconAndDuration(context.getText(R.string.error_add_cal_reminder), 2, 1);
				} finally {
					// Runs on success, failure and out-of-range alike, so the dialog always closes
					// after add.
					dismiss();
				}
			}
		} else {
			// Any other click, which in practice is the cancel button, only closes the dialog.
			dismiss();
		}
	}
	
	public void show() {
		Log.logDebug("AddToCalendarDialog", "Setting defaults");
		
		// set pre-selected values
		int defaultCalendar = App.getInstance().getPrefs().getInt("calendar", -1);
		int defaultReminder = App.getInstance().getPrefs().getInt("remindermin", -1);
		int len,i;
		// -1 marks a missing default. The loops do not break, so if a value repeats, its last
		// matching position is selected.
		if (defaultCalendar != -1) {
			len = calendarIds.length;
			for (i=0;i<len;i++) {
				if (defaultCalendar == calendarIds[i]) {
					calendarSpinner.setSelection(i);
				}
			}
		}
		if (defaultReminder != -1) {
			len = reminderMinuteValues.length;
			for (i=0;i<len;i++) {
				if (defaultReminder == reminderMinuteValues[i]) {
					reminderSpinner.setSelection(i);
				}
			}
		}
		
		super.show();
	}
}
