/*
 * Holds a resource's booked hours, parsed as Double from the booked_hours tag, plus its person or
 * team and its hour bookings; the reader sets person or team when those child elements close.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.objects;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource of a work package: a person or a team, with its hour bookings.
 */
public class XmlRessource implements XmlVorlageTagAttributeNameConstants {

	private Double geleisteteStunden;
	private XmlPerson person;
	private XmlTeam team;
	/**
	 * Bookings are kept in the order they are added.
	 */
	private final List<XmlStundenbuchung> stundenbuchungList = new ArrayList<XmlStundenbuchung>();

	public void setContentOfTag(String tag, String content) {
		if (tag.equals(TAG_BOOKED_HOURS)) {
			// Throws NumberFormatException for text that is not a decimal number, such as "7,5".
			geleisteteStunden = Double.valueOf(content);
		}
	}

	public Double getGeleisteteStunden() {
		return geleisteteStunden;
	}

	public XmlPerson getPerson() {
		return person;
	}

	public void setPerson(XmlPerson person) {
		this.person = person;
	}

	public XmlTeam getTeam() {
		return team;
	}

	public void setTeam(XmlTeam team) {
		this.team = team;
	}

	public void addStundenbuchung(XmlStundenbuchung stundenbuchung) {
		stundenbuchungList.add(stundenbuchung);
	}

	public List<XmlStundenbuchung> getStundenbuchungList() {
		return stundenbuchungList;
	}
}
