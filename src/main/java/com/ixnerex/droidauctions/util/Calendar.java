/*
 * Lists the Android calendar provider's calendars as id-to-name pairs and adds a single event with
 * one reminder, choosing provider URIs by SDK level. An id from getCalendars is what
 * addEventWithReminder takes as calendarId, and the reminder is linked to the event by the id
 * parsed from the insert result.
 */
package com.ixnerex.droidauctions.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class Calendar {

	/**
	 * Below SDK 8 the provider uses the older calendar authority; all three URI helpers share this
	 * split.
	 */
	private static String calendarsUri() {
		String calendarsUri;

		if (Util.getSdkVersion() < 8)
			calendarsUri = "content://calendar/calendars";
		else
			calendarsUri = "content://com.android.calendar/calendars";

		return calendarsUri;
	}

	private static String eventsUri() {
		String eventsUri;

		if (Util.getSdkVersion() < 8)
			eventsUri = "content://calendar/events";
		else
			eventsUri = "content://com.android.calendar/events";

		return eventsUri;
	}

	private static String remindersUri() {
		String remindersUri;

		if (Util.getSdkVersion() < 8)
			remindersUri = "content://calendar/reminders";
		else
			remindersUri = "content://com.android.calendar/reminders";

		return remindersUri;
	}

	/**
	 * Any failure, including a null cursor, is swallowed, so the caller gets the rows read so far,
	 * often an empty map; a repeated _id overwrites the earlier name.
	 */
	public static Map<Integer, String> getCalendars(Context context) {
		Map<Integer, String> cals = new HashMap<Integer, String>();

		try {
			ContentResolver cr = context.getContentResolver();
			Cursor cursor = cr.query(Uri.parse(calendarsUri()), new String[] {
					"_id", "displayname" }, null, null, null);
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					cals.put(cursor.getInt(0), cursor.getString(1));
				}
			}
			cursor.close();
		} catch (Exception ex) {
		}
		return cals;
	}

	public static boolean addEventWithReminder(Context context, int calendarId,
			int epoch, int remind, String description) {

		// Only future times are added; a past or current epoch returns false with nothing
		// inserted.
		if (epoch > Date.currentEpochSeconds()) {
			ContentResolver cr = context.getContentResolver();
			ContentValues cv = new ContentValues();
			// The long literal keeps the multiply out of int arithmetic, which epoch seconds times
			// 1000 would overflow.
			long timestamp = epoch * 1000L;

			cv.put("calendar_id", calendarId);
			cv.put("title", "Droid Auctions Alert");
			cv.put("description", description);
			cv.put("dtstart", timestamp);
			cv.put("dtend", timestamp);
			cv.put("hasAlarm", 1);
			cv.put("transparency", 1);
			Uri eventUri = cr.insert(Uri.parse(eventsUri()), cv);
			if (eventUri != null) {
				// The new row's id is the last path segment, e.g. .../events/42 gives 42 as the
				// reminder's event_id.
				String lastseg = eventUri.getLastPathSegment();
				if (lastseg != null) {
					try {
						int eventId = Integer.parseInt(lastseg);
						ContentValues reminderValues = new ContentValues();
						reminderValues.put("event_id", eventId);
						reminderValues.put("method", 1);
						reminderValues.put("minutes", remind);
						cr.insert(Uri.parse(remindersUri()), reminderValues);
						return true;
					} catch (NumberFormatException nfe) {
						nfe.printStackTrace();
					}
				}
			}
		}
		return false;
	}
}
