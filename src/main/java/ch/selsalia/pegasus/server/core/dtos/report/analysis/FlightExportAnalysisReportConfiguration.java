/*
 * Holds the options of the flight export analysis report and passes the Flight report type to its
 * superclass. The class is bound to XML by field access: fields marked XmlAttribute become
 * attributes, the other fields become child elements, and the timestamp and date go through their
 * SQL adapters. getConfiguration adds a fixed, ordered list of label and value pairs for most
 * options, and turns each unset Boolean flag into false. The label count, due date and stock
 * options are stored and bound but are not added to that list.
 */
package ch.selsalia.pegasus.server.core.dtos.report.analysis;

import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.util.Tuple;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

/**
 * With FIELD access, JAXB reads and writes the private fields directly, so the getters and setters
 * below play no part in binding, and a field without XmlAttribute is bound as a child element.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightExportAnalysisReportConfiguration extends GenericExportAnalysisReportConfiguration {

	/**
	 * A primitive flag like this one defaults to false when its element is missing from the XML,
	 * so it is never null, unlike the Boolean wrapper attributes further down.
	 */
	private boolean includeCancelInfo;

	/**
	 * Defaults to 0.0 when not set, and that value goes into the configuration list unchanged.
	 */
	private double defaultLoadForPlannedFlights;

	private boolean useTender;

	/**
	 * A Boolean wrapper is null when its attribute is missing from the XML; the getter then
	 * returns null, while getConfiguration reports it as false.
	 */
	@XmlAttribute
	private Boolean includeAllArticleSheet;

	@XmlAttribute
	private Boolean includeAllRecipeSheet;

	@XmlAttribute
	private Boolean includeAllProductSheet;

	@XmlAttribute
	private Boolean includeAllArticleByDaySheet;

	@XmlAttribute
	private Boolean includeAllRecipeByDaySheet;

	@XmlAttribute
	private Boolean includeAllProductByDaySheet;

	@XmlAttribute
	private Boolean includeAllArticleByProduct;

	@XmlAttribute
	private Boolean includeAllRecipeByProduct;

	@XmlAttribute
	private Boolean includeArticleByRecipe;

	@XmlAttribute
	private Boolean includeAllArticleByProductByDay;

	@XmlAttribute
	private Boolean includeAllRecipeByProductByDay;

	@XmlAttribute
	private Boolean includeArticleByRecipeByDay;

	@XmlAttribute
	private Boolean includeProductFactSheets;

	@XmlAttribute
	private Boolean showCosts;

	@XmlAttribute
	private Boolean resolveRecipesToArticles;
	
	/**
	 * May be null; getConfiguration adds it as the raw value, so a null timestamp becomes a null
	 * entry in the list.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp validityDate;

	/**
	 * These three unit variants of the article sheet flag are primitive and element-bound, unlike
	 * the nullable attribute includeAllArticleSheet, and they are read through is-prefixed
	 * getters.
	 */
	private boolean includeAllArticleSheetKG;

	private boolean includeAllArticleSheetPIECE;

	private boolean includeAllArticleSheetReportUnit;

	/**
	 * Not added by getConfiguration, so it does not show up among the listed options.
	 */
	@XmlAttribute
	private Boolean includeLabelCount;
	
	/**
	 * Stored as a date without time of day and converted by SqlDateAdapter; like includeStock, it
	 * is left out of getConfiguration.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date dueDate;
	
	@XmlAttribute
	private Boolean includeStock;

	/**
	 * Required by XML
	 */
	public FlightExportAnalysisReportConfiguration() {
		// JAXB needs the public no-argument constructor; it always fixes the report type to
		// Flight, and XML input cannot change that.
		super(GenericAnalysisReportType.Flight);
	}
	
	public Date getDueDate() {
		return dueDate;
	}
	
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}
	
	public void setIncludeStock(Boolean includeStock) {
		this.includeStock = includeStock;
	}
	
	public Boolean getIncludeStock() {
		return includeStock;
	}

	@Override
	protected void getConfiguration(List<Tuple<String, Object>> list) {

		list.add(new Tuple<>("include Cancel Info", includeCancelInfo));
		list.add(new Tuple<>("default load for planned Flights", defaultLoadForPlannedFlights));
		list.add(new Tuple<>("use Tender", useTender));
		list.add(new Tuple<>("Include Article Sheet (Store Unit)",
				Boolean.TRUE.equals(includeAllArticleSheet)));
		// The primitive field is boxed before the comparison, so the value listed is simply the
		// field's own true or false.
		list.add(new Tuple<>("Include Article Sheet (kg)",
				Boolean.TRUE.equals(includeAllArticleSheetKG)));
		list.add(new Tuple<>("Include Article Sheet (PIECE)",
				Boolean.TRUE.equals(includeAllArticleSheetPIECE)));
		list.add(new Tuple<>("Include Article Sheet (Report Unit)",
				Boolean.TRUE.equals(includeAllArticleSheetReportUnit)));
		list.add(new Tuple<>("Include Recipe Sheet", Boolean.TRUE.equals(includeAllRecipeSheet)));
		list.add(new Tuple<>("Include Product Sheet", Boolean.TRUE.equals(includeAllProductSheet)));
		list.add(new Tuple<>("Include Article by Day Sheet",
				Boolean.TRUE.equals(includeAllArticleByDaySheet)));
		list.add(new Tuple<>("Include Recipe by Sheet", Boolean.TRUE.equals(includeAllRecipeByDaySheet)));
		list.add(new Tuple<>("Include Product by Sheet",
				Boolean.TRUE.equals(includeAllProductByDaySheet)));
		list.add(new Tuple<>("Include Article by Product Sheet",
				Boolean.TRUE.equals(includeAllArticleByProduct)));
		list.add(new Tuple<>("Include Recipe by Product Sheet",
				Boolean.TRUE.equals(includeAllRecipeByProduct)));
		list.add(new Tuple<>("Include Article by Recipe Sheet",
				Boolean.TRUE.equals(includeArticleByRecipe)));
		list.add(new Tuple<>("Include Article by Product by Day Sheet",
				Boolean.TRUE.equals(includeAllArticleByProductByDay)));
		list.add(new Tuple<>("Include Recipe by Product by Day Sheet",
				Boolean.TRUE.equals(includeAllRecipeByProductByDay)));
		list.add(new Tuple<>("Include Article by Recipe by Day Sheet",
				Boolean.TRUE.equals(includeArticleByRecipeByDay)));
		list.add(new Tuple<>("Include Fact Sheets", Boolean.TRUE.equals(includeProductFactSheets)));
		list.add(new Tuple<>("Include Costs on Fact Sheets", Boolean.TRUE.equals(showCosts)));
		list.add(new Tuple<>("Include Resolve Recipes to Article on Fact Sheet",
				Boolean.TRUE.equals(resolveRecipesToArticles)));
		// This is the only entry whose value is not a Boolean or a number; it is the Timestamp
		// itself, or null.
		list.add(new Tuple<>("Include Fact Sheet Validity", validityDate));
	}

	public boolean getIncludeCancelInfo() {
		return includeCancelInfo;
	}

	public void setIncludeCancelInfo(boolean includeCancelInfo) {
		this.includeCancelInfo = includeCancelInfo;
	}

	public double getDefaultLoadForPlannedFlights() {
		return defaultLoadForPlannedFlights;
	}

	public void setDefaultLoadForPlannedFlights(double defaultLoadForPlannedFlights) {
		this.defaultLoadForPlannedFlights = defaultLoadForPlannedFlights;
	}

	/**
	 * Returns null when the attribute was not set, so a caller has to check for null or compare
	 * with Boolean.TRUE before unboxing.
	 */
	public Boolean getIncludeAllArticleSheet() {
		return includeAllArticleSheet;
	}

	public void setIncludeAllArticleSheet(Boolean includeAllArtilceSheet) {
		this.includeAllArticleSheet = includeAllArtilceSheet;
	}

	public Boolean getIncludeAllRecipeSheet() {
		return includeAllRecipeSheet;
	}

	public void setIncludeAllRecipeSheet(Boolean includeAllRecipeSheet) {
		this.includeAllRecipeSheet = includeAllRecipeSheet;
	}

	public Boolean getIncludeAllProductSheet() {
		return includeAllProductSheet;
	}

	public void setIncludeAllProductSheet(Boolean includeAllProductSheet) {
		this.includeAllProductSheet = includeAllProductSheet;
	}

	public Boolean getIncludeAllArticleByDaySheet() {
		return includeAllArticleByDaySheet;
	}

	public void setIncludeAllArticleByDaySheet(Boolean includeAllArticleByDaySheet) {
		this.includeAllArticleByDaySheet = includeAllArticleByDaySheet;
	}

	public Boolean getIncludeAllRecipeByDaySheet() {
		return includeAllRecipeByDaySheet;
	}

	public void setIncludeAllRecipeByDaySheet(Boolean includeAllRecipeByDaySheet) {
		this.includeAllRecipeByDaySheet = includeAllRecipeByDaySheet;
	}

	public Boolean getIncludeAllProductByDaySheet() {
		return includeAllProductByDaySheet;
	}

	public void setIncludeAllProductByDaySheet(Boolean includeAllProductByDaySheet) {
		this.includeAllProductByDaySheet = includeAllProductByDaySheet;
	}

	public Boolean getIncludeAllArticleByProduct() {
		return includeAllArticleByProduct;
	}

	public void setIncludeAllArticleByProduct(Boolean includeAllArticleByProduct) {
		this.includeAllArticleByProduct = includeAllArticleByProduct;
	}

	public Boolean getIncludeAllRecipeByProduct() {
		return includeAllRecipeByProduct;
	}

	public void setIncludeAllRecipeByProduct(Boolean includeAllRecipeByProduct) {
		this.includeAllRecipeByProduct = includeAllRecipeByProduct;
	}

	public Boolean getIncludeArticleByRecipe() {
		return includeArticleByRecipe;
	}

	public void setIncludeArticleByRecipe(Boolean includeArticleByRecipe) {
		this.includeArticleByRecipe = includeArticleByRecipe;
	}

	public Boolean getIncludeAllArticleByProductByDay() {
		return includeAllArticleByProductByDay;
	}

	public void setIncludeAllArticleByProductByDay(Boolean includeAllArticleByProductByDay) {
		this.includeAllArticleByProductByDay = includeAllArticleByProductByDay;
	}

	public Boolean getIncludeAllRecipeByProductByDay() {
		return includeAllRecipeByProductByDay;
	}

	public void setIncludeAllRecipeByProductByDay(Boolean includeAllRecipeByProductByDay) {
		this.includeAllRecipeByProductByDay = includeAllRecipeByProductByDay;
	}

	public Boolean getIncludeArticleByRecipeByDay() {
		return includeArticleByRecipeByDay;
	}

	public void setIncludeArticleByRecipeByDay(Boolean includeArticleByRecipeByDay) {
		this.includeArticleByRecipeByDay = includeArticleByRecipeByDay;
	}

	public Boolean getIncludeProductFactSheets() {
		return includeProductFactSheets;
	}

	public void setIncludeProductFactSheets(Boolean includeProductFactSheets) {
		this.includeProductFactSheets = includeProductFactSheets;
	}

	public Boolean getShowCosts() {
		return showCosts;
	}

	public void setShowCosts(Boolean showCosts) {
		this.showCosts = showCosts;
	}

	public Boolean getResolveRecipesToArticles() {
		return resolveRecipesToArticles;
	}

	public void setResolveRecipesToArticles(Boolean resolveRecipesToArticles) {
		this.resolveRecipesToArticles = resolveRecipesToArticles;
	}

	public Timestamp getValidityDate() {
		return validityDate;
	}

	public void setValidityDate(Timestamp validityDate) {
		this.validityDate = validityDate;
	}

	/**
	 * An is-prefixed getter for a primitive boolean, while includeCancelInfo uses a get prefix;
	 * both simply return the field.
	 */
	public boolean isUseTender() {
		return useTender;
	}

	public void setUseTender(boolean useTender) {
		this.useTender = useTender;
	}

	public void setIncludeAllArticleSheetKG(boolean includeAllArticleSheetKG) {
		this.includeAllArticleSheetKG = includeAllArticleSheetKG;
	}

	public boolean isIncludeAllArticleSheetKG() {
		return includeAllArticleSheetKG;
	}

	public void setIncludeAllArticleSheetPIECE(boolean includeAllArticleSheetPIECE) {
		this.includeAllArticleSheetPIECE = includeAllArticleSheetPIECE;
	}

	public boolean isIncludeAllArticleSheetPIECE() {
		return includeAllArticleSheetPIECE;
	}

	public void setIncludeAllArticleSheetReportUnit(boolean includeAllArticleSheetReportUnit) {
		this.includeAllArticleSheetReportUnit = includeAllArticleSheetReportUnit;
	}

	public boolean isIncludeAllArticleSheetReportUnit() {
		return includeAllArticleSheetReportUnit;
	}

	/**
	 * May return null, because this flag is a nullable attribute like the other Boolean options.
	 */
	public Boolean getIncludeLabelCount() {
		return includeLabelCount;
	}

	public void setIncludeLabelCount(Boolean includeLabelCount) {
		this.includeLabelCount = includeLabelCount;
	}

}
