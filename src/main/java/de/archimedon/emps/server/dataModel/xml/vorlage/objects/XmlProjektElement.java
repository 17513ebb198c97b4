/*
 * Collects the scalar fields of one project element from tag text and holds its child lists of
 * project roles, technical editors, work packages and sub-elements. setContentOfTag maps each
 * known tag to one field, parses hour and money tags as Double and keeps the other text as
 * strings. Unknown tags are ignored. The add methods append in call order, and the getters return
 * the lists themselves.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.objects;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * A project element: a root_project or one of its projects.
 */
public class XmlProjektElement implements XmlVorlageTagAttributeNameConstants {

	private String nummerKomplett;
	private String name;
	private String kundennummerUndName;
	private String standort;
	private String standortToken;
	private Double geleisteteStunden;
	private Double reisekosten;
	private Double kosten;
	private Double revenuesPlan;
	/**
	 * Kept as text, so it is not parsed the way the planned revenue is.
	 */
	private String revenuesInBuchungsperiode;

	/**
	 * Both lists hold XmlProjektrolle; the reader fills this one from project_role elements and
	 * the next one from TAG_TECHNISCHER_BEARBEITER elements.
	 */
	private final List<XmlProjektrolle> projektrolleList = new ArrayList<XmlProjektrolle>();
	private final List<XmlProjektrolle> technischeBearbeiterList = new ArrayList<XmlProjektrolle>();
	private final List<XmlArbeitspaket> arbeitspaketList = new ArrayList<XmlArbeitspaket>();
	// Stays null until the first sub-element is added.
	private List<XmlProjektElement> projektElementList;

	/**
	 * Tags are matched by exact string and the first matching branch wins; a repeated tag
	 * overwrites the earlier value.
	 */
	public void setContentOfTag(String tag, String content) {
		if (tag.equals(TAG_NUMBER)) {
			nummerKomplett = content;
		} else if (tag.equals(TAG_NAME)) {
			name = content;
		} else if (tag.equals(TAG_CUSTOMER)) {
			kundennummerUndName = content;
		} else if (tag.equals(TAG_SITE)) {
			standort = content;
		} else if (tag.equals(TAG_SITE_TOKEN)) {
			standortToken = content;
		} else if (tag.equals(TAG_BOOKED_HOURS)) {
			// Double.valueOf accepts surrounding whitespace but throws NumberFormatException on
			// non-numeric text such as a comma decimal like "1,5".
			geleisteteStunden = Double.valueOf(content);
		} else if (tag.equals(TAG_TRAVEL_COSTS)) {
			reisekosten = Double.valueOf(content);
		} else if (tag.equals(TAG_OTHER_COSTS)) {
			kosten = Double.valueOf(content);
		} else if (tag.equals(TAG_PLANNED_REVENUE)) {
			revenuesPlan = Double.valueOf(content);
		} else if (tag.equals(TAG_REVENUES_IN_BOOKING_PERIOD)) {
			revenuesInBuchungsperiode = content;
		}
	}

	public String getNummerKomplett() {
		return nummerKomplett;
	}

	public String getName() {
		return name;
	}

	public String getKundennummerUndName() {
		return kundennummerUndName;
	}

	public String getStandort() {
		return standort;
	}

	public String getStandortToken() {
		return standortToken;
	}

	public Double getGeleisteteStunden() {
		return geleisteteStunden;
	}

	public Double getReisekosten() {
		return reisekosten;
	}

	public Double getKosten() {
		return kosten;
	}

	public Double getRevenuesPlan() {
		return revenuesPlan;
	}

	public String getRevenuesInBuchungsperiode() {
		return revenuesInBuchungsperiode;
	}

	public void addProjektrolle(XmlProjektrolle projektrolle) {
		projektrolleList.add(projektrolle);
	}

	public List<XmlProjektrolle> getProjektrolleList() {
		return projektrolleList;
	}

	public void addTechnischeBearbeiter(XmlProjektrolle projektrolle) {
		technischeBearbeiterList.add(projektrolle);
	}

	public List<XmlProjektrolle> getTechnischeBearbeiterList() {
		return technischeBearbeiterList;
	}

	public void addArbeitspaket(XmlArbeitspaket arbeitspaket) {
		arbeitspaketList.add(arbeitspaket);
	}

	public List<XmlArbeitspaket> getArbeitspaketList() {
		return arbeitspaketList;
	}

	public void addProjektElement(XmlProjektElement projektElement) {
		if (projektElementList == null) {
			projektElementList = new ArrayList<XmlProjektElement>();
		}
		projektElementList.add(projektElement);
	}

	/**
	 * For an element without sub-elements this returns null rather than an empty list, so callers
	 * must check before iterating.
	 */
	public List<XmlProjektElement> getProjektElementList() {
		return projektElementList;
	}
}
