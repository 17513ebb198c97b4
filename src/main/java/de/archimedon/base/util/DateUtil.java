/*
 * Copies a Date by its millisecond value and can truncate itself in place to midnight of its own
 * day.
 */
package de.archimedon.base.util;

import java.util.Calendar;
import java.util.Date;

/**
 * A date that can drop its time part.
 */
public class DateUtil extends Date {

	private static final long serialVersionUID = 1L;

	public DateUtil(Date date) {
		super(date.getTime());
	}

	public void makeOnlyDate() {
		// The default time zone is used, so the result is local midnight.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(this);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		setTime(calendar.getTimeInMillis());
	}
}
