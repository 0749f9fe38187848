/*
 * Search filter for crew members by name and customer, returning CrewMemberLight results sorted by
 * forename by default. The name is an XML attribute passed through limitString when set. The
 * customer is a light customer DTO written as a child element and marked with the PROXYNODE client
 * logic node mode.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.sob.CrewMemberLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class CrewSearchConfiguration
		extends ADtoSearchConfiguration<CrewMemberLight, CrewSearchConfiguration.CREW_COLUMN> {
	
	/**
	 * Four sortable columns; there is a single name filter, while FORENAME and SURNAME are
	 * separate sort columns.
	 */
	public enum CREW_COLUMN {
		FORENAME,
		SURNAME,
		CUSTOMER,
		CREWID
	}
	
	/**
	 * Written as an XML attribute; null means no name filter has been set.
	 */
	@XmlAttribute
	private String name;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	public SearchImplType getIdentifier() {
		return SearchImplType.CREW;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = limitString(name);
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	/**
	 * Stored as given, without limitString; null is accepted.
	 */
	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	@Override
	public CREW_COLUMN getDefaultSortColumn() {
		return CREW_COLUMN.FORENAME;
	}

}
