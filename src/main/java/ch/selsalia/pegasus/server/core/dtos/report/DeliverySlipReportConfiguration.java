package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ALegComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SalesOnBoardReportStateE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.MapAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JAXB binds the fields directly, so XML names come from the field names and the getters and
 * setters are skipped. XmlSeeAlso makes the three concrete subclasses known to the JAXB context,
 * which lets an instance declared as this abstract type round-trip.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@XmlSeeAlso({ FlightDeliverySlipReportConfiguration.class, FlightScheduleDeliverySlipReportConfiguration.class,
		StowingListDeliverySlipReportConfiguration.class })
public abstract class DeliverySlipReportConfiguration<V extends ADTO, L extends ALegComplete> extends
		SingleDTOReportConfiguration<V> {

	// Most flags are Boolean objects that start as false. A null set through a setter replaces
	// that default, so readers that unbox these values without a null check will throw.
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

	// Unlike the other flags, the three print flags start as true, so title page, body and
	// produces text are printed unless they are switched off.
	@XmlAttribute
	private Boolean printTitlepage = true;

	@XmlAttribute
	private Boolean printBody = true;

	@XmlAttribute
	private Boolean printProducesText = true;

	@XmlAttribute
	private Boolean printIngredientListInfo = false;

	// sobState has no XmlAttribute annotation, so it is written as a child element. Its default is
	// ALL.
	private SalesOnBoardReportStateE sobState = SalesOnBoardReportStateE.ALL;

	// pax is keyed by leg and then by cabin class, and the value is an Integer count. MapAdapter
	// converts it for XML because JAXB cannot bind a Map directly. The field stays null until
	// setPax is called.
	@XmlJavaTypeAdapter(MapAdapter.class)
	private Map<L, Map<CabinClassComplete, Integer>> pax;

	@XmlAttribute
	private Boolean showAISSign = false;

	@XmlAttribute
	private Boolean sortByNumber = false;

	// flights is set to an empty list only by the three-argument constructor. After the
	// no-argument constructor, which JAXB uses, it is null until it is set or unmarshalled.
	private List<FlightReference> flights;

	// sendDeliverySlip is the only flag without a default, so it is null unless it is set.
	@XmlAttribute
	private Boolean sendDeliverySlip;

	// No-argument constructor for JAXB. It leaves flights null.
	public DeliverySlipReportConfiguration() {
		super();
	}

	// The reportType, format and stylesheet arguments go to the superclass, and flights starts
	// empty.
	public DeliverySlipReportConfiguration(ReportTypeE reportType, ReportingOutputFormatE format,
			ReportFileComplete stylesheet) {
		super(reportType, format, stylesheet);
		this.flights = new ArrayList<>();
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
	public Map<L, Map<CabinClassComplete, Integer>> getPax() {
		// Returns the map the object holds, not a copy, so changes made by the caller are visible
		// in this configuration.
		return this.pax;
	}

	/**
	 * @param pax the pax to set
	 */
	public void setPax(Map<L, Map<CabinClassComplete, Integer>> pax) {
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
	 * Alias for {@link #setShowAISSign(Boolean)}.
	 */
	public void setIncludeAIS(Boolean checked) {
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
		// Returns the list the object holds, so adding or removing items changes this
		// configuration.
		return this.flights;
	}

	/**
	 * @param flights the flights to set
	 */
	public void setFlights(List<FlightReference> flights) {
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
	 * @param sendDeliverySlip the sendDeliverySlip to set
	 */
	public void setSendDeliverySlip(Boolean sendDeliverySlip) {
		this.sendDeliverySlip = sendDeliverySlip;
	}

	/**
	 * @return the sendDeliverySlip
	 */
	public Boolean getSendDeliverySlip() {
		return this.sendDeliverySlip;
	}

}
