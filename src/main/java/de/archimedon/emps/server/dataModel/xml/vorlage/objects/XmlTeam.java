/*
 * Holds a team's name and token from name and token tags; other tags are ignored, and a field not
 * yet seen stays null.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.objects;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

public class XmlTeam implements XmlVorlageTagAttributeNameConstants {

	private String name;
	private String token;

	public void setContentOfTag(String tag, String content) {
		if (tag.equals(TAG_NAME)) {
			name = content;
		} else if (tag.equals(TAG_TOKEN)) {
			token = content;
		}
	}

	public String getName() {
		return name;
	}

	public String getToken() {
		return token;
	}
}
