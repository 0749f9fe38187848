/*
 * Abstract search criteria shared by the catering service schedule search and its variant search,
 * built on the location list and column-typed sorting of ADtoSearchConfiguration. Its enum
 * supplies the sortable columns, with MEALPLAN as the default. Callers fill the criteria through
 * setters and read them back through getters. The class applies no filtering itself, and only the
 * service id is changed on the way in.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceRotationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.LoadingGroupTemplateComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealplanTemplateLegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.RotationStrategyComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

/**
 * Names the two concrete subclasses so a JAXB context built from this abstract type can also bind
 * them and tell from the XML which one an element holds.
 */
@XmlSeeAlso({
		CateringServiceScheduleVariantSearchConfiguration.class,
		CateringServiceScheduleSearchConfiguration.class
})
@ADtoSearchConfiguration.SubClassIndex
public abstract class ACateringServiceScheduleSearchConfiguration<T extends IDTO>
		extends ADtoSearchConfiguration<T, ACateringServiceScheduleSearchConfiguration.CATERING_SERVICE_COLUMN> {

	// Sortable columns for these searches; this enum is the E type argument of
	// ADtoSearchConfiguration, so getDefaultSortColumn must return one of these constants.
	public enum CATERING_SERVICE_COLUMN {
		MEALPLAN, LEGS, CATERING_SERVICE_PARTS, CATERING_SERVICE_ROTATIONS, ROTATION_STRATEGY, CATERING_SERVICE_SUBSTITUTIONS, BASE
	}

	private MealplanTemplateLegComplete mealplan;

	// Like the other list fields, this starts as an empty list rather than null, so a fresh
	// configuration can be read and appended to at once; a setter can still replace it with null.
	private List<LoadingGroupTemplateComplete> loadingGroups = new ArrayList<LoadingGroupTemplateComplete>();

	private PeriodComplete period;

	private CateringServiceTypeComplete serviceType;

	private CabinClassComplete cabinClass;

	// Written as an XML attribute rather than an element, like searchName.
	@XmlAttribute
	private String serviceId;

	private List<MealplanTemplateLegComplete> legs = new ArrayList<MealplanTemplateLegComplete>();

	private List<CateringServiceRotationComplete> rotations = new ArrayList<CateringServiceRotationComplete>();

	private RotationStrategyComplete rotationStrategy;

	private List<CateringServiceSubstitutionComplete> substitutions = new ArrayList<CateringServiceSubstitutionComplete>();

	private PeriodComplete validityPeriod;

	private CateringServiceScheduleComplete base;

	@XmlAttribute
	private String searchName;

	public String getSearchName() {
		return searchName;
	}

	// Stored exactly as given, unlike the service id, which passes through limitString first.
	public void setSearchName(final String searchName) {
		this.searchName = searchName;
	}

	@Override
	public CATERING_SERVICE_COLUMN getDefaultSortColumn() {
		// Schedule searches fall back to the MEALPLAN column when no other sort column applies.
		return CATERING_SERVICE_COLUMN.MEALPLAN;
	}

	public CateringServiceTypeComplete getServiceType() {
		return this.serviceType;
	}

	public void setServiceType(final CateringServiceTypeComplete serviceType) {
		this.serviceType = serviceType;
	}

	public CabinClassComplete getCabinClass() {
		return this.cabinClass;
	}

	public void setCabinClass(final CabinClassComplete cabinClass) {
		this.cabinClass = cabinClass;
	}

	public String getServiceId() {
		return this.serviceId;
	}

	public void setServiceId(final String serviceId) {
		// The value goes through the inherited limitString before it is stored, so getServiceId
		// may return something different from what was passed here.
		this.serviceId = limitString(serviceId);
	}

	public List<CateringServiceRotationComplete> getRotations() {
		// Returns the live list, not a copy, so adding to or removing from it changes this
		// configuration directly.
		return this.rotations;
	}

	public void setRotations(final List<CateringServiceRotationComplete> rotations) {
		// Keeps the caller's list reference without copying it, so later changes the caller makes
		// to that list show up here too.
		this.rotations = rotations;
	}

	public RotationStrategyComplete getRotationStrategy() {
		return this.rotationStrategy;
	}

	public void setRotationStrategy(final RotationStrategyComplete rotationStrategy) {
		this.rotationStrategy = rotationStrategy;
	}

	public List<CateringServiceSubstitutionComplete> getSubstitutions() {
		return this.substitutions;
	}

	public void setSubstitutions(final List<CateringServiceSubstitutionComplete> substitutions) {
		this.substitutions = substitutions;
	}

	public PeriodComplete getValidityPeriod() {
		return this.validityPeriod;
	}

	public void setValidityPeriod(final PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public CateringServiceScheduleComplete getBase() {
		return this.base;
	}

	public void setBase(final CateringServiceScheduleComplete base) {
		this.base = base;
	}

	public MealplanTemplateLegComplete getMealplan() {
		return this.mealplan;
	}

	public void setMealplan(final MealplanTemplateLegComplete mealplan) {
		this.mealplan = mealplan;
	}

	public List<LoadingGroupTemplateComplete> getLoadingGroups() {
		return this.loadingGroups;
	}

	public void setLoadingGroups(final List<LoadingGroupTemplateComplete> loadingGroups) {
		this.loadingGroups = loadingGroups;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}

	public List<MealplanTemplateLegComplete> getLegs() {
		return this.legs;
	}

	public void setLegs(final List<MealplanTemplateLegComplete> legs) {
		this.legs = legs;
	}

}
