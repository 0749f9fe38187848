/*
 * Search configuration for customs document types, holding a single name filter that JAXB writes
 * as an XML attribute. It is typed with CustomsDocumentTypeComplete results, and getIdentifier
 * reports the CUSTOMS_DOCUMENT_TYPE kind. The setter passes the name through the inherited
 * limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomsDocumentTypeSearchConfiguration extends
		ADtoSearchConfiguration<CustomsDocumentTypeComplete, CustomsDocumentTypeSearchConfiguration.CUSTOMS_DOCUMENT_COLUMN> {

	public SearchImplType getIdentifier() {
		return SearchImplType.CUSTOMS_DOCUMENT_TYPE;
	}

	/**
	 * Has a single constant, so the default sort column is also the only column this search can
	 * sort by.
	 */
	public static enum CUSTOMS_DOCUMENT_COLUMN {
		CUSTOMS_DOCUMENT_TYPE
	}

	@XmlAttribute
	private String name;

	@Override
	public CUSTOMS_DOCUMENT_COLUMN getDefaultSortColumn() {
		return CUSTOMS_DOCUMENT_COLUMN.CUSTOMS_DOCUMENT_TYPE;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

}
