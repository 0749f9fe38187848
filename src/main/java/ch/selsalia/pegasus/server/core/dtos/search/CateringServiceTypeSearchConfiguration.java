/*
 * Search filter for catering service types that carries only a name and sorts by name unless told
 * otherwise.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.general.SearchImplType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CateringServiceTypeSearchConfiguration
		extends ADtoSearchConfiguration<CateringServiceTypeComplete, CateringServiceTypeSearchConfiguration.SERVICE_TYPE_COLUMN> {

	/**
	 * NAME is the only column, so it is also the default sort column.
	 */
	public enum SERVICE_TYPE_COLUMN {
		NAME
	}

	/**
	 * Serialized as an XML attribute; null means no name has been set.
	 */
	@XmlAttribute
	private String name;

	public SearchImplType getIdentifier() {
		return SearchImplType.CATERING_SERVICE_TYPE;
	}

	@Override
	public SERVICE_TYPE_COLUMN getDefaultSortColumn() {
		return SERVICE_TYPE_COLUMN.NAME;
	}

	public String getName() {
		return name;
	}

	/**
	 * Stores whatever limitString returns for the argument, so getName can differ from what was
	 * passed in.
	 */
	public void setName(String name) {
		this.name = limitString(name);
	}

}
