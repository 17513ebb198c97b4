/*
 * Checks the reader of example.xml: the translations, the report dates, the row count and the tree
 * of projects, roles, work packages, resources and bookings. It also checks that a missing file or
 * a wrong root element ends in an IllegalArgumentException. The constructor parses the whole file,
 * so the getters only read its results.
 */
package excel.zeitUndAufwandVonAuftraegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlProjektElement;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlRessource;
import de.archimedon.emps.server.dataModel.xml.vorlage.objects.XmlStundenbuchung;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class XmlToObjectZeitUndAufwandVonAuftraegenTest {

	@Test
	public void readsExampleFile() throws Exception {
		final XmlToObjectZeitUndAufwandVonAuftraegen xmlObjects = new XmlToObjectZeitUndAufwandVonAuftraegen("example.xml");
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		// Keys that have a translation return its value.
		assertEquals("Projekte", xmlObjects.getTranslation("Projektliste"));
		// an empty value and a missing entry both fall back to the key
		assertEquals("Seite %1s von %2s", xmlObjects.getTranslation("Seite %1s von %2s"));
		assertEquals("Stand: %1s", xmlObjects.getTranslation("Stand: %1s"));
		// SimpleDateFormat yields midnight in the default time zone, which matches how the dates
		// are compared here.
		assertEquals(format.parse("2026-12-01"), xmlObjects.getErstellungsdatum());
		assertEquals(format.parse("2026-11-01"), xmlObjects.getStartdatum());
		assertEquals(format.parse("2026-11-30"), xmlObjects.getEndedatum());
		// two projects and three resources
		assertEquals(5, xmlObjects.getZeilenanzahl());

		final List<XmlProjektElement> roots = new ArrayList<XmlProjektElement>();
		// forEach hands over only the top-level project elements; their sub-elements are reached
		// through getProjektElementList.
		xmlObjects.forEach(roots::add);
		assertEquals(2, roots.size());
		final XmlProjektElement root = roots.get(0);
		assertEquals("P-1001", root.getNummerKomplett());
		// the entity splits the text for SAX; it still arrives whole
		assertEquals("10042 Müller & Söhne GmbH", root.getKundennummerUndName());
		// The line break is kept inside the value; the export turns it into the two lines of a
		// cell comment.
		assertEquals("Rechnung 11/2026: 8.000,00\nAnzahlung: 2.000,00", root.getRevenuesInBuchungsperiode());
		assertEquals(Double.valueOf(310.2), root.getReisekosten());
		assertEquals(2, root.getProjektrolleList().size());
		assertEquals("Schmidt", root.getProjektrolleList().get(0).getPerson().getNachname());
		// A role without a person gives null, not an empty person.
		assertNull(root.getProjektrolleList().get(1).getPerson());
		assertEquals("Jonas", root.getTechnischeBearbeiterList().get(0).getPerson().getVorname());

		assertEquals(2, root.getProjektElementList().size());
		final XmlProjektElement planung = root.getProjektElementList().get(0);
		assertEquals("P-1001-01", planung.getNummerKomplett());
		assertEquals("Statik", planung.getArbeitspaketList().get(1).getName());
		final XmlRessource anna = planung.getArbeitspaketList().get(0).getRessourceList().get(0);
		assertEquals("Anna", anna.getPerson().getVorname());
		assertNull(anna.getTeam());
		// read after the person closed, so back in the ressource container
		assertEquals(Double.valueOf(6.5), anna.getGeleisteteStunden());
		final XmlStundenbuchung buchung = anna.getStundenbuchungList().get(0);
		// 90 minutes is the 1.5 hours the export writes for this booking.
		assertEquals(90, buchung.getGebuchteMinuten());
		assertEquals(format.parse("2026-11-03"), buchung.getDatum());
		// The booking date and the date it was booked on are read into separate fields.
		assertEquals(format.parse("2026-11-04"), buchung.getGebuchtAm());
		final XmlRessource montage = planung.getArbeitspaketList().get(1).getRessourceList().get(0);
		assertEquals("MT", montage.getTeam().getToken());
		// A resource is either a team or a person; here the team is set and the person is null.
		assertNull(montage.getPerson());

		assertEquals("P-1002", roots.get(1).getNummerKomplett());
		// A root without sub-elements returns null rather than an empty list.
		assertNull(roots.get(1).getProjektElementList());
	}

	@Test
	public void parseErrorsAreThrown() throws Exception {
		// A missing file surfaces as an IllegalArgumentException, not as an I/O exception.
		assertThrows(IllegalArgumentException.class, () -> new XmlToObjectZeitUndAufwandVonAuftraegen("missing.xml"));

		final File other = File.createTempFile("other", ".xml");
		other.deleteOnExit();
		// The root_project lies inside an unexpected root element, and that is enough to make the
		// reader reject the file.
		Files.write(other.toPath(), "<other><root_project><number>1</number></root_project></other>".getBytes("UTF-8"));
		assertThrows(IllegalArgumentException.class, () -> new XmlToObjectZeitUndAufwandVonAuftraegen(other.getPath()));
	}
}
