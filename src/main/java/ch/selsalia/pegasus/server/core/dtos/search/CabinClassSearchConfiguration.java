/*
 * Holds the single name filter for searching CabinClassComplete records and writes it as an XML
 * attribute. getIdentifier tags it as CABIN_CLASS, and NAME is both the only and the default sort
 * column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CabinClassSearchConfiguration extends
		ADtoSearchConfiguration<CabinClassComplete, CabinClassSearchConfiguration.CABIN_CLASS_COLUMN> {

	@XmlAttribute
	private String name;

	public static enum CABIN_CLASS_COLUMN {
		NAME;
	}

	public SearchImplType getIdentifier() {
		return SearchImplType.CABIN_CLASS;
	}

	@Override
	public CABIN_CLASS_COLUMN getDefaultSortColumn() {
		return CABIN_CLASS_COLUMN.NAME;
	}

	public String getName() {
		return name;
	}

	/**
	 * Keeps the result of the inherited limitString rather than the argument itself.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

}
