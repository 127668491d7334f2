/*
 * Converts between epoch seconds, ISO 8601 timestamps, durations and display strings. Durations
 * use the fixed unit sizes in the public constants, so parseDurationSeconds and
 * formatDurationDetailed agree with each other but not with calendar months or years. Epoch values
 * are held as int seconds throughout.
 */
package com.ixnerex.droidauctions.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

public class Date {
	private static GregorianCalendar calendar = new GregorianCalendar();
	/**
	 * The zone offset is read once at class load, in seconds. Later zone changes are not picked
	 * up.
	 */
	private static int zoneOffset = calendar.get(GregorianCalendar.ZONE_OFFSET) / 1000;
	
	/**
	 * This is an average year of about 365.24 days; the month constant is that year divided by 12,
	 * 2629743.8 rounded up.
	 */
	public static int secondsPerYear = 31556926;
	public static int secondsPerMonth = 2629744;
	public static int secondsPerDay = 86400;
	public static int secondsPerHour = 3600;
	public static int secondsPerMinute = 60;

	/**
	 * The literal 'Z' makes the text parse as local time. Adding the zone offset and the DST offset
	 * at the parsed time turns it back into UTC epoch seconds. Returns 0 when the text doesn't
	 * match the pattern.
	 */
	public static int parseIsoTimestamp(String date) {

		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		int epochSecs = 0;

		try {
			java.util.Date d = sd.parse(date);
			GregorianCalendar parsed = new GregorianCalendar();
			parsed.setTime(d);
			java.sql.Timestamp ts = new java.sql.Timestamp(d.getTime());
			epochSecs = (int) (ts.getTime()/1000) + zoneOffset + parsed.get(GregorianCalendar.DST_OFFSET) / 1000;

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return epochSecs;
	}
	
	/**
	 * The result is truncated to whole seconds and narrowed to int.
	 */
	public static int toEpochSeconds(java.util.Date date) {
		java.sql.Timestamp ts = new java.sql.Timestamp(date.getTime());
		return (int) (ts.getTime() / 1000);
	}
	
	public static int currentEpochSeconds() {
		java.util.Date d = new java.util.Date();
		java.sql.Timestamp ts = new java.sql.Timestamp(d.getTime());
		return (int) (ts.getTime() / 1000);
	}
	
	/**
	 * Returns the current time in milliseconds, not seconds.
	 */
	public static long currentMillis(boolean milliseconds) {
		java.util.Date d = new java.util.Date();
		java.sql.Timestamp ts = new java.sql.Timestamp(d.getTime());
		return ts.getTime();
	}
	
	/**
	 * Reads an ISO 8601 duration such as P1DT2H30M. The first token (P) is skipped, then each
	 * number is paired with the letter after it, and a T switches M from months to minutes. That
	 * example gives 86400 + 7200 + 1800 = 95400. Values must be whole numbers; 1.5S throws
	 * NumberFormatException.
	 */
	public static int parseDurationSeconds(String duration) {
		StringTokenizer tokens;
		String delim, value;
		boolean timeSect = false;
		int year = 0, month = 0, day = 0, hour = 0, minute = 0, second = 0;
		
		tokens = new StringTokenizer(duration, "PYMDTHS", true); // 'true' means return delims
		tokens.nextToken();
		while (tokens.hasMoreTokens()) {
			value = tokens.nextToken();
			if (value.equals("T")) {
				value = tokens.nextToken();
				timeSect = true; 
			}
			delim = tokens.nextToken();

			if (delim.equals("Y"))
				year = Integer.parseInt(value);
			else if (delim.equals("M"))
				if (!timeSect)
					month = Integer.parseInt(value);
				else
					minute = Integer.parseInt(value);
			else if (delim.equals("D"))
				day = Integer.parseInt(value);
			else if (delim.equals("H"))
				hour = Integer.parseInt(value);
			else if (delim.equals("S"))
				second = Integer.parseInt(value);
		}

		return year*secondsPerYear + month*secondsPerMonth + day*secondsPerDay			 
			 + hour*secondsPerHour + minute*secondsPerMinute + second;
	}
	
	public static String formatDuration(int dseconds) {
		return formatDurationDetailed(dseconds, true);
	}
	
	public static String formatDurationDetailed(int dseconds, boolean autoSec) {
		String duration = new String();
		
		// Each unit is taken from what remains after the larger ones.
		int years = dseconds / secondsPerYear;
		int months = (dseconds - years*secondsPerYear) / secondsPerMonth;
		int days = (dseconds - (years*secondsPerYear + months*secondsPerMonth)) / secondsPerDay; 
		int hours = (dseconds - (years*secondsPerYear + months*secondsPerMonth + days*secondsPerDay)) / secondsPerHour;
		int minutes = (dseconds - (years*secondsPerYear + months*secondsPerMonth + days*secondsPerDay + hours*secondsPerHour)) / secondsPerMinute;
		int seconds = dseconds - (years*secondsPerYear + months*secondsPerMonth + days*secondsPerDay + hours*secondsPerHour + minutes*secondsPerMinute);	
		
		if (years > 0)
			duration += years + "y ";
		if (months > 0)
			duration += months + "m ";
		if (days > 0)
			duration += days + "d ";
		// Hours are shown even when zero above one day, and minutes above one hour. With autoSec,
		// seconds appear only when nonzero and under one hour: 86401 gives 1d 0h 0m, 95400 gives
		// 1d 2h 30m, and 90 gives 1m 30s. With autoSec false, seconds are always added; 0 with
		// autoSec true gives an empty string.
		if (hours > 0 || dseconds > secondsPerDay)
			duration += hours + "h ";
		if (minutes > 0 || dseconds > secondsPerHour)
			duration += minutes + "m ";
		if (!autoSec || (seconds > 0) && dseconds < secondsPerHour)
			duration += seconds + "s ";
		
		return duration.trim();
	}
	
	public static String formatDateTime(Context context, int seconds) {
		// Casting to long before multiplying avoids int overflow; the date and time formats follow
		// the device's user settings.
		return	DateFormat.getDateFormat(context).format((long) seconds * 1000) + " " +
				DateFormat.getTimeFormat(context).format((long) seconds * 1000);
	}
	
	public static String formatWithPattern(int seconds, String pattern) {
		java.util.Date date = new java.util.Date((long) seconds * 1000);
		SimpleDateFormat format = new SimpleDateFormat(pattern);		
		
		return format.format(date);
	}
}
