/*
 * Turns booking tag text into values: booked_minutes as a long, and date and booked_on as Dates
 * through XmlStringParserHelper; other tags are ignored.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.objects;

import de.archimedon.base.util.xml.XmlStringParserHelper;
import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

import java.util.Date;

/**
 * An hour booking: the minutes booked, the day they were worked and the day they were booked on.
 */
public class XmlStundenbuchung implements XmlVorlageTagAttributeNameConstants {

	/**
	 * Stays 0 when no booked_minutes tag is seen, whereas the two dates stay null.
	 */
	private long gebuchteMinuten;
	private Date datum;
	private Date gebuchtAm;

	public void setContentOfTag(String tag, String content) {
		if (tag.equals(TAG_BOOKED_MINUTES)) {
			// Trimmed first, because Long.parseLong rejects surrounding whitespace; "90 " gives
			// 90.
			gebuchteMinuten = Long.parseLong(content.trim());
		} else if (tag.equals(TAG_DATE)) {
			datum = XmlStringParserHelper.getInstance().createDateFromString(content);
		} else if (tag.equals(TAG_BOOKED_ON)) {
			gebuchtAm = XmlStringParserHelper.getInstance().createDateFromString(content);
		}
	}

	public long getGebuchteMinuten() {
		return gebuchteMinuten;
	}

	public Date getDatum() {
		return datum;
	}

	public Date getGebuchtAm() {
		return gebuchtAm;
	}
}
