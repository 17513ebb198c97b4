/*
 * Holds a work package's number and name, taken from number and name tags with other tags ignored,
 * plus its resources in the order they are added.
 */
package de.archimedon.emps.server.dataModel.xml.vorlage.objects;

import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;

import java.util.ArrayList;
import java.util.List;

public class XmlArbeitspaket implements XmlVorlageTagAttributeNameConstants {

	private String nummer;
	private String name;
	private final List<XmlRessource> ressourceList = new ArrayList<XmlRessource>();

	public void setContentOfTag(String tag, String content) {
		if (tag.equals(TAG_NUMBER)) {
			nummer = content;
		} else if (tag.equals(TAG_NAME)) {
			name = content;
		}
	}

	public String getNummer() {
		return nummer;
	}

	public String getName() {
		return name;
	}

	public void addRessource(XmlRessource ressource) {
		ressourceList.add(ressource);
	}

	public List<XmlRessource> getRessourceList() {
		// Returns the field itself, so changes by the caller show in this package.
		return ressourceList;
	}
}
