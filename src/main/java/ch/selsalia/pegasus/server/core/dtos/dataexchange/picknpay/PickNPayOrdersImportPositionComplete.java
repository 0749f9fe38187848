/*
 * Carries one imported order position: order and delivery identifiers, article codes, quantity,
 * pack size, prices and trading-party numbers, plus an optional linked product and a validity
 * flag. With field access, JAXB reads and writes the fields directly. Most scalars become XML
 * attributes. The two dates become child elements converted through SqlDateAdapter, and the
 * product becomes a nested element. The @DTO annotation names the entity this object corresponds
 * to, and ADTO supplies the inherited base. All values are boxed, so any of them may be null when
 * absent from the input or never set.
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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.dataexchange.picknpay.PickNPayOrdersImportPosition")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PickNPayOrdersImportPositionComplete extends ADTO {

    @XmlAttribute
    private String orderNumber;
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date   orderDate;
    /**
     * Bound like orderDate: a child element converted by SqlDateAdapter.
     */
    @XmlJavaTypeAdapter(SqlDateAdapter.class)
    private Date   deliveryDate;
    @XmlAttribute
    private String deliveryCode;
    @XmlAttribute
    private String deliveryGln;
    @XmlAttribute
    private String deliveryStoreDescription;
    @XmlAttribute
    private String barCode;
    @XmlAttribute
    private String vendorArticleCode;
    @XmlAttribute
    private String articleDescription;
    /**
     * This is a boxed Double, so a missing attribute leaves it null rather than 0.0; callers doing
     * arithmetic must check for null first.
     */
    @XmlAttribute
    private Double quantity;
    @XmlAttribute
    private String orderUoM;
    /**
     * This is a boxed Integer and is null when the attribute is missing.
     */
    @XmlAttribute
    private Integer packSize;
    @XmlAttribute
    private String orderCurrency;
    /**
     * unitPrice and costPrice are separate attributes; nothing in this class derives one from the
     * other.
     */
    @XmlAttribute
    private Double unitPrice;
    @XmlAttribute
    private Double costPrice;
    @XmlAttribute
    private String sellerGln;
    @XmlAttribute
    private String sellerAccountCode;
    @XmlAttribute
    private String buyerGln;
    @XmlAttribute
    private String orderType;
    /**
     * This is not an attribute, so JAXB writes it as a nested element. The PROXYNODE mode tells
     * the client logic layer how to treat the referenced product; it stays null until something
     * assigns it.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComplete product;
    /**
     * This is a three-state flag: null means it was never set, while true and false are explicit
     * values. This class never sets it itself.
     */
    @XmlAttribute
    private Boolean valid;
    
    
    /**
     * Accessors are plain pass-throughs with no validation or copying. Because access is by field,
     * JAXB does not go through them.
     */
    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryCode() {
        return deliveryCode;
    }

    public void setDeliveryCode(String deliveryCode) {
        this.deliveryCode = deliveryCode;
    }

    public String getDeliveryGln() {
        return deliveryGln;
    }

    public void setDeliveryGln(String deliveryGln) {
        this.deliveryGln = deliveryGln;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getVendorArticleCode() {
        return vendorArticleCode;
    }

    public void setVendorArticleCode(String vendorArticleCode) {
        this.vendorArticleCode = vendorArticleCode;
    }

    /**
     * The accessor order differs from the field order. Under field access, XML element order
     * follows field declarations, so reordering these methods has no effect on output.
     */
    public String getDeliveryStoreDescription() {
        return deliveryStoreDescription;
    }

    public void setDeliveryStoreDescription(String deliveryStoreDescription) {
        this.deliveryStoreDescription = deliveryStoreDescription;
    }

    public String getArticleDescription() {
        return articleDescription;
    }

    public void setArticleDescription(String articleDescription) {
        this.articleDescription = articleDescription;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public String getOrderUoM() {
        return orderUoM;
    }

    public void setOrderUoM(String orderUoM) {
        this.orderUoM = orderUoM;
    }

    public Integer getPackSize() {
        return packSize;
    }

    public void setPackSize(Integer packSize) {
        this.packSize = packSize;
    }

    public String getOrderCurrency() {
        return orderCurrency;
    }

    public void setOrderCurrency(String orderCurrency) {
        this.orderCurrency = orderCurrency;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Double getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
    }

    public String getSellerGln() {
        return sellerGln;
    }

    public void setSellerGln(String sellerGln) {
        this.sellerGln = sellerGln;
    }

    public String getSellerAccountCode() {
        return sellerAccountCode;
    }

    public void setSellerAccountCode(String sellerAccountCode) {
        this.sellerAccountCode = sellerAccountCode;
    }

    public String getBuyerGln() {
        return buyerGln;
    }

    public void setBuyerGln(String buyerGln) {
        this.buyerGln = buyerGln;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

	/**
	 * This returns null when no validity has been assigned, so test with Boolean.TRUE.equals
	 * rather than unboxing.
	 */
	public Boolean getValid() {
		return valid;
	}

	public void setValid(Boolean valid) {
		this.valid = valid;
	}

	/**
	 * This returns the same instance that was stored, or null.
	 */
	public ProductComplete getProduct() {
		return product;
	}

	public void setProduct(ProductComplete product) {
		this.product = product;
	}
	
	

}
