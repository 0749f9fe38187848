/*
 * Carries one component line of a product between server and client, and is mapped onto the
 * ProductComponent entity. It holds two quantity interpolations (quantity and nettoQuantity), a
 * position number, a cost center, a free comment, display flags, an accepted price with its info
 * text, and a list of catering point costs. The class is abstract, and the annotations name
 * SimpleComponentComplete and CompoundComponentComplete as its concrete forms, so every instance
 * is one of those. It acts as an IIngredient by handing out its plain quantity, and it sorts by
 * position number through compareTo.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.IIngredient;
import ch.selsalia.pegasus.server.core.dtos.recipe.QuantityInterpolationComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductComponent")
@DTOImplementations({ SimpleComponentComplete.class, CompoundComponentComplete.class })
@XmlSeeAlso({ SimpleComponentComplete.class, CompoundComponentComplete.class })
public abstract class ProductComponentComplete extends ADTO implements IIngredient, Comparable<ProductComponentComplete> {

    // Marked non-nullable for the DTO mapping, like nettoQuantity below. getQuantityInterpolation
    // hands this value to ingredient consumers.
    @DTOField(nullable = false)
    private QuantityInterpolationComplete quantity;

    @DTOField(nullable = false)
    private QuantityInterpolationComplete nettoQuantity;

    @XmlAttribute
    private Integer number;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete costCenter;

    // A maximum length of Integer.MAX_VALUE leaves the comment text with no practical length
    // limit.
    @DTOField(maxStringLength = Integer.MAX_VALUE)
    @XmlAttribute
    private String comment;

    // These Boolean wrappers default to true on a new instance, and so does autoCalculateBrutto.
    // Callers can still set them to null, and the getters then return null, so a reader has to
    // handle three states.
    @XmlAttribute
    private Boolean showInCatalog = Boolean.TRUE;

    @XmlAttribute
    private Boolean showAllergens = true;

    private PriceComplete acceptedPrice;

    @XmlAttribute
    private String acceptedInfo;

    // Starts as an empty list, so a fresh component never returns null here. The setter replaces
    // the reference itself, so a caller can still put null or a shared list in its place.
    private List<CateringPointCostComplete> cateringPointCosts = new ArrayList<>();

    @XmlAttribute
    private Boolean autoCalculateBrutto = true;

    /**
     * @return the autoCalculateBrutto
     */
    public Boolean getAutoCalculateBrutto() {
        return this.autoCalculateBrutto;
    }

    /**
     * @param autoCalculateBrutto the autoCalculateBrutto to set
     */
    public void setAutoCalculateBrutto(Boolean autoCalculateBrutto) {
        this.autoCalculateBrutto = autoCalculateBrutto;
    }

    /**
     * @return the cateringPointCosts
     */
    public List<CateringPointCostComplete> getCateringPointCosts() {
        return this.cateringPointCosts;
    }

    /**
     * @param cateringPointCosts the cateringPointCosts to set
     */
    public void setCateringPointCosts(List<CateringPointCostComplete> cateringPointCosts) {
        this.cateringPointCosts = cateringPointCosts;
    }

    @Override
    public QuantityInterpolationComplete getQuantityInterpolation() {
        // Only the plain quantity is returned, never nettoQuantity, so anything working through
        // IIngredient sees that value alone.
        return getQuantity();
    }

    @Override
    public int compareTo(ProductComponentComplete o) {
        // A null number sorts before any set number. For example, null against 3 gives -1, 3
        // against null gives 1, two nulls give 0, and 2 against 5 falls through to
        // Integer.compareTo and gives a negative result.
        if (this.number == null) {
            return o.getNumber() == null ? 0 : -1;
        }
        if (o.getNumber() == null) {
            return 1;
        }
        return this.number.compareTo(o.getNumber());
    }

    public QuantityInterpolationComplete getQuantity() {
        return this.quantity;
    }

    public void setQuantity(QuantityInterpolationComplete quantity) {
        this.quantity = quantity;
    }

    public Integer getNumber() {
        return this.number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public InternalCostCenterComplete getCostCenter() {
        return this.costCenter;
    }

    public void setCostCenter(InternalCostCenterComplete costCenter) {
        this.costCenter = costCenter;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Boolean getShowInCatalog() {
        return this.showInCatalog;
    }

    public void setShowInCatalog(Boolean showInCatalog) {
        this.showInCatalog = showInCatalog;
    }

    public QuantityInterpolationComplete getNettoQuantity() {
        return this.nettoQuantity;
    }

    public void setNettoQuantity(QuantityInterpolationComplete nettoQuantity) {
        this.nettoQuantity = nettoQuantity;
    }

    public Boolean getShowAllergens() {
        return this.showAllergens;
    }

    public void setShowAllergens(Boolean showAllergens) {
        this.showAllergens = showAllergens;
    }

    public PriceComplete getAcceptedPrice() {
        return this.acceptedPrice;
    }

    public void setAcceptedPrice(PriceComplete acceptedPrice) {
        this.acceptedPrice = acceptedPrice;
    }

    public String getAcceptedInfo() {
        return this.acceptedInfo;
    }

    public void setAcceptedInfo(String acceptedInfo) {
        this.acceptedInfo = acceptedInfo;
    }

}
