/*
 * Holds the search criteria shared by handling cost searches and handling cost variant searches,
 * binding AVariantSearchConfiguration to the HANDLING_COST_COLUMN enum with NUMBER as the default
 * sort. Criteria are plain getter and setter pairs; only setName and setCustomerInvoiceNumber
 * alter their input, routing it through limitString. A caller can start from the no-argument
 * constructor or pass the number filter directly to the one-argument form.
 */
package ch.selsalia.pegasus.server.core.dtos.search;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerReference;
import ch.selsalia.pegasus.server.dtos.IDTO;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@ADtoSearchConfiguration.SubClassIndex
@XmlSeeAlso({
	HandlingCostVariantSearchConfiguration.class,
	HandlingCostSearchConfiguration.class
})
public abstract class AHandlingCostSearchConfiguration<T extends IDTO>
		extends AVariantSearchConfiguration<T, AHandlingCostSearchConfiguration.HANDLING_COST_COLUMN> {
	
	// Sortable columns; they do not map one to one onto the fields below, since PRICE has no field
	// here and article and product have no column.
	public enum HANDLING_COST_COLUMN {
		NUMBER,
		NAME,
		CUSTOMER,
		CUSTOMER_INVOICE_NUMBER,
		PERIOD,
		STATE,
		PRICE
	}
	
	@XmlAttribute
	private Integer number;
	private CustomerReference customer;
	@XmlAttribute
	private String name;
	@XmlAttribute
	private String customerInvoiceNumber;
	private BasicArticleReference article;
	private PeriodComplete period;
	private ModificationStateE state;
	private ProductComplete product;
	// Boxed Booleans, so each of these two flags can also be null besides true or false.
	@XmlAttribute
	private Boolean productHandlingCost;
	@XmlAttribute
	private Boolean liableToCustoms;
	
	// Starts as an empty list rather than null, and is shared by reference: the getter hands out
	// this same list and the setter keeps the caller's list, so changes made through either side
	// are seen by the other.
	private List<CustomerReference> showOtherCustomerProducts = new ArrayList<>();
	
	// Delegates to this() so the field initialisers run once, through the no-argument constructor,
	// before number is set.
	public AHandlingCostSearchConfiguration(final Integer number) {
		this();
		this.number = number;
	}

	public AHandlingCostSearchConfiguration() {
	}

	public List<CustomerReference> getShowOtherCustomerProducts() {
		return this.showOtherCustomerProducts;
	}
	
	public void setShowOtherCustomerProducts(final List<CustomerReference> showOtherCustomerProducts) {
		this.showOtherCustomerProducts = showOtherCustomerProducts;
	}
	
	public Integer getNumber() {
		return this.number;
	}
	
	
	public void setNumber(final Integer number) {
		this.number = number;
	}
	
	
	public CustomerReference getCustomer() {
		return this.customer;
	}
	
	
	public void setCustomer(final CustomerReference customer) {
		this.customer = customer;
	}
	
	
	public String getName() {
		return this.name;
	}
	
	
	public void setName(final String name) {
		this.name = limitString(name);
	}
	
	
	public String getCustomerInvoiceNumber() {
		return this.customerInvoiceNumber;
	}
	
	
	public void setCustomerInvoiceNumber(final String customerInvoiceNumber) {
		// Like setName, stores the result of limitString rather than the raw invoice number.
		this.customerInvoiceNumber = limitString(customerInvoiceNumber);
	}
	
	
	public BasicArticleReference getArticle() {
		return this.article;
	}
	
	
	public void setArticle(final BasicArticleReference article) {
		this.article = article;
	}
	
	
	public PeriodComplete getPeriod() {
		return this.period;
	}
	
	
	public void setPeriod(final PeriodComplete period) {
		this.period = period;
	}
	
	
	public ModificationStateE getState() {
		return this.state;
	}
	
	
	public void setState(final ModificationStateE state) {
		this.state = state;
	}
	
	
	public ProductComplete getProduct() {
		return this.product;
	}
	
	
	public void setProduct(final ProductComplete product) {
		this.product = product;
	}
	
	
	public Boolean getProductHandlingCost() {
		return this.productHandlingCost;
	}
	
	
	public void setProductHandlingCost(final Boolean productHandlingCost) {
		this.productHandlingCost = productHandlingCost;
	}
	
	
	@Override
	public HANDLING_COST_COLUMN getDefaultSortColumn() {
		return HANDLING_COST_COLUMN.NUMBER;
	}


	public Boolean getLiableToCustoms() {
		return this.liableToCustoms;
	}


	public void setLiableToCustoms(final Boolean liableToCustoms) {
		this.liableToCustoms = liableToCustoms;
	}
	
}
