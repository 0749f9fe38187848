/*
 * Holds the filters for a customs document search: a name written as an XML attribute, plus a
 * document type and a period carried as nested elements under JAXB field access. It plugs into the
 * generic search configuration with CustomsDocumentComplete results and NAME or TYPE as sort keys,
 * with NAME as the default. getIdentifier returns the CUSTOMS_DOCS kind, which sets this
 * configuration apart from the others.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.CustomsDocumentComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomsDocumentSearchConfiguration
		extends ADtoSearchConfiguration<CustomsDocumentComplete, CustomsDocumentSearchConfiguration.CUSTOMS_DOC_COLUMN> {

	/**
	 * Sort keys offered for this search; getDefaultSortColumn falls back to NAME.
	 */
	public static enum CUSTOMS_DOC_COLUMN {
		NAME,
		TYPE
	}

	@XmlAttribute
	private String name;

	private CustomsDocumentTypeComplete type;

	private PeriodComplete period;

	public SearchImplType getIdentifier() {
		return SearchImplType.CUSTOMS_DOCS;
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
		// Only the name goes through limitString, while type and period are stored as given. JAXB
		// unmarshalling sets the field directly and skips this setter.
		this.name = limitString(name);
	}

	@Override
	public CUSTOMS_DOC_COLUMN getDefaultSortColumn() {
		return CUSTOMS_DOC_COLUMN.NAME;
	}

	public List<Tuple<String, String>> getSearchConfig() {
		return new ArrayList<Tuple<String, String>>();
	}

	/**
	 * @return the type
	 */
	public CustomsDocumentTypeComplete getType() {
		return type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(CustomsDocumentTypeComplete type) {
		this.type = type;
	}

	/**
	 * @return the period
	 */
	public PeriodComplete getPeriod() {
		return period;
	}

	/**
	 * @param period the period to set
	 */
	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

}
