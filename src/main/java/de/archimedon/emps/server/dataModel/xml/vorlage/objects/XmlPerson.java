/*
 * Holds a person's surname and first name from surname and first_name tags; other tags are
 * ignored, and a later tag of the same name overwrites the value.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.objects;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

public class XmlPerson implements XmlVorlageTagAttributeNameConstants {

	private String nachname;
	private String vorname;

	public void setContentOfTag(String tag, String content) {
		if (tag.equals(TAG_SURNAME)) {
			nachname = content;
		} else if (tag.equals(TAG_FIRST_NAME)) {
			vorname = content;
		}
	}

	public String getNachname() {
		return nachname;
	}

	public String getVorname() {
		return vorname;
	}
}
