/*
 * Shows an auction countdown: each constructor starts a one-second Timer whose thread calls tick,
 * which decrements secondsLeft and stores the formatted text. tick then posts to a Handler that
 * sets the text and color on the thread that called startTimer. While secondsLeft is at or below
 * zero, each handled message shows "Ended" and calls every observer again.
 */
package com.ixnerex.droidauctions;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixnerex.droidauctions.util.Date;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TimeLeftView extends TextView {

	private List<TimeLeftObserver> observers = new ArrayList<TimeLeftObserver>();
	/**
	 * Starts at -1 so ticks before any setSecondsLeft or setEndTime show "Ended".
	 */
	private int secondsLeft = -1;
	private int endTime = 0;

	private Handler handler;

	private TimerTask timerTask;
	private Timer timer;
	private String timeText;

	public TimeLeftView(Context context) {
		super(context);
		startTimer();
	}

	public TimeLeftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		startTimer();
	}

	public TimeLeftView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		startTimer();
	}

	private void updateRemaining() {
		int currenttime = Date.currentEpochSeconds();
		if(endTime > currenttime) {
			secondsLeft = endTime - currenttime;
		} else {
			secondsLeft = 0;
		}
	}

	/**
	 * tick runs at once, so passing 10 displays 9 immediately.
	 */
	public void setSecondsLeft(int seconds) {
		secondsLeft = seconds;
		tick();
	}

	public void setEndTime(int endtime) {
		this.endTime = endtime;
		updateRemaining();
	}

	/**
	 * A cancelled Timer cannot be rescheduled, so startTimer builds a fresh Timer and Handler.
	 */
	public void restart() {
		updateRemaining();
		stopTimer();
		startTimer();
	}

	public void startTimer() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				updateText(timeText, secondsLeft);
				if (secondsLeft <= 0) {
					notifyObservers();
				}
			}
		};

		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				tick();
			}
		};
		timer.scheduleAtFixedRate(timerTask, 0, 1000);
	}

	public void updateText(String time, int seconds) {
		// At or below 3600 seconds, one hour, the text turns red.
		if (seconds <= 3600) {
			setTextColor(this.getResources().getColor(R.color.text_red));
		} else {
			setTextColor(this.getResources().getColor(R.color.text_black));
		}
		setText(time);
	}

	/**
	 * Example: secondsLeft 2 becomes 1 and shows its formatted duration; the next tick turns 1
	 * into 0 and shows "Ended".
	 */
	public void tick() {
		if (secondsLeft > 0) {
			secondsLeft--;
			if (secondsLeft > 0) {
				timeText = Date.formatDuration(secondsLeft);
				handler.sendEmptyMessage(0);
			} else {
				showEnded();
			}
		} else {
			showEnded();
		}
	}

	private void showEnded() {
		timeText = "Ended";
		handler.sendEmptyMessage(0);
	}

	public void stopTimer() {
		timer.cancel();
	}

	public void addObserver(TimeLeftObserver timeLeftObserver) {
		observers.add(timeLeftObserver);
	}
	
	public void removeObserver(TimeLeftObserver observer) {
		observers.remove(observer);
	}

	protected void notifyObservers() {
		Iterator<TimeLeftObserver> iter = observers.iterator();
		while (iter.hasNext()) {
			iter.next().onTimeEnded();
		}
	}

}
