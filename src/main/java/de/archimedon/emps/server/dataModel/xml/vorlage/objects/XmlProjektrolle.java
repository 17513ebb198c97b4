package de.archimedon.emps.server.dataModel.xml.vorlage.objects;

/**
 * A project role or technical editor: the person who holds it and the company role it stands for.
 */
public class XmlProjektrolle {

	private XmlPerson person;
	private XmlFirmenrolle firmenrolle;

	public void setContentOfTag(String tag, String content) {
		// A role has no text of its own that the report reads.
	}

	public XmlPerson getPerson() {
		return person;
	}

	public void setPerson(XmlPerson person) {
		this.person = person;
	}

	public void setFirmenrolle(XmlFirmenrolle firmenrolle) {
		this.firmenrolle = firmenrolle;
	}
}
