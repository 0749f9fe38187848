/*
 * Holds the options for a flight checker report on one flight, as a set of Boolean switches that
 * decide which sheets and product listings go into the output. The class is a JAXB root element
 * with field access, so each switch travels as an XML attribute of that element. The getters and
 * setters are plain accessors with no checks or links between them. Report type, output format and
 * stylesheet go to the superclass, which takes FlightReference as its type argument. The class
 * only stores choices; reading and combining them happens wherever the report is built.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Field access makes JAXB read and write the private fields directly, and it takes the attribute
 * names from the field names. The accessor methods below play no part in the XML mapping, so
 * renaming a getter leaves the XML unchanged, while renaming a field changes its attribute name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class FlightCheckerSheetConfiguration extends SingleDTOReportConfiguration<FlightReference> {

	/**
	 * The switches are Boolean objects rather than primitives, so each can hold null, and its
	 * setter accepts null without complaint. JAXB writes no attribute for a null field, and a
	 * caller that unboxes the getter result into a boolean gets a NullPointerException.
	 */
	@XmlAttribute
	private Boolean includeOverviewSheet;

	/**
	 * Nothing in this class ties includeProductSheet to the product flags that follow; every
	 * switch is set and read on its own.
	 */
	@XmlAttribute
	private Boolean includeProductSheet;

	/**
	 * The fifteen includeProducts flags that follow repeat five selections three times, as their
	 * names lay out: all, meals only, meals with a meal type, meals without one, and standards
	 * only. They come in plain, _splitByClass and _splitByGalley forms. No setter clears another,
	 * so any combination of them can be true at once.
	 */
	@XmlAttribute
	private Boolean includeProductsAll;
	@XmlAttribute
	private Boolean includeProductsMealsOnly;
	@XmlAttribute
	private Boolean includeProductsMealsWithMealTypeOnly;
	@XmlAttribute
	private Boolean includeProductsMealsWithoutMealTypeOnly;
	@XmlAttribute
	private Boolean includeProductsStandardsOnly;
	/**
	 * These _splitByClass flags mirror the five plain flags above one for one. Because of field
	 * access, the suffix with its underscore is also part of each XML attribute name.
	 */
	@XmlAttribute
	private Boolean includeProductsAll_splitByClass;
	@XmlAttribute
	private Boolean includeProductsMealsOnly_splitByClass;
	@XmlAttribute
	private Boolean includeProductsMealsWithMealTypeOnly_splitByClass;
	@XmlAttribute
	private Boolean includeProductsMealsWithoutMealTypeOnly_splitByClass;
	@XmlAttribute
	private Boolean includeProductsStandardsOnly_splitByClass;
	/**
	 * These _splitByGalley flags mirror the same five selections a third time, again with the
	 * suffix carried into the attribute name.
	 */
	@XmlAttribute
	private Boolean includeProductsAll_splitByGalley;
	@XmlAttribute
	private Boolean includeProductsMealsOnly_splitByGalley;
	@XmlAttribute
	private Boolean includeProductsMealsWithMealTypeOnly_splitByGalley;
	@XmlAttribute
	private Boolean includeProductsMealsWithoutMealTypeOnly_splitByGalley;
	@XmlAttribute
	private Boolean includeProductsStandardsOnly_splitByGalley;

	/**
	 * The sheet switches from here on are independent of the product grid above and of each other.
	 */
	@XmlAttribute
	private Boolean includeLabelSheet;

	@XmlAttribute
	private Boolean includeDeliverySlip;

	@XmlAttribute
	private Boolean includeEquipmentChecker;

	@XmlAttribute
	private Boolean includeMeals;

	@XmlAttribute
	private Boolean includeStandards;

	@XmlAttribute
	private Boolean includeGalleyMap;

	@XmlAttribute
	private Boolean finalizePaxType;

	@XmlAttribute
	private Boolean includeKitchenForecast;

	@XmlAttribute
	private Boolean includeAllDepartments;

	@XmlAttribute
	private Boolean includeArticles;

	@XmlAttribute
	private Boolean includeMealsByTypeAndRatio;

	@XmlAttribute
	private Boolean includeSpmlCheckList;

	/**
	 * JAXB needs this no-argument constructor to create the object before it fills fields from the
	 * attributes it finds. It calls super() with no report type, format or stylesheet, so only the
	 * switches get values here.
	 */
	public FlightCheckerSheetConfiguration() {
		super();
		// A Boolean field starts as null, so these lines give each listed switch a false value.
		// When XML is read, an attribute absent from the input leaves its field at this false,
		// because JAXB only overwrites fields for attributes that are present.
		includeOverviewSheet = false;
		includeProductSheet = false;
		includeProductsAll = false;
		includeProductsMealsOnly = false;
		includeProductsMealsWithMealTypeOnly = false;
		includeProductsMealsWithoutMealTypeOnly = false;
		includeProductsStandardsOnly = false;
		includeProductsAll_splitByClass = false;
		includeProductsMealsOnly_splitByClass = false;
		includeProductsMealsWithMealTypeOnly_splitByClass = false;
		includeProductsMealsWithoutMealTypeOnly_splitByClass = false;
		includeProductsStandardsOnly_splitByClass = false;
		includeProductsAll_splitByGalley = false;
		includeProductsMealsOnly_splitByGalley = false;
		includeProductsMealsWithMealTypeOnly_splitByGalley = false;
		includeProductsMealsWithoutMealTypeOnly_splitByGalley = false;
		includeProductsStandardsOnly_splitByGalley = false;
		includeLabelSheet = false;
		includeDeliverySlip = false;
		includeEquipmentChecker = false;
		includeMeals = false;
		includeStandards = false;
		includeGalleyMap = false;
		finalizePaxType = false;
		includeKitchenForecast = false;
		includeAllDepartments = false;
		includeArticles = false;
		includeMealsByTypeAndRatio = false;
		includeSpmlCheckList = false;
	}

	/**
	 * Use this constructor to build a configuration in code. It fixes the report type to
	 * FLIGHT_CHECKER and the output format to PDF, and passes the caller's stylesheet to the
	 * superclass as given.
	 */
	public FlightCheckerSheetConfiguration(ReportFileComplete stylesheet) {
		super(ReportTypeE.FLIGHT_CHECKER, ReportingOutputFormatE.PDF, stylesheet);
		// This list of false assignments repeats the one in the no-argument constructor. A switch
		// added to one list belongs in the other as well, so both ways of creating the object
		// start from the same state.
		includeOverviewSheet = false;
		includeProductSheet = false;
		includeProductsAll = false;
		includeProductsMealsOnly = false;
		includeProductsMealsWithMealTypeOnly = false;
		includeProductsMealsWithoutMealTypeOnly = false;
		includeProductsStandardsOnly = false;
		includeProductsAll_splitByClass = false;
		includeProductsMealsOnly_splitByClass = false;
		includeProductsMealsWithMealTypeOnly_splitByClass = false;
		includeProductsMealsWithoutMealTypeOnly_splitByClass = false;
		includeProductsStandardsOnly_splitByClass = false;
		includeProductsAll_splitByGalley = false;
		includeProductsMealsOnly_splitByGalley = false;
		includeProductsMealsWithMealTypeOnly_splitByGalley = false;
		includeProductsMealsWithoutMealTypeOnly_splitByGalley = false;
		includeProductsStandardsOnly_splitByGalley = false;
		includeLabelSheet = false;
		includeDeliverySlip = false;
		includeEquipmentChecker = false;
		includeMeals = false;
		includeStandards = false;
		includeGalleyMap = false;
		finalizePaxType = false;
		includeKitchenForecast = false;
		includeAllDepartments = false;
		includeArticles = false;
		includeMealsByTypeAndRatio = false;
		includeSpmlCheckList = false;
	}

	/**
	 * Like every accessor here, this returns the stored wrapper with no default applied on read,
	 * so a switch set to null reads back as null.
	 */
	public Boolean getIncludeOverviewSheet() {
		return includeOverviewSheet;
	}

	public void setIncludeOverviewSheet(Boolean includeOverviewSheet) {
		this.includeOverviewSheet = includeOverviewSheet;
	}

	public Boolean getIncludeProductSheet() {
		return includeProductSheet;
	}

	public void setIncludeProductSheet(Boolean includeProductSheet) {
		this.includeProductSheet = includeProductSheet;
	}

	public Boolean getIncludeLabelSheet() {
		return includeLabelSheet;
	}

	public void setIncludeLabelSheet(Boolean includeLabelSheet) {
		this.includeLabelSheet = includeLabelSheet;
	}

	public Boolean getIncludeMeals() {
		return includeMeals;
	}

	public void setIncludeMeals(Boolean includeMeals) {
		this.includeMeals = includeMeals;
	}

	public Boolean getIncludeStandards() {
		return includeStandards;
	}

	public void setIncludeStandards(Boolean includeStandards) {
		this.includeStandards = includeStandards;
	}

	/**
	 * The setter comes before its getter here, unlike most neighbouring pairs; the order of
	 * declaration has no effect.
	 */
	public void setIncludeGalleyMap(Boolean includeGalleyMap) {
		this.includeGalleyMap = includeGalleyMap;
	}

	public Boolean getIncludeGalleyMap() {
		return includeGalleyMap;
	}

	public Boolean getIncludeDeliverySlip() {
		return includeDeliverySlip;
	}

	public void setIncludeDeliverySlip(Boolean includeDeliverySlip) {
		this.includeDeliverySlip = includeDeliverySlip;
	}

	public Boolean getFinalizePaxType() {
		return finalizePaxType;
	}

	public void setFinalizePaxType(Boolean finalizePaxType) {
		this.finalizePaxType = finalizePaxType;
	}

	public Boolean getIncludeEquipmentChecker() {
		return includeEquipmentChecker;
	}

	public void setIncludeEquipmentChecker(Boolean includeEquipmentChecker) {
		this.includeEquipmentChecker = includeEquipmentChecker;
	}

	/**
	 * Writes includeKitchenForecast; the parameter name has no effect on the XML attribute name,
	 * which comes from the field.
	 */
	public void setIncludeKitchenForecast(Boolean includeKitchenForcast) {
		this.includeKitchenForecast = includeKitchenForcast;
	}

	public Boolean getIncludeKitchenForecast() {
		return includeKitchenForecast;
	}

	/**
	 * The product-flag getters report only their own flag and do not consult includeProductSheet
	 * or the split variants.
	 */
	public Boolean getIncludeProductsAll() {
		return includeProductsAll;
	}

	public void setIncludeProductsAll(Boolean includeProductsAll) {
		this.includeProductsAll = includeProductsAll;
	}

	public Boolean getIncludeProductsMealsOnly() {
		return includeProductsMealsOnly;
	}

	public void setIncludeProductsMealsOnly(Boolean includeProductsMealsOnly) {
		this.includeProductsMealsOnly = includeProductsMealsOnly;
	}

	public Boolean getIncludeProductsMealsWithMealTypeOnly() {
		return includeProductsMealsWithMealTypeOnly;
	}

	public void setIncludeProductsMealsWithMealTypeOnly(Boolean includeProductsMealsWithMealTypeOnly) {
		this.includeProductsMealsWithMealTypeOnly = includeProductsMealsWithMealTypeOnly;
	}

	public Boolean getIncludeProductsMealsWithoutMealTypeOnly() {
		return includeProductsMealsWithoutMealTypeOnly;
	}

	public void setIncludeProductsMealsWithoutMealTypeOnly(Boolean includeProductsMealsWithoutMealTypeOnly) {
		this.includeProductsMealsWithoutMealTypeOnly = includeProductsMealsWithoutMealTypeOnly;
	}

	public Boolean getIncludeProductsStandardsOnly() {
		return includeProductsStandardsOnly;
	}

	public void setIncludeProductsStandardsOnly(Boolean includeProductsStandardsOnly) {
		this.includeProductsStandardsOnly = includeProductsStandardsOnly;
	}

	public void setIncludeArticles(Boolean includeArticles) {
		this.includeArticles = includeArticles;
	}

	public Boolean getIncludeArticles() {
		return includeArticles;
	}

	/**
	 * The split getters and setters follow the same one-to-one pattern as the plain product flags,
	 * with the field name reused unchanged in each method name.
	 */
	public Boolean getIncludeProductsAll_splitByClass() {
		return includeProductsAll_splitByClass;
	}

	public void setIncludeProductsAll_splitByClass(Boolean includeProductsAll_splitByClass) {
		this.includeProductsAll_splitByClass = includeProductsAll_splitByClass;
	}

	public Boolean getIncludeProductsMealsOnly_splitByClass() {
		return includeProductsMealsOnly_splitByClass;
	}

	public void setIncludeProductsMealsOnly_splitByClass(Boolean includeProductsMealsOnly_splitByClass) {
		this.includeProductsMealsOnly_splitByClass = includeProductsMealsOnly_splitByClass;
	}

	public Boolean getIncludeProductsMealsWithMealTypeOnly_splitByClass() {
		return includeProductsMealsWithMealTypeOnly_splitByClass;
	}

	public void setIncludeProductsMealsWithMealTypeOnly_splitByClass(Boolean includeProductsMealsWithMealTypeOnly_splitByClass) {
		this.includeProductsMealsWithMealTypeOnly_splitByClass = includeProductsMealsWithMealTypeOnly_splitByClass;
	}

	public Boolean getIncludeProductsMealsWithoutMealTypeOnly_splitByClass() {
		return includeProductsMealsWithoutMealTypeOnly_splitByClass;
	}

	public void setIncludeProductsMealsWithoutMealTypeOnly_splitByClass(Boolean includeProductsMealsWithoutMealTypeOnly_splitByClass) {
		this.includeProductsMealsWithoutMealTypeOnly_splitByClass = includeProductsMealsWithoutMealTypeOnly_splitByClass;
	}

	public Boolean getIncludeProductsStandardsOnly_splitByClass() {
		return includeProductsStandardsOnly_splitByClass;
	}

	public void setIncludeProductsStandardsOnly_splitByClass(Boolean includeProductsStandardsOnly_splitByClass) {
		this.includeProductsStandardsOnly_splitByClass = includeProductsStandardsOnly_splitByClass;
	}

	public Boolean getIncludeProductsAll_splitByGalley() {
		return includeProductsAll_splitByGalley;
	}

	public void setIncludeProductsAll_splitByGalley(Boolean includeProductsAll_splitByGalley) {
		this.includeProductsAll_splitByGalley = includeProductsAll_splitByGalley;
	}

	public Boolean getIncludeProductsMealsOnly_splitByGalley() {
		return includeProductsMealsOnly_splitByGalley;
	}

	public void setIncludeProductsMealsOnly_splitByGalley(Boolean includeProductsMealsOnly_splitByGalley) {
		this.includeProductsMealsOnly_splitByGalley = includeProductsMealsOnly_splitByGalley;
	}

	public Boolean getIncludeProductsMealsWithMealTypeOnly_splitByGalley() {
		return includeProductsMealsWithMealTypeOnly_splitByGalley;
	}

	public void setIncludeProductsMealsWithMealTypeOnly_splitByGalley(Boolean includeProductsMealsWithMealTypeOnly_splitByGalley) {
		this.includeProductsMealsWithMealTypeOnly_splitByGalley = includeProductsMealsWithMealTypeOnly_splitByGalley;
	}

	public Boolean getIncludeProductsMealsWithoutMealTypeOnly_splitByGalley() {
		return includeProductsMealsWithoutMealTypeOnly_splitByGalley;
	}

	public void setIncludeProductsMealsWithoutMealTypeOnly_splitByGalley(Boolean includeProductsMealsWithoutMealTypeOnly_splitByGalley) {
		this.includeProductsMealsWithoutMealTypeOnly_splitByGalley = includeProductsMealsWithoutMealTypeOnly_splitByGalley;
	}

	public Boolean getIncludeProductsStandardsOnly_splitByGalley() {
		return includeProductsStandardsOnly_splitByGalley;
	}

	public void setIncludeProductsStandardsOnly_splitByGalley(Boolean includeProductsStandardsOnly_splitByGalley) {
		this.includeProductsStandardsOnly_splitByGalley = includeProductsStandardsOnly_splitByGalley;
	}

	public Boolean getIncludeAllDepartments() {
		return includeAllDepartments;
	}

	public void setIncludeAllDepartments(Boolean includeAllDepartments) {
		this.includeAllDepartments = includeAllDepartments;
	}

	/**
	 * includeMealsByTypeAndRatio is stored and returned exactly as set through this pair or read
	 * from its XML attribute.
	 */
	public Boolean getIncludeMealsByTypeAndRatio() {
		return includeMealsByTypeAndRatio;
	}

	public void setIncludeMealsByTypeAndRatio(Boolean includeMealsByTypeAndRatio) {
		this.includeMealsByTypeAndRatio = includeMealsByTypeAndRatio;
	}

	/**
	 * The last switch; like the rest, it is a plain pass-through with no effect on any other
	 * field.
	 */
	public Boolean getIncludeSpmlCheckList() {
		return includeSpmlCheckList;
	}

	public void setIncludeSpmlCheckList(Boolean includeSpmlCheckList) {
		this.includeSpmlCheckList = includeSpmlCheckList;
	}

}
