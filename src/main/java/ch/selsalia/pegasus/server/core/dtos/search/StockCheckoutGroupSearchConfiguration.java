/*
 * Holds the search criteria for stock check-out groups. It has the same criteria as the check-in
 * configuration plus a checkout destination, and it has no method that builds a label/value
 * summary. The description, name and customsDocumentId setters pass their input through the
 * inherited limitString; the other setters store references unchanged. The base class is given the
 * light check-out group type and a five-value column enum, and NUMBER is the default sort column.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckoutGroupLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StockCheckoutGroupSearchConfiguration extends
		ADtoSearchConfiguration<StockCheckoutGroupLight, StockCheckoutGroupSearchConfiguration.STOCK_CHECK_OUT_GROUP_COLUMN> {

	/**
	 * @return identifier
	 */
	public SearchImplType getIdentifier() {
		// Fixed tag that tells this configuration apart from the check-in and movement ones, which
		// return their own SearchImplType constants.
		return SearchImplType.STOCK_CHECK_OUT_GROUP;
	}

	/**
	 * Has the four columns of the check-in and movement enums plus DESTINATION.
	 */
	public enum STOCK_CHECK_OUT_GROUP_COLUMN {
		NUMBER,
		NAME,
		DATE,
		DEPARTMENT,
		DESTINATION
	}

	/**
	 * Department and destination are declared ahead of the other fields, but under FIELD access
	 * JAXB binds them the same way: as child elements, since they lack XmlAttribute.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CheckoutDestinationComplete destination;

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment( final CostCenterComplete department ) {
		this.department = department;
	}

	public CheckoutDestinationComplete getDestination() {
		return this.destination;
	}

	public void setDestination( final CheckoutDestinationComplete destination ) {
		this.destination = destination;
	}

	@XmlAttribute
	private String description;

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * Written as a child element holding the period; a null period is stored as given.
	 */
	private PeriodComplete checkoutDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	/**
	 * @return the description
	 */
	public String getDescription() {
		return this.description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription( final String description ) {
		// Values set through this setter go through limitString, but JAXB fills the field directly
		// when reading XML, which skips this call.
		this.description = this.limitString( description );
	}

	/**
	 * @return the number
	 */
	public Integer getNumber() {
		return this.number;
	}

	/**
	 * @param number the number to set
	 */
	public void setNumber( final Integer number ) {
		this.number = number;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName( final String name ) {
		this.name = this.limitString( name );
	}

	public PeriodComplete getCheckoutDate() {
		return this.checkoutDate;
	}

	public void setCheckoutDate( final PeriodComplete checkoutDate ) {
		this.checkoutDate = checkoutDate;
	}

	public UserLight getUser() {
		return this.user;
	}

	public void setUser( final UserLight user ) {
		this.user = user;
	}

	@Override
	public STOCK_CHECK_OUT_GROUP_COLUMN getDefaultSortColumn() {
		return STOCK_CHECK_OUT_GROUP_COLUMN.NUMBER;
	}

	@XmlAttribute
	private String customsDocumentId;

	private CustomsDocumentTypeComplete customsDocumentType;

	/**
	 * Uses the same search type enum as the check-in and movement configurations and starts as
	 * ALL; null passes through setSearchType unchecked.
	 */
	private StockCheckInOutGroupSearchTypeE searchType = StockCheckInOutGroupSearchTypeE.ALL;

	public String getCustomsDocumentId() {
		return this.customsDocumentId;
	}

	public void setCustomsDocumentId( final String customsDocumentId ) {
		// Same limitString handling as description and name; JAXB unmarshalling skips it here too.
		this.customsDocumentId = this.limitString( customsDocumentId );
	}

	public CustomsDocumentTypeComplete getCustomsDocumentType() {
		return this.customsDocumentType;
	}

	public void setCustomsDocumentType( final CustomsDocumentTypeComplete customsDocumentType ) {
		this.customsDocumentType = customsDocumentType;
	}

	public StockCheckInOutGroupSearchTypeE getSearchType() {
		return this.searchType;
	}

	public void setSearchType( final StockCheckInOutGroupSearchTypeE searchType ) {
		this.searchType = searchType;
	}

}
