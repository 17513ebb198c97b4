package de.archimedon.base.util.xml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX reader that keeps the current tag and the current container: a tag opened as container gets
 * the text of the tags inside it, and when it ends the enclosing container is current again.
 */
public abstract class XmlReader extends DefaultHandler {

	private final String xmlFilename;
	private final String rootTag;

	// One entry per open tag: the container that is current while that tag is open.
	private final Deque<String> containerStack = new ArrayDeque<String>();
	private final StringBuilder content = new StringBuilder();
	private String aktuellerTag = "";
	private boolean ohneKindTag;

	public XmlReader(String xmlFilename, String rootTag) {
		this.xmlFilename = xmlFilename;
		this.rootTag = rootTag;
	}

	public void start() throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory.newInstance().newSAXParser().parse(new File(xmlFilename), this);
	}

	protected abstract void foundStartElement(String elementName, Attributes attributes) throws SAXException;

	protected abstract void foundContent(String content) throws SAXException;

	protected abstract void foundEndElement(String elementName) throws SAXException;

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if (containerStack.isEmpty() && !qName.equals(rootTag)) {
			throw new SAXException("Root tag " + rootTag + " expected, found " + qName);
		}
		containerStack.push(getAktuellerContainer());
		content.setLength(0);
		ohneKindTag = true;
		foundStartElement(qName, attributes);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// SAX may hand over a text in pieces; it is passed on whole when its tag ends.
		content.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (ohneKindTag && content.length() > 0) {
			foundContent(content.toString());
		}
		content.setLength(0);
		ohneKindTag = false;
		foundEndElement(qName);
		containerStack.pop();
	}

	protected void setAktuellerTag(String tag, String container, boolean istContainer) {
		aktuellerTag = tag;
		containerStack.pop();
		containerStack.push(istContainer ? tag : container);
	}

	protected void setAktuellerTag(String tag, String container) {
		setAktuellerTag(tag, container, false);
	}

	protected String getAktuellerTag() {
		return aktuellerTag;
	}

	protected String getAktuellerContainer() {
		return containerStack.isEmpty() ? "" : containerStack.peek();
	}

	protected Map<String, String> getAttributes(Attributes attributes) {
		final Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < attributes.getLength(); i++) {
			map.put(attributes.getQName(i), attributes.getValue(i));
		}
		return map;
	}
}
