package org.ixmevo.msif.core.timing;

import java.util.Date;

/**
 * Holds attempt and failure counters together with their timestamps.
 * 
 */
public final class TimingRecord {
	public long elapsedMillis;
	public int failureCount;
	public int attempts;
	public Date createdAt;
	public Date updatedAt;

	public TimingRecord(int attempts) {
		this.attempts = attempts;
		// Only createdAt is stamped here; updatedAt stays null until a caller sets it.
		createdAt = new Date();
	}
}
