/*
 * Holds the search criteria for stock movement groups. It carries the same criteria as the
 * check-in and check-out configurations plus a three-state dutyFreeGroup flag. The description,
 * name and customsDocumentId setters pass input through the inherited limitString, while the rest
 * store values as given. The base class is given the light movement group type and a four-value
 * column enum, and NUMBER is the default sort column. JAXB binds fields directly, so the order in
 * which fields and accessors are mixed here does not matter for binding.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockMovementGroupLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StockMovementGroupSearchConfiguration extends
		ADtoSearchConfiguration<StockMovementGroupLight, StockMovementGroupSearchConfiguration.STOCKMOVEMENTGROUP_COLUMN> {

	/**
	 * @return identifier
	 */
	public SearchImplType getIdentifier() {
		// Fixed tag for movement group searches, distinct from the check-in and check-out
		// constants.
		return SearchImplType.STOCK_MOVEMENT_GROUP;
	}

	/**
	 * Same four columns as the check-in enum, under a different enum type.
	 */
	public enum STOCKMOVEMENTGROUP_COLUMN {
		NUMBER,
		NAME,
		DATE,
		DEPARTMENT
	}

	@XmlAttribute
	private String description;

	@XmlAttribute
	private Integer number;

	/**
	 * A Boolean wrapper, so null stays distinct from false and the flag can be left unset; it is
	 * written as an XML attribute.
	 */
	@XmlAttribute
	private Boolean dutyFreeGroup;

	public Boolean getDutyFreeGroup() {
		return this.dutyFreeGroup;
	}

	public void setDutyFreeGroup( final Boolean dutyFreeGroup ) {
		this.dutyFreeGroup = dutyFreeGroup;
	}

	@XmlAttribute
	private String name;

	/**
	 * The period field is named checkoutDate, as in the check-out configuration, and is written as
	 * a child element.
	 */
	private PeriodComplete checkoutDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment( final CostCenterComplete department ) {
		this.department = department;
	}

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
		// Only calls through this setter go through limitString; JAXB writes the field directly
		// when reading XML.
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
	public STOCKMOVEMENTGROUP_COLUMN getDefaultSortColumn() {
		return STOCKMOVEMENTGROUP_COLUMN.NUMBER;
	}

	@XmlAttribute
	private String customsDocumentId;

	private CustomsDocumentTypeComplete customsDocumentType;

	/**
	 * Starts as ALL and uses the search type enum shared with the check-in and check-out
	 * configurations; setSearchType stores null unchecked.
	 */
	private StockCheckInOutGroupSearchTypeE searchType = StockCheckInOutGroupSearchTypeE.ALL;

	public String getCustomsDocumentId() {
		return this.customsDocumentId;
	}

	public void setCustomsDocumentId( final String customsDocumentId ) {
		// Same limitString handling as description and name.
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
