package de.archimedon.base.util.xml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Turns the text of an export file into values. Dates are written as yyyy-MM-dd.
 */
public class XmlStringParserHelper {

	private static final XmlStringParserHelper instance = new XmlStringParserHelper();

	public static XmlStringParserHelper getInstance() {
		return instance;
	}

	public Date createDateFromString(String date) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd").parse(date.trim());
		} catch (ParseException e) {
			throw new IllegalArgumentException("Date not in yyyy-MM-dd: " + date, e);
		}
	}
}
