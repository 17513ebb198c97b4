package de.archimedon.emps.server.dataModel.xml.vorlage.objects;

/**
 * The company role behind a project role.
 */
public class XmlFirmenrolle {

	public void setContentOfTag(String tag, String content) {
		// A company role has no text that the report reads.
	}
}
