/*
 * Reads an XML file through a SAX-style callback reader into a tree of project objects, together
 * with translations and header dates, all during construction. Each start of a known container tag
 * creates a fresh object in a field kept for that nesting level. Text content goes to the object
 * of the current container. Each end tag attaches the finished object to its parent and clears the
 * field, so a parent must still be open when its child ends. Callers then iterate over the root
 * projects and read translations, dates and the counted row total.
 */
package excel.zeitUndAufwandVonAuftraegen;

import de.archimedon.base.util.xml.XmlReader;
import de.archimedon.base.util.xml.XmlStringParserHelper;
import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageAttributeValueConstants;
import de.archimedon.emps.server.dataModel.xml.vorlage.interfaces.XmlVorlageTagAttributeNameConstants;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlArbeitspaket;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlFirmenrolle;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlPerson;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlProjektElement;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlProjektrolle;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlRessource;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlStundenbuchung;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlTeam;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XmlToObjectZeitUndAufwandVonAuftraegen extends XmlReader implements Iterable<XmlProjektElement>, XmlVorlageTagAttributeNameConstants, XmlVorlageAttributeValueConstants {

	private static final Logger log = LoggerFactory.getLogger(XmlToObjectZeitUndAufwandVonAuftraegen.class);
	
	/**
	 * Incremented once per project start tag and once per ressource start tag, with root projects
	 * excluded. For example, one root_project with two projects that hold three ressources in
	 * total gives 5.
	 */
	private int zeilenanzahl = 0;
	
	/**
	 * Holds only entries whose key and value are both present and whose value is non-empty; a
	 * repeated key keeps the last value.
	 */
	private final Map<String,String> translationMap = new HashMap<String, String>();
	private Date erstellungsdatum;
	private Date startdatum;
	private Date endedatum;
	private final List<XmlProjektElement> projektElementList = new ArrayList<XmlProjektElement>();
	/**
	 * One slot per kind of open element, filled at its start tag and cleared at its end tag;
	 * project_role and TAG_TECHNISCHER_BEARBEITER share the projektrolle slot.
	 */
	private XmlProjektElement rootProjektelement;
	private XmlProjektElement projektelement;
	private XmlProjektrolle projektrolle;
	private XmlPerson person;
	private XmlFirmenrolle firmenrolle;
	private XmlArbeitspaket arbeitspaket;
	private XmlRessource ressource;
	private XmlTeam team;
	private XmlStundenbuchung stundenbuchung;

	public XmlToObjectZeitUndAufwandVonAuftraegen(String xmlFilename) {
		super(xmlFilename, "root_xml_vorlage");
		try {
			// Parse errors are logged and passed on, so no partial content is exported.
			super.start();
		} catch (ParserConfigurationException e) {
			// A parser setup failure becomes IllegalStateException, while SAX and IO errors on the
			// input become IllegalArgumentException.
			log.error("Caught Exception", e);
			throw new IllegalStateException(e);
		} catch (SAXException e) {
			log.error("Caught Exception", e);
			throw new IllegalArgumentException(e);
		} catch (IOException e) {
			log.error("Caught Exception", e);
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	protected void foundStartElement(String elementName, Attributes attributes) throws SAXException {
		if(elementName.equals("root_xml_vorlage")) {
			// The tags handled in these branches are set with the extra argument true, and
			// foundContent dispatches on getAktuellerContainer using exactly these names; every
			// other tag takes the two-argument form at the end.
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
		}
		// translations
		else if(elementName.equals("translations")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
		}
		else if(elementName.equals("translated")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			String key = super.getAttributes(attributes).get("key");
			String value = super.getAttributes(attributes).get("value");
			// getTranslation returns the key itself for any pair skipped here.
			if(key != null && value != null && !value.isEmpty()) {
				translationMap.put(key, value);
			}
		}
		// header
		else if(elementName.equals("header")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
		}
		// root_project
		else if(elementName.equals("root_project")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			// A new root replaces the previous one, which its end tag has already added to the
			// list.
			rootProjektelement = new XmlProjektElement();
		}
		// project
		else if(elementName.equals("project")) {
			zeilenanzahl++;
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			projektelement = new XmlProjektElement();
		}
		// project_role
		else if(elementName.equals("project_role")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			projektrolle = new XmlProjektrolle();
		}
		else if(elementName.equals("TAG_TECHNISCHER_BEARBEITER")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			// This creates the same kind of object as project_role; only the end tag decides
			// whether it is added through addProjektrolle or addTechnischeBearbeiter.
			projektrolle = new XmlProjektrolle();
		}
		// person
		else if(elementName.equals("person")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			person = new XmlPerson();
		}
		// intern_role
		else if(elementName.equals("intern_role")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			firmenrolle = new XmlFirmenrolle();
		}
		// work_package
		else if(elementName.equals("work_package")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			arbeitspaket = new XmlArbeitspaket();
		}
		//ressource
		else if(elementName.equals("ressource")) {
			zeilenanzahl++;
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			ressource = new XmlRessource();
		}
		//team
		else if(elementName.equals("team")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			team = new XmlTeam();
		}
		//stundenbuchung
		else if(elementName.equals("TAG_STUNDENBUCHUNG")) {
			super.setAktuellerTag(elementName, super.getAktuellerContainer(), true);
			stundenbuchung = new XmlStundenbuchung();
		}
		else {
			super.setAktuellerTag(elementName, super.getAktuellerContainer());
		}
	}

	@Override
	protected void foundContent(String content) throws SAXException {
		// Header dates are parsed as soon as their text arrives, which is why the header end tag
		// has nothing left to do.
		if(super.getAktuellerContainer().equals("header")) {
			if(super.getAktuellerTag().equals("creation_date")) {
				setErstellungsdatum(content);
			} else if(super.getAktuellerTag().equals("start_date")) {
				setStartdatum(content);
			} else if(super.getAktuellerTag().equals("end_date")) {
				setEndedatum(content);
			}
		}
		else if(super.getAktuellerContainer().equals("root_project")) {
			// Each open object receives the current tag name together with the text through
			// setContentOfTag.
			rootProjektelement.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("project")) {
			projektelement.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("project_role")) {
			projektrolle.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("TAG_TECHNISCHER_BEARBEITER")) {
			projektrolle.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("person")) {
			person.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("intern_role")) {
			firmenrolle.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("work_package")) {
			arbeitspaket.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("ressource")) {
			ressource.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("team")) {
			team.setContentOfTag(getAktuellerTag(), content);
		}
		else if(super.getAktuellerContainer().equals("TAG_STUNDENBUCHUNG")) {
			stundenbuchung.setContentOfTag(getAktuellerTag(), content);
		}
	}

	@Override
	protected void foundEndElement(String elementName) throws SAXException {
		if("header".equals(elementName)) {
			// tue nichts
		}
		else if("root_project".equals(elementName)) {
			projektElementList.add(rootProjektelement);
			rootProjektelement = null;
		}
		else if("project".equals(elementName)) {
			// Projects attach to the open root, so a project outside a root_project finds
			// rootProjektelement null.
			rootProjektelement.addProjektElement(projektelement);
			projektelement = null;
		}
		else if("project_role".equals(elementName)) {
			// Project roles attach to the root project, not to the current project.
			rootProjektelement.addProjektrolle(projektrolle);
			projektrolle = null;
		}
		else if("TAG_TECHNISCHER_BEARBEITER".equals(elementName)) {
			rootProjektelement.addTechnischeBearbeiter(projektrolle);
			projektrolle = null;
		}
		else if("person".equals(elementName)) {
			// A person goes to an open project role first and otherwise to an open ressource; if
			// neither is open, the person is dropped.
			if(projektrolle != null) {
				projektrolle.setPerson(person);
			} else if (ressource != null) {
				ressource.setPerson(person);
			}
			person = null;
		}
		else if("intern_role".equals(elementName)) {
			// An intern_role is expected inside a project_role or TAG_TECHNISCHER_BEARBEITER,
			// because it is set on projektrolle.
			projektrolle.setFirmenrolle(firmenrolle);
			firmenrolle = null;
		}
		else if("work_package".equals(elementName)) {
			projektelement.addArbeitspaket(arbeitspaket);
			arbeitspaket = null;
		}
		else if("ressource".equals(elementName)) {
			// Ressources go into the open work package, which in turn joins the open project when
			// work_package ends.
			arbeitspaket.addRessource(ressource);
			ressource = null;
		}
		else if("team".equals(elementName)) {
			// Teams and TAG_STUNDENBUCHUNG entries attach to the open ressource, so they must
			// close before it does.
			ressource.setTeam(team);
			team = null;
		}
		else if("TAG_STUNDENBUCHUNG".equals(elementName)) {
			ressource.addStundenbuchung(stundenbuchung);
			stundenbuchung = null;
		}
	}
	
	@Override
	public Iterator<XmlProjektElement> iterator() {
		// Yields only the root projects, in document order; nested projects, roles and work
		// packages are reached through them.
		return projektElementList.iterator();
	}
	
	public String getTranslation(String translationKey) {
		// Falls back to the key itself, so a key with no stored translation comes back unchanged.
		return translationMap.get(translationKey) == null ? translationKey : translationMap.get(translationKey);
	}

	public Date getErstellungsdatum() {
		return erstellungsdatum;
	}
	
	private void setErstellungsdatum(String erstellungsdatum) {
		// XmlStringParserHelper does the parsing here, and the start and end dates use the same
		// helper.
		this.erstellungsdatum = XmlStringParserHelper.getInstance().createDateFromString(erstellungsdatum);
	}

	public Date getStartdatum() {
		return startdatum;
	}

	/**
	 * Because this setter is public, a caller can replace the parsed start date after
	 * construction; the new value is parsed the same way.
	 */
	public void setStartdatum(String startdatum) {
		this.startdatum = XmlStringParserHelper.getInstance().createDateFromString(startdatum);
	}

	public Date getEndedatum() {
		return endedatum;
	}

	public void setEndedatum(String endedatum) {
		this.endedatum = XmlStringParserHelper.getInstance().createDateFromString(endedatum);
	}
	
	public int getZeilenanzahl() {
		// This is the full count, because the constructor has already parsed the whole file.
		return zeilenanzahl;
	}
}
