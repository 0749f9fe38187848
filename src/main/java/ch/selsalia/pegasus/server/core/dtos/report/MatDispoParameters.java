/*
 * Holds the secondary options of a MatDispo report as a Serializable, JAXB-bound bean, which
 * MatDispoConfiguration keeps as its parameterObject. Most switches are boxed Booleans with field
 * defaults, and MatDispoType selects one of three modes, PRODUCTS by default. The eight-argument
 * constructor overwrites most of these defaults, while the no-argument constructor keeps all of
 * them.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.io.Serializable;
import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class MatDispoParameters implements Serializable {

	/**
	 * Has no default, so it stays null unless it is set.
	 */
	@XmlJavaTypeAdapter(value = SqlTimestampAdapter.class)
	private Timestamp productDueDate;

	/**
	 * These defaults apply through the no-argument constructor, which JAXB uses, and when the
	 * attribute is missing. The eight-argument constructor replaces them with its arguments, null
	 * included.
	 */
	@XmlAttribute
	private Boolean includeActualStock = Boolean.FALSE;

	private MatDispoType matDispoType = MatDispoType.PRODUCTS;

	@XmlAttribute
	private Boolean groupByCustomer = Boolean.FALSE;

	@XmlAttribute
	private Boolean includeMaterialCosts = Boolean.FALSE;

	@XmlAttribute
	private Boolean includeForecastSheet = Boolean.FALSE;

	@XmlAttribute
	private Boolean excludePurchaseWaste = Boolean.FALSE;

	/**
	 * The only switch that defaults to TRUE. The eight-argument constructor does not touch it, nor
	 * includeSPMLMeals or includeReserve.
	 */
	@XmlAttribute
	private Boolean includeRegularMeals = Boolean.TRUE;

	@XmlAttribute
	private Boolean includeSPMLMeals = Boolean.FALSE;

	/**
	 * This field and includeReserve start as null, unlike the others, so code that unboxes them
	 * directly gets a NullPointerException until they are set.
	 */
	@XmlAttribute
	private Boolean generateBarcodesForArticles;
	
	@XmlAttribute
	private Boolean includeReserve;
	
	public void setIncludeReserve(Boolean includeReserve) {
		this.includeReserve = includeReserve;
	}
	public Boolean getIncludeReserve() {
		return includeReserve;
	}

	public enum MatDispoType {
		STOWINGLIST_AND_PRODUCTS,
		PRODUCTS,
		STOWINGLIST_WITHOUT_PRODUCTS
	}

	/**
	 * Every argument is assigned as given. For example, passing null for groupByCustomer leaves
	 * that field null rather than FALSE, while includeRegularMeals stays TRUE because it is not a
	 * parameter.
	 */
	public MatDispoParameters(Timestamp productDueDate, Boolean includeActualStock, MatDispoType matDispoType, Boolean groupByCustomer,
			Boolean includeMaterialCosts, Boolean includeForecastSheet, Boolean excludePurchaseWaste, Boolean generateBarcodesForArticles) {
		this.productDueDate = productDueDate;
		this.includeActualStock = includeActualStock;
		this.includeForecastSheet = includeForecastSheet;
		// Goes through the setter, which only assigns, so a null argument replaces the PRODUCTS
		// default with null.
		this.setMatDispoType(matDispoType);
		this.groupByCustomer = groupByCustomer;
		this.includeMaterialCosts = includeMaterialCosts;
		this.excludePurchaseWaste = excludePurchaseWaste;
		this.generateBarcodesForArticles = generateBarcodesForArticles;
	}

	/**
	 * JAXB needs this constructor to create an instance before filling its fields; all field
	 * defaults stay in place.
	 */
	public MatDispoParameters() {
	}

	public void setGenerateBarcodesForArticles(Boolean generateBarcodesForArticles) {
		this.generateBarcodesForArticles = generateBarcodesForArticles;
	}

	public Boolean getGenerateBarcodesForArticles() {
		return this.generateBarcodesForArticles;
	}

	public void setIncludeSPMLMeals(Boolean includeSPMLMeals) {
		this.includeSPMLMeals = includeSPMLMeals;
	}

	public Boolean getIncludeSPMLMeals() {
		return this.includeSPMLMeals;
	}

	public void setIncludeRegularMeals(Boolean includeRegularMeals) {
		this.includeRegularMeals = includeRegularMeals;
	}

	public Boolean getIncludeRegularMeals() {
		return this.includeRegularMeals;
	}

	public Boolean getExcludePurchaseWaste() {
		return this.excludePurchaseWaste;
	}

	public void setExcludePurchaseWaste(Boolean excludePurchaseWaste) {
		this.excludePurchaseWaste = excludePurchaseWaste;
	}

	public Boolean getIncludeForecastSheet() {
		return this.includeForecastSheet;
	}

	public void setIncludeForecastSheet(Boolean includeForecastSheet) {
		this.includeForecastSheet = includeForecastSheet;
	}

	public Timestamp getProductDueDate() {
		return this.productDueDate;
	}

	public void setProductDueDate(Timestamp productDueDate) {
		this.productDueDate = productDueDate;
	}

	/**
	 * Returns the boxed field, so the result is null if it was set that way. JAXB reads the field
	 * directly, so the getter's name has no effect on the XML.
	 */
	public Boolean isIncludeActualStock() {
		return this.includeActualStock;
	}

	public void setIncludeActualStock(Boolean includeActualStock) {
		this.includeActualStock = includeActualStock;
	}

	public Boolean isGroupByCustomer() {
		return this.groupByCustomer;
	}

	public void setGroupByCustomer(Boolean groupByCustomer) {
		this.groupByCustomer = groupByCustomer;
	}

	public MatDispoType getMatDispoType() {
		return this.matDispoType;
	}

	public void setMatDispoType(MatDispoType matDispoType) {
		this.matDispoType = matDispoType;
	}

	public Boolean getIncludeMaterialCosts() {
		return this.includeMaterialCosts;
	}

	public void setIncludeMaterialCosts(Boolean includeMaterialCosts) {
		this.includeMaterialCosts = includeMaterialCosts;
	}

}
