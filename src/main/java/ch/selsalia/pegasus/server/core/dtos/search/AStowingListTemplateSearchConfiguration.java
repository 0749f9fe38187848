/*
 * Defines the filter set for stowing-list template searches, shared by the template and
 * template-variant configurations named in @XmlSeeAlso. It extends AVariantSearchConfiguration
 * rather than ADtoSearchConfiguration directly. It binds the column type to
 * STOWING_LIST_TEMPLATE_COLUMN and makes NAME the default sort column. The filters are reference
 * filters (most of them marked PROXYNODE), three article-category levels and a set of include
 * flags. Every filter is nullable, so a new instance restricts nothing until setters are called,
 * and only the name is altered on the way in, through limitString.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.core.dtos.util.BondedStateE;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Registers both concrete subclasses with JAXB, so that an instance typed as this abstract class
 * can be read back as the right subclass.
 */
@XmlSeeAlso({
		StowingListTemplateVariantSearchConfiguration.class,
		StowingListTemplateSearchConfiguration.class
})
@ADtoSearchConfiguration.SubClassIndex
public abstract class AStowingListTemplateSearchConfiguration<T extends IDTO> extends AVariantSearchConfiguration<T, AStowingListTemplateSearchConfiguration.STOWING_LIST_TEMPLATE_COLUMN> {

	// The PROXYNODE mode is set on flightSchedule, mealplan, customer, product, handling and
	// haulType, but not on aircraft, article or the category references.
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightScheduleReference flightSchedule;
	@XmlAttribute
	private Integer number;
	@XmlAttribute
	private String name;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private MealPlanReference mealplan;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerReference customer;
	private ModificationStateE state;
	private PeriodComplete period;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HandlingCostComplete handling;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private HaulTypeComplete haulType;
	// Typed as BondedStateE rather than Boolean like the include flags below; null leaves it
	// unset.
	private BondedStateE includeBonded;
	// The include flags are boxed Booleans written as XML attributes, so null, true and false are
	// three distinct states.
	@XmlAttribute
	private Boolean includeUnused;
	@XmlAttribute
	private Boolean includeDeleted;
	@XmlAttribute
	private Boolean includeNominated;
	@XmlAttribute
	private Boolean includeCustomerOwned;
	// category, group and subGroup share one reference type and are each set on their own; nothing
	// here checks that they belong to the same hierarchy.
	private ArticleCategoryReference category;
	private ArticleCategoryReference group;
	private ArticleCategoryReference subGroup;
	@XmlAttribute
	private Boolean hasWarnings;

	// aircraft and article are plain fields with no XML or client-logic annotation, and they are
	// read and written only through their accessors.
	private AircraftLight aircraft;
	private BasicArticleReference article;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Stores the result of limitString instead of the raw argument, so getName may not echo
		// the input exactly.
		this.name = limitString(name);
	}

	public AircraftLight getAircraft() {
		return aircraft;
	}

	public void setAircraft(AircraftLight aircraft) {
		this.aircraft = aircraft;
	}

	// Sortable columns; the enum is the superclass's second type argument, so getDefaultSortColumn
	// must return one of these constants.
	public enum STOWING_LIST_TEMPLATE_COLUMN {
		 NAME, AIRCRAFT, NUMBER, CUSTOMER, STATE, PERIOD, LAST_UPDATE, MEALPLAN

	}

	public AStowingListTemplateSearchConfiguration() {
		super();
	}

	// Chains to the no-argument constructor first, so the superclass is initialised before number
	// is set; all other filters remain null.
	public AStowingListTemplateSearchConfiguration(Integer number) {
		this();
		this.number = number;
	}

	@Override
	public STOWING_LIST_TEMPLATE_COLUMN getDefaultSortColumn() {
		// Returns NAME, whereas the recipe and service-product bases return NUMBER.
		return STOWING_LIST_TEMPLATE_COLUMN.NAME;
	}

	public FlightScheduleReference getFlightSchedule() {
		return flightSchedule;
	}

	public void setFlightSchedule(FlightScheduleReference flightSchedule) {
		this.flightSchedule = flightSchedule;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public MealPlanReference getMealplan() {
		return mealplan;
	}

	public void setMealplan(MealPlanReference mealplan) {
		this.mealplan = mealplan;
	}

	public CustomerReference getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerReference customer) {
		this.customer = customer;
	}

	public ModificationStateE getState() {
		return state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;

	}

	public ProductComplete getProduct() {
		return product;
	}

	public void setHandling(HandlingCostComplete handling) {
		this.handling = handling;

	}

	public HandlingCostComplete getHandling() {
		return handling;
	}

	public HaulTypeComplete getHaulType() {
		return haulType;
	}

	public void setHaulType(HaulTypeComplete haulType) {
		this.haulType = haulType;
	}

	public BondedStateE getIncludeBonded() {
		return includeBonded;
	}

	public void setIncludeBonded(BondedStateE includeBonded) {
		this.includeBonded = includeBonded;
	}

	public Boolean getIncludeUnused() {
		return includeUnused;
	}

	public void setIncludeUnused(Boolean includeUnused) {
		this.includeUnused = includeUnused;
	}

	public Boolean getIncludeDeleted() {
		return includeDeleted;
	}

	public void setIncludeDeleted(Boolean includeDeleted) {
		this.includeDeleted = includeDeleted;
	}

	public Boolean getIncludeNominated() {
		return includeNominated;
	}

	public void setIncludeNominated(Boolean includeNominated) {
		this.includeNominated = includeNominated;
	}

	public Boolean getIncludeCustomerOwned() {
		return includeCustomerOwned;
	}

	public void setIncludeCustomerOwned(Boolean includeCustomerOwned) {
		this.includeCustomerOwned = includeCustomerOwned;
	}

	public ArticleCategoryReference getCategory() {
		return category;
	}

	public void setCategory(ArticleCategoryReference category) {
		this.category = category;
	}

	public ArticleCategoryReference getGroup() {
		return group;
	}

	public void setGroup(ArticleCategoryReference group) {
		this.group = group;
	}

	public ArticleCategoryReference getSubGroup() {
		return subGroup;
	}

	public void setSubGroup(ArticleCategoryReference subGroup) {
		this.subGroup = subGroup;
	}

	public Boolean getHasWarnings() {
		return hasWarnings;
	}

	public void setHasWarnings(Boolean hasWarnings) {
		this.hasWarnings = hasWarnings;
	}

	public BasicArticleReference getArticle() {
		return article;
	}

	public void setArticle(BasicArticleReference article) {
		this.article = article;
	}

}
