/*
 * Carries one invoice line of an invoice upload as a serializable data object bound to the entity
 * named in the DTO annotation. All fields are plain mutable state reached through getter and
 * setter pairs with no checks, so any value, including null, is stored as given. With field
 * access, XML binding reads the fields directly. Fields marked as attributes become attributes of
 * the element, while the product and both dates, which lack that mark, are written as child
 * elements.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * The target is a fully qualified entity class name held as a string, so moving or renaming that
 * entity leaves this reference stale without a compile error.
 */
@DTO( target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayInvoicePositionUpload" )
@XmlRootElement
@XmlAccessorType( XmlAccessType.FIELD )
public class PickNPayInvoicePositionUploadComplete extends ADTO {

	/**
	 * Holds the linked product as a whole nested object rather than a key; since it has no
	 * attribute mark, XML carries it as a child element.
	 */
	@ClientLogicNodeMode( type = ClientLogicNodeModes.PROXYNODE )
	private ProductComplete product;

	/**
	 * Every field uses a boxed type, so a missing XML attribute unmarshals to null instead of
	 * zero, and readers of these getters must handle null.
	 */
	@XmlAttribute
	private Integer amount;

	/**
	 * Because this is an Integer, the invoice number attribute must parse as a 32-bit integer, and
	 * leading zeros are not kept, so "007" reads back as 7.
	 */
	@XmlAttribute
	private Integer invoiceNumber;

	/**
	 * SqlDateAdapter converts this java.sql.Date to and from its XML text; deliveryDate below uses
	 * the same adapter.
	 */
	@XmlJavaTypeAdapter( SqlDateAdapter.class )
	private Date invoiceDate;

	@XmlJavaTypeAdapter( SqlDateAdapter.class )
	private Date deliveryDate;

	@XmlAttribute
	private String customerOrderNumber;

	@XmlAttribute
	private String invoiceCurrency;

	/**
	 * Money and measure values from here on are Double, so sums built from them carry binary
	 * floating-point rounding.
	 */
	@XmlAttribute
	private Double invoiceTotal;

	@XmlAttribute
	private String barCode;
	@XmlAttribute
	private String vendorArticleCode;
	@XmlAttribute
	private String articleDescription;
	@XmlAttribute
	private Double quantity;
	@XmlAttribute
	private String unitOfMeasure;
	@XmlAttribute
	private String taxCategory;
	@XmlAttribute
	private Double taxPercent;
	@XmlAttribute
	private Double priceExcl;
	@XmlAttribute
	private Double priceIncl;
	@XmlAttribute
	private Double weight;

	@XmlAttribute
	private String weightUoM;

	@XmlAttribute
	private Integer packSize;

	@XmlAttribute
	private String deliveryGln;

	public ProductComplete getProduct() {
		return product;
	}

	public void setProduct( ProductComplete product ) {
		this.product = product;
	}

	public Integer getAmount() {
		return amount;
	}

	public void setAmount( Integer amount ) {
		this.amount = amount;
	}

	public Integer getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber( Integer invoiceNumber ) {
		this.invoiceNumber = invoiceNumber;
	}

	public Date getInvoiceDate() {
		return invoiceDate;
	}

	public void setInvoiceDate( Date invoiceDate ) {
		this.invoiceDate = invoiceDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate( Date deliveryDate ) {
		this.deliveryDate = deliveryDate;
	}

	public String getCustomerOrderNumber() {
		return customerOrderNumber;
	}

	public void setCustomerOrderNumber( String customerOrderNumber ) {
		this.customerOrderNumber = customerOrderNumber;
	}

	public String getInvoiceCurrency() {
		return invoiceCurrency;
	}

	public void setInvoiceCurrency( String invoiceCurrency ) {
		this.invoiceCurrency = invoiceCurrency;
	}

	public Double getInvoiceTotal() {
		return invoiceTotal;
	}

	public void setInvoiceTotal( Double invoiceTotal ) {
		this.invoiceTotal = invoiceTotal;
	}

	public String getBarCode() {
		return barCode;
	}

	public void setBarCode( String barCode ) {
		this.barCode = barCode;
	}

	public String getVendorArticleCode() {
		return vendorArticleCode;
	}

	public void setVendorArticleCode( String vendorArticleCode ) {
		this.vendorArticleCode = vendorArticleCode;
	}

	public String getArticleDescription() {
		return articleDescription;
	}

	public void setArticleDescription( String articleDescription ) {
		this.articleDescription = articleDescription;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity( Double quantity ) {
		this.quantity = quantity;
	}

	/**
	 * The matching setter for unitOfMeasure is not here but at the end of the class.
	 */
	public String getUnitOfMeasure() {
		return unitOfMeasure;
	}

	public String getTaxCategory() {
		return taxCategory;
	}

	public void setTaxCategory( String taxCategory ) {
		this.taxCategory = taxCategory;
	}

	public Double getTaxPercent() {
		return taxPercent;
	}

	public void setTaxPercent( Double taxPercent ) {
		this.taxPercent = taxPercent;
	}

	public Double getPriceIncl() {
		return priceIncl;
	}

	public void setPriceIncl( Double priceIncl ) {
		this.priceIncl = priceIncl;
	}

	public Double getPriceExcl() {
		return priceExcl;
	}

	public void setPriceExcl( Double priceExcl ) {
		this.priceExcl = priceExcl;
	}

	public Double getWeight() {
		return weight;
	}

	public void setWeight( Double weight ) {
		this.weight = weight;
	}

	public String getWeightUoM() {
		return weightUoM;
	}

	public void setWeightUoM( String weightUoM ) {
		this.weightUoM = weightUoM;
	}

	public Integer getPackSize() {
		return packSize;
	}

	public void setPackSize( Integer packSize ) {
		this.packSize = packSize;
	}

	public String getDeliveryGln() {
		return deliveryGln;
	}

	public void setDeliveryGln( String deliveryGln ) {
		this.deliveryGln = deliveryGln;
	}

	public void setUnitOfMeasure( String unitOfMeasure ) {
		this.unitOfMeasure = unitOfMeasure;
	}

}
