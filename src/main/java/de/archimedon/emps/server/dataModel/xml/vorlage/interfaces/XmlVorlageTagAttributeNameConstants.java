/*
 * Tag names whose text the object classes pick up in setContentOfTag; classes implement the
 * interface to use them unqualified, compared exactly and case-sensitively.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.interfaces;

/**
 * The field tags of the export file.
 */
public interface XmlVorlageTagAttributeNameConstants {

	/**
	 * Shared by project elements and work packages; the open container decides which object
	 * receives it.
	 */
	String TAG_NUMBER = "number";
	String TAG_NAME = "name";
	String TAG_CUSTOMER = "customer";
	String TAG_SITE = "site";
	String TAG_SITE_TOKEN = "site_token";
	String TAG_BOOKED_HOURS = "booked_hours";
	String TAG_TRAVEL_COSTS = "travel_costs";
	String TAG_OTHER_COSTS = "other_costs";
	String TAG_PLANNED_REVENUE = "planned_revenue";
	String TAG_REVENUES_IN_BOOKING_PERIOD = "revenues_in_booking_period";
	String TAG_SURNAME = "surname";
	String TAG_FIRST_NAME = "first_name";
	String TAG_TOKEN = "token";
	String TAG_BOOKED_MINUTES = "booked_minutes";
	String TAG_DATE = "date";
	String TAG_BOOKED_ON = "booked_on";
}
