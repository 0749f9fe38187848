/*
 * Holds the returns count of one product within one delivery space as a DTO that JAXB reads and
 * writes as XML, with each counted amount stored as an XML attribute. Every amount starts at zero,
 * so a freshly built instance already meets its non-null and minimum-zero constraints. compareTo
 * sorts lines by the customer product number of the product's current variant. equals and hashCode
 * switch between the superclass rule and a product-plus-delivery-space rule, depending on whether
 * an id is set. After unmarshalling, afterUnmarshal restores the back-reference to the enclosing
 * delivery space, because that link is excluded from the XML.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.returnscount;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.util.StringToIntUtil;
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
import jakarta.xml.bind.annotation.XmlTransient;

/**
 * Fields are bound directly by JAXB rather than through the getters, and the DTO annotation links
 * this class to the ReturnsCountProduct entity.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.returnscount.ReturnsCountProduct")
public class ReturnsCountProductComplete extends ADTO implements Comparable<ReturnsCountProductComplete> {

    /**
     * Required and not updatable under the DTOField constraint; compareTo dereferences it with no
     * null check, so sorting a line without a product or current variant throws
     * NullPointerException.
     */
    @DTOField(nullable = false, updatable = false)
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductComplete product;

    /**
     * Marked XmlTransient, so it is never written to XML; on reading, afterUnmarshal sets it from
     * the parent element instead.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @XmlTransient
    private ReturnsCountDeliverySpaceComplete deliverySpace;

    @XmlAttribute
    private Boolean crewPrice;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @IgnoreField
    private BasicArticleLight article;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    @IgnoreField
    private QuantityComplete articleQuantity;

    /**
     * Still written as an XML attribute even though IgnoreField is present, and unlike the amounts
     * it has no default, so it stays null until set.
     */
    @IgnoreField
    @XmlAttribute
    private Integer conversionFactor;

    /**
     * Read-only under the DTOField constraint, so it is not treated as client input the way
     * revisedDeliveredAmount is.
     */
    @DTOField(readonly = true)
    @XmlAttribute
    private Integer calculatedDeliveredAmount = 0;

    /**
     * The non-null constraint relies on the zero default; passing null to the setter breaks it.
     */
    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer revisedDeliveredAmount = 0;

    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer countedAmount = 0;

    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer soldAmount = 0;

    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer wasteAmount = 0;

    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer missingAmount = 0;

    @XmlAttribute
    private Boolean useRevisedDeliveredAmount = Boolean.valueOf(false);

    /**
     * Unlike the other required amounts, this one declares no minValue, so the DTOField constraint
     * leaves negative values allowed.
     */
    @DTOField(nullable = false)
    @XmlAttribute
    private Integer machineSoldAmount = 0;

    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer complementarySalesAmount = 0;

    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer crewSalesAmount = 0;

    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer discountAmount = 0;

    @DTOField(nullable = false, minValue = 0)
    @XmlAttribute
    private Integer machineSalesAmount = 0;

    /**
     * Orders lines by the customer product number of each product's current variant. For example,
     * null, "12", "A3", "7" sort as null, "7", "12", "A3": null first, then parsed integers in
     * numeric order, then the rest as strings.
     */
    @Override
    public int compareTo(ReturnsCountProductComplete other) {

        // A missing number sorts before any present one, and two missing numbers count as equal.
        if (product.getCurrentVariant().getCustomerProductNumber() == null) {
            return other.getProduct().getCurrentVariant().getCustomerProductNumber() == null
                    ? 0
                    : -1;
        } else {

            if (other.getProduct().getCurrentVariant().getCustomerProductNumber() == null) {
                return 1;
            } else {
                Integer c1 = StringToIntUtil.convertStringToInteger(product.getCurrentVariant().getCustomerProductNumber());
                Integer c2 = StringToIntUtil.convertStringToInteger(other.getProduct().getCurrentVariant().getCustomerProductNumber());
                if (c1 != null && c2 != null) {
                    // Both numbers parsed; they are ordered numerically, so "9" sorts before "10",
                    // which a string comparison would put after it.
                    return Integer.compare(c1.intValue(), c2.intValue());
                }
                // Integer numbers sort before any number that is not an integer, and two numbers
                // that are both not integers are compared as plain strings.
                if (c1 != null) {
                    return -1;
                }
                if (c2 != null) {
                    return 1;
                }
                // String.compareTo is case-sensitive and compares by character code, so "B1" sorts
                // before "a1".
                return product.getCurrentVariant().getCustomerProductNumber()
                        .compareTo(other.getProduct().getCurrentVariant().getCustomerProductNumber());
            }

        }
    }

    public Integer getMachineSoldAmount() {
        return machineSoldAmount;
    }

    public void setMachineSoldAmount(Integer machineSoldAmount) {
        this.machineSoldAmount = machineSoldAmount;
    }

    public BasicArticleLight getArticle() {
        return article;
    }

    public void setArticle(BasicArticleLight article) {
        this.article = article;
    }

    public QuantityComplete getArticleQuantity() {
        return articleQuantity;
    }

    public void setArticleQuantity(QuantityComplete articleQuantity) {
        this.articleQuantity = articleQuantity;
    }

    /**
     * Values are appended with no separator between entries, giving output like "SobSold:
     * 3SobSales: 0"; product, delivery space, calculatedDeliveredAmount and the flags are left
     * out.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("ReturnsCountProductComplete: ");
        buffer.append("SobSold: " + machineSoldAmount);
        buffer.append("SobSales: " + machineSalesAmount);
        buffer.append("SobCrew: " + crewSalesAmount);
        buffer.append("SobComp: " + complementarySalesAmount);
        buffer.append("SobDisc: " + discountAmount);

        buffer.append("RCRevise: " + revisedDeliveredAmount);
        buffer.append("RCSold: " + soldAmount);
        buffer.append("RCWaste: " + wasteAmount);
        buffer.append("RCMissing: " + missingAmount);
        buffer.append("RCCount: " + countedAmount);
        return buffer.toString();
    }

    /**
     * Uses the same split as equals, so equal objects give equal hashes. With an id, only the
     * superclass hash counts. Without an id, a superclass hash h, product hash p and space hash s
     * give 31 * (31 * h + p) + s.
     */
    @Override
    public int hashCode() {
        if (getId() != null) {
            return super.hashCode();
        }
        final Integer prime = Integer.valueOf(31);
        int result = super.hashCode();
        result = prime.intValue() * result + (product == null
                ? 0
                : product.hashCode());
        result = prime.intValue() * result + (deliverySpace == null 
                ? 0
                : deliverySpace.hashCode());
        return result;
    }

    /**
     * Objects with an id defer entirely to the superclass. Objects without one are equal only if
     * the superclass agrees, the classes are exactly the same, and both product and deliverySpace
     * match, with null matching null.
     */
    @Override
    public boolean equals(Object obj) {
        if (getId() != null) {
            return super.equals(obj);
        }
        
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // Uses an exact class check rather than instanceof, so an instance of a subclass is never
        // equal to this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ReturnsCountProductComplete other = (ReturnsCountProductComplete) obj;
        if (product == null) {
            if (other.product != null) {
                return false;
            }
        } else if (!product.equals(other.product)) {
            return false;
        }
        if (deliverySpace == null) {
            if (other.deliverySpace != null) {
                return false;
            }
        } else if (!deliverySpace.equals(other.deliverySpace)) {
            return false;
        }
        return true;
    }

    public ReturnsCountDeliverySpaceComplete getDeliverySpace() {
        return deliverySpace;
    }

    public void setDeliverySpace(ReturnsCountDeliverySpaceComplete deliverySpace) {
        this.deliverySpace = deliverySpace;
    }

    public Integer getSoldAmount() {
        return soldAmount;
    }

    public void setSoldAmount(Integer soldAmount) {
        this.soldAmount = soldAmount;
    }

    public Integer getWasteAmount() {
        return wasteAmount;
    }

    public void setWasteAmount(Integer wasteAmount) {
        this.wasteAmount = wasteAmount;
    }

    public ProductComplete getProduct() {
        return product;
    }

    public void setProduct(ProductComplete product) {
        this.product = product;
    }

    public Integer getCountedAmount() {
        return countedAmount;
    }

    public void setCountedAmount(Integer countedAmount) {
        this.countedAmount = countedAmount;
    }

    public Integer getCalculatedDeliveredAmount() {
        return calculatedDeliveredAmount;
    }

    public void setCalculatedDeliveredAmount(Integer calculatedDeliveredAmount) {
        this.calculatedDeliveredAmount = calculatedDeliveredAmount;
    }

    public Integer getRevisedDeliveredAmount() {
        return revisedDeliveredAmount;
    }

    public void setRevisedDeliveredAmount(Integer revisedDeliveredAmount) {
        this.revisedDeliveredAmount = revisedDeliveredAmount;
    }

    public Boolean getUseRevisedDeliveredAmount() {
        return useRevisedDeliveredAmount;
    }

    public void setUseRevisedDeliveredAmount(Boolean useRevisedDeliveredAmount) {
        this.useRevisedDeliveredAmount = useRevisedDeliveredAmount;
    }

    public Integer getMissingAmount() {
        return missingAmount;
    }

    public void setMissingAmount(Integer missingAmount) {
        this.missingAmount = missingAmount;
    }

    public Integer getComplementarySalesAmount() {
        return complementarySalesAmount;
    }

    public void setComplementarySalesAmount(Integer complementarySalesAmount) {
        this.complementarySalesAmount = complementarySalesAmount;
    }

    public Integer getCrewSalesAmount() {
        return crewSalesAmount;
    }

    public void setCrewSalesAmount(Integer crewSalesAmount) {
        this.crewSalesAmount = crewSalesAmount;
    }

    public Integer getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Integer discountSalesAmount) {
        this.discountAmount = discountSalesAmount;
    }

    public Integer getMachineSalesAmount() {
        return machineSalesAmount;
    }

    public void setMachineSalesAmount(Integer machineSalesAmount) {
        this.machineSalesAmount = machineSalesAmount;
    }
    
    public Integer getConversionFactor() {
        return conversionFactor;
    }

    public void setConversionFactor(Integer conversionFactor) {
        this.conversionFactor = conversionFactor;
    }

    public Boolean getCrewPrice() {
        return crewPrice;
    }

    public void setCrewPrice(Boolean crewPrice) {
        this.crewPrice = crewPrice;
    }

    /**
     * JAXB calls this after it fills the object from XML. When the enclosing element is a delivery
     * space, the back-reference is restored; for any other parent the field keeps its current
     * value, which is null on a freshly unmarshalled object.
     */
    public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
        if (parent instanceof ReturnsCountDeliverySpaceComplete) {
            this.deliverySpace = (ReturnsCountDeliverySpaceComplete) parent;
        }
    }
}
