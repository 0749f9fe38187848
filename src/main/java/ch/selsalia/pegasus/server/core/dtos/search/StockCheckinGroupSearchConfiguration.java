/*
 * Holds the search criteria for stock check-in groups and turns some of them into label/value
 * pairs for display. Callers fill the criteria through the setters. The description, name and
 * customsDocumentId setters pass their input through the inherited limitString, while the other
 * setters store what they get. The base class is given the light check-in group type and the
 * column enum below, and getDefaultSortColumn picks NUMBER. JAXB reads and writes the fields
 * directly because of FIELD access.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.general.SearchImplType;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.Tuple;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class StockCheckinGroupSearchConfiguration extends
		ADtoSearchConfiguration<StockCheckinGroupLight, StockCheckinGroupSearchConfiguration.STOCK_CHECK_IN_GROUP_COLUMN> {

	/**
	 * @return identifier
	 */
	public SearchImplType getIdentifier() {
		// Fixed tag for this configuration type; the check-out and movement configurations return
		// STOCK_CHECK_OUT_GROUP and STOCK_MOVEMENT_GROUP instead.
		return SearchImplType.STOCK_CHECK_IN_GROUP;
	}

	/**
	 * Columns the result can be sorted by; NUMBER is the default from getDefaultSortColumn.
	 */
	public enum STOCK_CHECK_IN_GROUP_COLUMN {
		NUMBER,
		NAME,
		DATE,
		DEPARTMENT
	}

	/**
	 * Fields marked XmlAttribute are written as XML attributes; the period, user, department and
	 * customs type fields lack it and are written as child elements.
	 */
	@XmlAttribute
	private String description;

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	private PeriodComplete checkinDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;

	@XmlAttribute
	private String customsDocumentId;

	private CustomsDocumentTypeComplete customsDocumentType;

	/**
	 * Starts as ALL, so a configuration whose search type is never set still carries a value;
	 * setSearchType stores null without a check.
	 */
	private StockCheckInOutGroupSearchTypeE searchType = StockCheckInOutGroupSearchTypeE.ALL;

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
		// JAXB fills the field directly under FIELD access, so text read from XML does not pass
		// through this limitString call; only calls through the setter do.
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

	public PeriodComplete getCheckinDate() {
		return this.checkinDate;
	}

	public void setCheckinDate( final PeriodComplete checkinDate ) {
		this.checkinDate = checkinDate;
	}

	public UserLight getUser() {
		return this.user;
	}

	public void setUser( final UserLight user ) {
		this.user = user;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment( final CostCenterComplete department ) {
		this.department = department;
	}

	@Override
	public STOCK_CHECK_IN_GROUP_COLUMN getDefaultSortColumn() {
		return STOCK_CHECK_IN_GROUP_COLUMN.NUMBER;
	}

	public List<Tuple<String, String>> getSearchConfig() {
		// Builds five pairs in a fixed order: number, name, department code, period start, period
		// end. Description, user, customs fields and search type are left out. A missing value
		// becomes an empty string, never null. Example: number 42, name null, no department, and a
		// period with a start date but no end date give (Number,"42"), (Name,""), (Department,""),
		// (From, start date's toString), (To,"").
		final List<Tuple<String, String>> configs = new ArrayList<Tuple<String, String>>();
		configs.add( new Tuple<String, String>( Words.Number, this.getNumber() != null ? this.getNumber()
																							 .toString() : "" ) );
		configs.add( new Tuple<String, String>( Words.Name, this.getName() != null ? this.getName()
																						  .toString() : "" ) );
		configs.add( new Tuple<String, String>( Words.Department, this.getDepartment() != null ? this.getDepartment()
																									 .getCode() : "" ) );
		// The period and its start date are both checked because a period may have only one bound
		// set; From and To are filled independently of each other.
		configs.add( new Tuple<String, String>( Words.From,
				this.getCheckinDate() != null && this.getCheckinDate()
													 .getStartDate() != null ? this.getCheckinDate()
																				   .getStartDate()
																				   .toString() : "" ) );
		configs.add( new Tuple<String, String>( Words.To,
				this.getCheckinDate() != null && this.getCheckinDate()
													 .getEndDate() != null ? this.getCheckinDate()
																				 .getEndDate()
																				 .toString() : "" ) );

		// A new list is built on every call, so a caller may change it without touching this
		// object.
		return configs;
	}

	public String getCustomsDocumentId() {
		return this.customsDocumentId;
	}

	public void setCustomsDocumentId( final String customsDocumentId ) {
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
