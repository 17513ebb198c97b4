package de.archimedon.emps.server.dataModel.xml.vorlage.interfaces;

/**
 * The attribute values of the export file; this report reads none.
 */
public interface XmlVorlageAttributeValueConstants {
}
