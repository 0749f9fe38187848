/*
 * Holds the options for a flight data report as a JAXB-bound bean. Field access means every field
 * is read and written directly, the Boolean flags become XML attributes and the pax map goes
 * through MapAdapter. Each option is a plain getter and setter pair with no validation or coupling
 * between options, so any combination can be stored, including null. The field initializers set
 * the flag defaults whenever the no-argument constructor runs, and JAXB also creates the object
 * that way, so attributes missing from the XML keep those defaults.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLegComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.tradegoods.TradeGoodsLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.MapAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.Map;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightDataReportConfig extends SingleDTOReportConfiguration<FlightLight> {

	/**
	 * The flags are Boolean wrappers, not primitives, so a setter may store null, and a caller
	 * that unboxes it gets a NullPointerException. Meals, handlings, standard, additionals, SPMLs
	 * and useStandartPrice default to true, and every other flag defaults to false.
	 */
	@XmlAttribute
	private Boolean includeMeals = true;
	@XmlAttribute
	private Boolean includeArticles = false;
	@XmlAttribute
	private Boolean includeHandlings = true;
	@XmlAttribute
	private Boolean includeStandard = true;
	@XmlAttribute
	private Boolean includeAdditionals = true;
	@XmlAttribute
	private Boolean includeSPMLs = true;
	/**
	 * The three price flags are independent fields and nothing here keeps only one of them set. By
	 * default useStandartPrice is true and the other two are false, but a caller can turn on all
	 * three.
	 */
	@XmlAttribute
	private Boolean useStandartPrice = true;
	@XmlAttribute
	private Boolean usePriceToday = false;
	@XmlAttribute
	private Boolean useFixPrice = false;
	@XmlAttribute
	private Boolean splitProducts = false;
	@XmlAttribute
	private Boolean includeSubstitutions = false;
	@XmlAttribute
	private Boolean showProductDetails = false;
	/**
	 * This field is not an XML attribute, so with field access JAXB writes it as an element. It
	 * carries the PROXYNODE client logic mode, as do color, tradeGoods and flightReference.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete department;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ColorComplete color;
	/**
	 * Two-level counts: each schedule leg maps to an Integer per cabin class, for example one leg
	 * to {Y: 120, C: 12}. MapAdapter converts this map to and from its XML form.
	 */
	@XmlJavaTypeAdapter(MapAdapter.class)
	private Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> pax;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private TradeGoodsLight tradeGoods;
	@XmlAttribute
	private Boolean showSobLoaded = false;
	@XmlAttribute
	private Boolean showSobSold = false;
	@XmlAttribute
	private Boolean onlyLiableToCustoms = false;
	@XmlAttribute
	private Boolean includeZeroPaxClasses = false;
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightReference flightReference;

	/**
	 * Passes null for all three superclass arguments. FlightImporterChangesReportConfiguration
	 * passes a report type, an output format and null to the same constructor, so here no report
	 * type or format is given at construction.
	 */
	public FlightDataReportConfig() {
		super(null, null, null);
	}

	public FlightReference getFlightReference() {
		return this.flightReference;
	}

	public void setFlightReference(FlightReference flightReference) {
		this.flightReference = flightReference;
	}

	public ColorComplete getColor() {
		return this.color;
	}

	public void setColor(ColorComplete color) {
		this.color = color;
	}

	public TradeGoodsLight getTradeGoods() {
		return this.tradeGoods;
	}

	public CostCenterComplete getDepartment() {
		return this.department;
	}

	public void setDepartment(CostCenterComplete department) {
		this.department = department;
	}

	public void setTradeGoods(TradeGoodsLight tradeGoods) {
		this.tradeGoods = tradeGoods;
	}

	public Boolean getUsePriceToday() {
		return this.usePriceToday;
	}

	public void setUsePriceToday(Boolean usePriceToday) {
		this.usePriceToday = usePriceToday;
	}

	public Boolean getShowProductDetails() {
		return this.showProductDetails;
	}

	public void setShowProductDetails(Boolean showProductDetails) {
		this.showProductDetails = showProductDetails;
	}

	public Boolean getIncludeAdditionals() {
		return this.includeAdditionals;
	}

	public void setIncludeAdditionals(Boolean includeAdditionals) {
		this.includeAdditionals = includeAdditionals;
	}

	public Boolean getIncludeSPMLs() {
		return this.includeSPMLs;
	}

	public void setIncludeSPMLs(Boolean includeSPMLs) {
		this.includeSPMLs = includeSPMLs;
	}

	public Boolean getIncludeMeals() {
		return this.includeMeals;
	}

	public void setIncludeMeals(Boolean includeMeals) {
		this.includeMeals = includeMeals;
	}

	public Boolean getIncludeArticles() {
		return this.includeArticles;
	}

	public void setIncludeArticles(Boolean includeArticles) {
		this.includeArticles = includeArticles;
	}

	public Boolean getIncludeHandlings() {
		return this.includeHandlings;
	}

	public void setIncludeHandlings(Boolean includeHandlings) {
		this.includeHandlings = includeHandlings;
	}

	public Boolean getIncludeStandard() {
		return this.includeStandard;
	}

	public void setIncludeStandard(Boolean includeStandard) {
		this.includeStandard = includeStandard;
	}

	public Boolean getUseStandartPrice() {
		return this.useStandartPrice;
	}

	public void setUseStandartPrice(Boolean useStandartPrice) {
		this.useStandartPrice = useStandartPrice;
	}

	public Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> getPax() {
		return this.pax;
	}

	/**
	 * Stores the caller's map reference itself, so later changes to that map show through getPax.
	 */
	public void setPax(Map<FlightScheduleLegComplete, Map<CabinClassComplete, Integer>> pax) {
		this.pax = pax;
	}

	public Boolean getUseFixPrice() {
		return this.useFixPrice;
	}

	/**
	 * The parameter name differs from the field, but the setter writes only useFixPrice.
	 */
	public void setUseFixPrice(Boolean usef) {
		this.useFixPrice = usef;
	}

	/**
	 * showSobLoaded and showSobSold are separate flags, so setting one leaves the other unchanged.
	 */
	public void setShowSobLoaded(Boolean sob) {
		this.showSobLoaded = sob;
	}

	public void setShowSobSold(Boolean sob) {
		this.showSobSold = sob;
	}

	public Boolean getShowSobLoaded() {
		return this.showSobLoaded;
	}

	public Boolean getShowSobSold() {
		return this.showSobSold;
	}

	public Boolean getSplitProducts() {
		return this.splitProducts;
	}

	public void setSplitProducts(Boolean splitProducts) {
		this.splitProducts = splitProducts;
	}

	public Boolean getOnlyLiableToCustoms() {
		return this.onlyLiableToCustoms;
	}

	public void setOnlyLiableToCustoms(Boolean onlyLiableToCustoms) {
		this.onlyLiableToCustoms = onlyLiableToCustoms;
	}

	public Boolean getIncludeSubstitutions() {
		return this.includeSubstitutions;
	}

	public void setIncludeSubstitutions(Boolean includeSubstitutions) {
		this.includeSubstitutions = includeSubstitutions;
	}

	public Boolean getIncludeZeroPaxClasses() {
		return this.includeZeroPaxClasses;
	}

	public void setIncludeZeroPaxClasses(Boolean includeZeroPaxClasses) {
		this.includeZeroPaxClasses = includeZeroPaxClasses;
	}

}
