/*
 * Holds the full view of a product, mapped to the Product entity and serialized by JAXB field by
 * field. It carries the owning customer, validity period, product group, logistics flags, a
 * read-only log and creation time, and the list of variants. The editing state is not stored for
 * reading: getState takes it from currentVariant, which, like the state field, is marked
 * @IgnoreField. Products sort by their number through compareTo. After JAXB unmarshals an
 * instance, afterUnmarshal registers it in the shared XmlCache under its cache id.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.Product")
@XmlAccessorType(value = XmlAccessType.FIELD)
@XmlRootElement
public class ProductComplete extends ProductReference implements LoggedComplete, VariantMasterLight<ProductVariantReference>, Comparable<ProductComplete> {

	/**
	 * Read-only at the DTO level; it is reached through the LoggedComplete getter and setter.
	 */
	@DTOField(readonly = true)
	private BasicLogComplete log;

	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	/**
	 * The customer must be present and is kept in step with the customer's availableProducts
	 * through the Bidirectional link; on the client it is a proxy node.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@Bidirectional(target = "availableProducts")
	@DTOField(nullable = false)
	private CustomerLight customer;

	@DTOField(nullable = false)
	private PeriodComplete period;

	/**
	 * Read-only, and converted to and from XML by SqlTimestampAdapter, since java.sql.Timestamp
	 * needs an adapter.
	 */
	@DTOField(readonly = true)
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	/**
	 * Declared non-empty for the DTO layer, and each variant refers back through its product
	 * field.
	 */
	@Bidirectional(target = "product")
	@DTOField(empty = false)
	private List<ProductVariantReference> variants;

	/**
	 * New products default to false here, while bonded stays null until it is set.
	 */
	@XmlAttribute
	private Boolean salesOnBoard = false;

	@XmlAttribute
	private Boolean bonded;

	/**
	 * Non-nullable, with NONE as the default.
	 */
	@DTOField(nullable = false)
	private ReturnsCountTypeE returnsCountType = ReturnsCountTypeE.NONE;

	private ProductGroupComplete productGroup;

	@IgnoreField
	private ModificationStateE state = ModificationStateE.DRAFT;

	/**
	 * autoCheckout and showOnKitchenSheet both default to true on a new instance.
	 */
	@XmlAttribute
	private Boolean autoCheckout = true;

	@XmlAttribute
	private Boolean showOnKitchenSheet = true;

	/**
	 * Also ignored by the DTO mapper; it is the source that getState reads.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@IgnoreField
	private ProductVariantLight currentVariant;

	/**
	 * Starts with an empty variants list so callers can add to it right away.
	 */
	public ProductComplete() {
		this.variants = new ArrayList<>();
	}

	/**
	 * Derives the state from the current variant: with a variant whose state is RELEASED it
	 * returns RELEASED, and with no current variant it returns DRAFT, whatever setState stored.
	 */
	public ModificationStateE getState() {
		return currentVariant != null ? currentVariant.getState() : ModificationStateE.DRAFT;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	/**
	 * Shows only the number, so product 42 prints as "product 42" and an unnumbered product prints
	 * as "product null".
	 */
	@Override
	public String toString() {
		return "product " + number;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	@Override
	public List<ProductVariantReference> getVariants() {
		return variants;
	}

	@Override
	public void setVariants(List<ProductVariantReference> variants) {
		this.variants = variants;
	}

	public ProductVariantLight getCurrentVariant() {
		return currentVariant;
	}

	public void setCurrentVariant(ProductVariantLight currentVariant) {
		this.currentVariant = currentVariant;
	}

	public CustomerLight getCustomer() {
		return customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public PeriodComplete getPeriod() {
		return period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	public Timestamp getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	public Boolean getSalesOnBoard() {
		return salesOnBoard;
	}

	public void setSalesOnBoard(Boolean salesOnBoard) {
		this.salesOnBoard = salesOnBoard;
	}

	public Boolean getBonded() {
		return bonded;
	}

	public void setBonded(Boolean bonded) {
		this.bonded = bonded;
	}

	/**
	 * @return the productGroup
	 */
	public ProductGroupComplete getProductGroup() {
		return productGroup;
	}

	/**
	 * @param productGroup
	 *            the productGroup to set
	 */
	public void setProductGroup(ProductGroupComplete productGroup) {
		this.productGroup = productGroup;
	}

	public Boolean getAutoCheckout() {
		return autoCheckout;
	}

	public void setAutoCheckout(Boolean autoCheckout) {
		this.autoCheckout = autoCheckout;
	}

	public ReturnsCountTypeE getReturnsCountType() {
		return returnsCountType;
	}

	public void setReturnsCountType(ReturnsCountTypeE returnsCountType) {
		this.returnsCountType = returnsCountType;
	}

	public Boolean getShowOnKitchenSheet() {
		return showOnKitchenSheet;
	}

	public void setShowOnKitchenSheet(Boolean showOnKitchenSheet) {
		this.showOnKitchenSheet = showOnKitchenSheet;
	}

	@Override
	public BasicLogComplete getLog() {
		return log;
	}

	@Override
	public void setLog(BasicLogComplete log) {
		this.log = log;
	}

	/**
	 * Orders products by number in ascending order: numbers 5 and 12 give 5 - 12 = -7, so product
	 * 5 sorts first. Both numbers are unboxed, so each product needs a number set.
	 */
	@Override
	public int compareTo(ProductComplete o) {
		return this.number - o.getNumber();
	}

	/**
	 * JAXB calls this after it has filled the object from XML; the second argument is the parent
	 * object. The method puts this instance into the shared XmlCache, keyed by getCacheId().
	 */
	public void afterUnmarshal(Unmarshaller u, Object product) {
		XmlCache.getXmlCache().put(this.getCacheId(), this);
	}

}
