/*
 * Collects the options for delivery slips produced through the generic analysis report over a list
 * of flights. Most options are Boolean XML attributes with fixed defaults. The validity date,
 * sales-on-board state, per-leg passenger counts and flight list are written as elements instead.
 * getSingleConfiguration turns this setup into a FlightDeliverySlipReportConfiguration for one
 * slip.
 */
package ch.selsalia.pegasus.server.core.dtos.report.generic;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDeliverySlipReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.MapAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.List;
import java.util.Map;

/**
 * With field access, JAXB reads and writes the private fields directly, so getters and setters
 * such as setIncludeAIS play no part in marshalling.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightAnalysisDeliverySlipsConfiguration extends GenericExportAnalysisReportConfigurationWithStyleSheet {

	/**
	 * Every Boolean option uses the boxed type, is written as an attribute, and keeps its
	 * initializer value when an unmarshalled document omits it; a setter can still store null, and
	 * JAXB then leaves that attribute out of the output.
	 */
	@XmlAttribute
	private Boolean useLabelNames = false;

	@XmlAttribute
	private Boolean useName = false;

	@XmlAttribute
	private Boolean cashDeliverySlip = false;

	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date validityDate;

	@XmlAttribute

	private Boolean includeArticles = false;

	@XmlAttribute
	private Boolean includeNullValues = false;

	@XmlAttribute
	private Boolean includeDrawers = false;

	@XmlAttribute
	private Boolean includeTemperature = false;

	@XmlAttribute
	private Boolean includeSeals = false;

	@XmlAttribute
	private Boolean includeHandlings = false;

	@XmlAttribute
	private Boolean includeStandard = false;

	@XmlAttribute
	private Boolean useCATITProductNo = false;

	@XmlAttribute
	private Boolean includeCrewClasses = false;

	@XmlAttribute
	private Boolean summarizeCrew = false;

	@XmlAttribute
	private Boolean useCategoryForStandard = false;

	@XmlAttribute
	private Boolean hideFlightFromToNSDS = false;

	@XmlAttribute
	private Boolean groupAdditionals = false;

	/**
	 * Copied unchanged into the single configuration; no method in this class applies any of these
	 * flags itself.
	 */
	@XmlAttribute
	private Boolean excludeZeroPax = false;

	@XmlAttribute
	private Boolean includePaxUpdateField = false;

	@XmlAttribute
	private Boolean showAdditionalSeparately = false;

	@XmlAttribute
	private Boolean showSpecialMealSeparately = false;

	@XmlAttribute
	private Boolean finalizeFlight = false;

	/**
	 * Only printTitlepage, printBody and printProducesText start true; every other Boolean option
	 * here, including printIngredientListInfo, starts false.
	 */
	@XmlAttribute
	private Boolean printTitlepage = true;

	@XmlAttribute
	private Boolean printBody = true;

	@XmlAttribute
	private Boolean printProducesText = true;

	@XmlAttribute
	private Boolean printIngredientListInfo = false;

	private SalesOnBoardReportStateE sobState = SalesOnBoardReportStateE.ALL;

	/**
	 * Nested map from a leg to a count per cabin class, for example leg A holding cabin class C
	 * mapped to 120, written through MapAdapter; it starts null and getSingleConfiguration does
	 * not copy it.
	 */
	@XmlJavaTypeAdapter(MapAdapter.class)
	private Map<ALegComplete, Map<CabinClassComplete, Integer>> pax;

	/**
	 * Both setShowAISSign and setIncludeAIS write this field.
	 */
	@XmlAttribute
	private Boolean showAISSign = false;

	@XmlAttribute
	private Boolean sortByNumber = false;

	/**
	 * List of flight references with no adapter and no default; it stays null until set and is not
	 * copied into the single configuration.
	 */
	private List<FlightReference> flights;

	/**
	 * Always passes AnalysisDeliverySlips to the superclass; the options themselves take their
	 * field initializer values.
	 */
	public FlightAnalysisDeliverySlipsConfiguration() {
		super(GenericAnalysisReportType.AnalysisDeliverySlips);
	}

	/**
	 * @return the includeCrewClasses
	 */
	public Boolean getIncludeCrewClasses() {
		return this.includeCrewClasses;
	}

	/**
	 * @param includeCrewClasses the includeCrewClasses to set
	 */
	public void setIncludeCrewClasses(Boolean includeCrewClasses) {
		this.includeCrewClasses = includeCrewClasses;
	}

	/**
	 * @return the useCATITProductNo
	 */
	public Boolean getUseCATITProductNo() {
		return this.useCATITProductNo;
	}

	/**
	 * @param useCATITProductNo the useCATITProductNo to set
	 */
	public void setUseCATITProductNo(Boolean useCATITProductNo) {
		this.useCATITProductNo = useCATITProductNo;
	}

	/**
	 * @return the pax
	 */
	public Map<ALegComplete, Map<CabinClassComplete, Integer>> getPax() {
		// Returns the stored map itself, not a copy, so changes the caller makes to it change this
		// configuration.
		return this.pax;
	}

	/**
	 * @param pax the pax to set
	 */
	public void setPax(Map<ALegComplete, Map<CabinClassComplete, Integer>> pax) {
		// Keeps the caller's map by reference; null is accepted and leaves pax unset.
		this.pax = pax;
	}

	/**
	 * @return the includeHandlings
	 */
	public Boolean getIncludeHandlings() {
		return this.includeHandlings;
	}

	/**
	 * @param includeHandlings the includeHandlings to set
	 */
	public void setIncludeHandlings(Boolean includeHandlings) {
		this.includeHandlings = includeHandlings;
	}

	/**
	 * @return the includeTemperature
	 */
	public Boolean getIncludeTemperature() {
		return this.includeTemperature;
	}

	/**
	 * @param includeTemperature the includeTemperature to set
	 */
	public void setIncludeTemperature(Boolean includeTemperature) {
		this.includeTemperature = includeTemperature;
	}

	/**
	 * @return the useLabelNames
	 */
	public Boolean getUseLabelNames() {
		return this.useLabelNames;
	}

	/**
	 * @param useLabelNames the useLabelNames to set
	 */
	public void setUseLabelNames(Boolean useLabelNames) {
		this.useLabelNames = useLabelNames;
	}

	/**
	 * @return the cashDeliverySlip
	 */
	public Boolean getCashDeliverySlip() {
		return this.cashDeliverySlip;
	}

	/**
	 * @param cashDeliverySlip the cashDeliverySlip to set
	 */
	public void setCashDeliverySlip(Boolean cashDeliverySlip) {
		this.cashDeliverySlip = cashDeliverySlip;
	}

	/**
	 * @return the validityDate
	 */
	public Date getValidityDate() {
		return this.validityDate;
	}

	/**
	 * @param validityDate the validityDate to set
	 */
	public void setValidityDate(Date validityDate) {
		// Stores the date object itself; getSingleConfiguration does not pass it on, so a single
		// slip built from this object gets no validity date from here.
		this.validityDate = validityDate;
	}

	/**
	 * @return the includeArticles
	 */
	public Boolean getIncludeArticles() {
		return this.includeArticles;
	}

	/**
	 * @param includeArticles the includeArticles to set
	 */
	public void setIncludeArticles(Boolean includeArticles) {
		this.includeArticles = includeArticles;
	}

	/**
	 * @return the includeDrawers
	 */
	public Boolean getIncludeDrawers() {
		return this.includeDrawers;
	}

	/**
	 * @param includeDrawers the includeDrawers to set
	 */
	public void setIncludeDrawers(Boolean includeDrawers) {
		this.includeDrawers = includeDrawers;
	}

	/**
	 * @return the includeSeals
	 */
	public Boolean getIncludeSeals() {
		return this.includeSeals;
	}

	/**
	 * @param includeSeals the includeSeals to set
	 */
	public void setIncludeSeals(Boolean includeSeals) {
		this.includeSeals = includeSeals;
	}

	/**
	 * @return the includeStandard
	 */
	public Boolean getIncludeStandard() {
		return this.includeStandard;
	}

	/**
	 * @param includeStandard the includeStandard to set
	 */
	public void setIncludeStandard(Boolean includeStandard) {
		this.includeStandard = includeStandard;
	}

	/**
	 * @return the includeNullValues
	 */
	public Boolean getIncludeNullValues() {
		return this.includeNullValues;
	}

	/**
	 * @param includeNullValues the includeNullValues to set
	 */
	public void setIncludeNullValues(Boolean includeNullValues) {
		this.includeNullValues = includeNullValues;
	}

	/**
	 * @return the summarizeCrew
	 */
	public Boolean getSummarizeCrew() {
		return this.summarizeCrew;
	}

	/**
	 * @param summarizeCrew the summarizeCrew to set
	 */
	public void setSummarizeCrew(Boolean summarizeCrew) {
		this.summarizeCrew = summarizeCrew;
	}

	/**
	 * @return the sobState
	 */
	public SalesOnBoardReportStateE getSobState() {
		// Can return null if setSobState was given null, even though the field starts at ALL.
		return this.sobState;
	}

	/**
	 * @param sobState the sobState to set
	 */
	public void setSobState(SalesOnBoardReportStateE sobState) {
		this.sobState = sobState;
	}

	/**
	 * @return the useCategoryForStandard
	 */
	public Boolean getUseCategoryForStandard() {
		return this.useCategoryForStandard;
	}

	/**
	 * @param useCategoryForStandard the useCategoryForStandard to set
	 */
	public void setUseCategoryForStandard(Boolean useCategoryForStandard) {
		this.useCategoryForStandard = useCategoryForStandard;
	}

	/**
	 * @return the hideFlightFromToNSDS
	 */
	public Boolean getHideFlightFromToNSDS() {
		return this.hideFlightFromToNSDS;
	}

	/**
	 * @param hideFlightFromToNSDS the hideFlightFromToNSDS to set
	 */
	public void setHideFlightFromToNSDS(Boolean hideFlightFromToNSDS) {
		this.hideFlightFromToNSDS = hideFlightFromToNSDS;
	}

	/**
	 * @return the groupAdditionals
	 */
	public Boolean getGroupAdditionals() {
		return this.groupAdditionals;
	}

	/**
	 * @param groupAdditionals the groupAdditionals to set
	 */
	public void setGroupAdditionals(Boolean groupAdditionals) {
		this.groupAdditionals = groupAdditionals;
	}

	/**
	 * @return the excludeZeroPax
	 */
	public Boolean getExcludeZeroPax() {
		return this.excludeZeroPax;
	}

	/**
	 * @param excludeZeroPax the excludeZeroPax to set
	 */
	public void setExcludeZeroPax(Boolean excludeZeroPax) {
		this.excludeZeroPax = excludeZeroPax;
	}

	/**
	 * @param checked the showAISSign to set
	 */
	public void setIncludeAIS(Boolean checked) {
		// Has no field of its own and only forwards to setShowAISSign, so the value shows up
		// through getShowAISSign, and whichever of the two setters runs last decides it.
		this.setShowAISSign(checked);
	}

	/**
	 * @return the showAISSign
	 */
	public Boolean getShowAISSign() {
		return this.showAISSign;
	}

	/**
	 * @param showAISSign the showAISSign to set
	 */
	public void setShowAISSign(Boolean showAISSign) {
		this.showAISSign = showAISSign;
	}

	/**
	 * @return the showAdditionalSeparately
	 */
	public Boolean getShowAdditionalSeparately() {
		return this.showAdditionalSeparately;
	}

	/**
	 * @param showAdditionalSeparately the showAdditionalSeparately to set
	 */
	public void setShowAdditionalSeparately(Boolean showAdditionalSeparately) {
		this.showAdditionalSeparately = showAdditionalSeparately;
	}

	/**
	 * @return the showSpecialMealSeparately
	 */
	public Boolean getShowSpecialMealSeparately() {
		return this.showSpecialMealSeparately;
	}

	/**
	 * @param showSpecialMealSeparately the showSpecialMealSeparately to set
	 */
	public void setShowSpecialMealSeparately(Boolean showSpecialMealSeparately) {
		this.showSpecialMealSeparately = showSpecialMealSeparately;
	}

	/**
	 * @return the finalizeFlight
	 */
	public Boolean getFinalizeFlight() {
		return this.finalizeFlight;
	}

	/**
	 * @param finalizeFlight the finalizeFlight to set
	 */
	public void setFinalizeFlight(Boolean finalizeFlight) {
		this.finalizeFlight = finalizeFlight;
	}

	/**
	 * @return the printBody
	 */
	public Boolean getPrintBody() {
		return this.printBody;
	}

	/**
	 * @param printBody the printBody to set
	 */
	public void setPrintBody(Boolean printBody) {
		this.printBody = printBody;
	}

	/**
	 * @return the printTitlepage
	 */
	public Boolean getPrintTitlepage() {
		return this.printTitlepage;
	}

	/**
	 * @param printTitlepage the printTitlepage to set
	 */
	public void setPrintTitlepage(Boolean printTitlepage) {
		this.printTitlepage = printTitlepage;
	}

	/**
	 * @return the sortByNumber
	 */
	public Boolean getSortByNumber() {
		return this.sortByNumber;
	}

	/**
	 * @param sortByNumber the sortByNumber to set
	 */
	public void setSortByNumber(Boolean sortByNumber) {
		this.sortByNumber = sortByNumber;
	}

	/**
	 * @return the flights
	 */
	public List<FlightReference> getFlights() {
		// Returns the stored list itself, so the caller shares it with this configuration.
		return this.flights;
	}

	/**
	 * @param flights the flights to set
	 */
	public void setFlights(List<FlightReference> flights) {
		// Stores the caller's list by reference without copying it.
		this.flights = flights;
	}

	/**
	 * @return the includePaxUpdateField
	 */
	public Boolean getIncludePaxUpdateField() {
		return this.includePaxUpdateField;
	}

	/**
	 * @param includePaxUpdateField the includePaxUpdateField to set
	 */
	public void setIncludePaxUpdateField(Boolean includePaxUpdateField) {
		this.includePaxUpdateField = includePaxUpdateField;
	}

	/**
	 * @return the printProducesText
	 */
	public Boolean getPrintProducesText() {
		return this.printProducesText;
	}

	/**
	 * @param printProducesText the printProducesText to set
	 */
	public void setPrintProducesText(Boolean printProducesText) {
		this.printProducesText = printProducesText;
	}

	/**
	 * @return the printIngredientListInfo
	 */
	public Boolean getPrintIngredientListInfo() {
		return this.printIngredientListInfo;
	}

	/**
	 * @param printIngredientListInfo the printIngredientListInfo to set
	 */
	public void setPrintIngredientListInfo(Boolean printIngredientListInfo) {
		this.printIngredientListInfo = printIngredientListInfo;
	}

	/**
	 * @return the useName
	 */
	public Boolean getUseName() {
		return this.useName;
	}

	/**
	 * @param useName the useName to set
	 */
	public void setUseName(Boolean useName) {
		this.useName = useName;
	}

	/**
	 * Builds a new delivery-slip configuration and copies the Boolean options into it one by one;
	 * validityDate, sobState, pax, flights and everything held by the superclass are left out.
	 * Each call returns a fresh object, and because Boolean values are immutable, later changes
	 * here do not reach configurations already built.
	 */
	public FlightDeliverySlipReportConfiguration getSingleConfiguration() {
		// The type DELIVERYSLIP, the format PDF and the null third argument are fixed here rather
		// than taken from this object.
		FlightDeliverySlipReportConfiguration config = new FlightDeliverySlipReportConfiguration(ReportTypeE.DELIVERYSLIP, ReportingOutputFormatE.PDF, null);
		// Values pass through unchanged, including null, because each getter only returns its
		// field; for example, cashDeliverySlip left at its default arrives as false and printBody
		// arrives as true.
		config.setCashDeliverySlip(this.getCashDeliverySlip());
		config.setExcludeZeroPax(this.getExcludeZeroPax());
		config.setFinalizeFlight(this.getFinalizeFlight());
		config.setGroupAdditionals(this.getGroupAdditionals());
		config.setHideFlightFromToNSDS(this.getHideFlightFromToNSDS());
		// includeAIS is set to false instead of being copied, and this happens before showAISSign
		// is copied further down; the resulting AIS sign depends on how the target class treats
		// these two setters.
		config.setIncludeAIS(false);
		config.setIncludeArticles(this.getIncludeArticles());
		config.setIncludeCrewClasses(this.getIncludeCrewClasses());
		config.setIncludeDrawers(this.getIncludeDrawers());
		config.setIncludeHandlings(this.getIncludeHandlings());
		config.setIncludeNullValues(this.getIncludeNullValues());
		config.setIncludePaxUpdateField(this.getIncludePaxUpdateField());
		config.setIncludeSeals(this.getIncludeSeals());
		config.setIncludeStandard(this.getIncludeStandard());
		config.setIncludeTemperature(this.getIncludeTemperature());
		config.setPrintBody(this.getPrintBody());
		config.setPrintIngredientListInfo(this.getPrintIngredientListInfo());
		config.setPrintProducesText(this.getPrintProducesText());
		config.setShowSpecialMealSeparately(this.getShowSpecialMealSeparately());
		config.setPrintTitlepage(this.getPrintTitlepage());
		config.setSortByNumber(this.getSortByNumber());
		config.setShowAdditionalSeparately(this.getShowAdditionalSeparately());
		// Copies showAISSign, which in this class is also the field that setIncludeAIS writes.
		config.setShowAISSign(this.getShowAISSign());
		config.setSummarizeCrew(this.getSummarizeCrew());
		config.setUseCategoryForStandard(this.getUseCategoryForStandard());
		config.setUseCATITProductNo(this.getUseCATITProductNo());
		config.setUseLabelNames(this.getUseLabelNames());
		// useName is the last option copied; a new Boolean option added to this class needs its
		// own line here to reach the single configuration.
		config.setUseName(this.getUseName());
		return config;
	}

}
