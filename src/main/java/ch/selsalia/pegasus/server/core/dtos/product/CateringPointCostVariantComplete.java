/*
 * Groups the catering point cost lines that apply during one validity period, together with a
 * yield quantity, and maps to a CateringPointCostVariant entity. Variants sort by validity period,
 * leaving the comparison to PeriodComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.CateringPointCostVariant")
@XmlAccessorType(XmlAccessType.FIELD)
public class CateringPointCostVariantComplete extends ADTO implements Comparable<CateringPointCostVariantComplete> {

    private PeriodComplete validityPeriod;

    private QuantityComplete yield;

    /**
     * Starts as an empty list, so the getter returns non-null until null is passed to the setter.
     * Getter and setter hand over the list reference itself, so changes made through either are
     * shared with this DTO.
     */
    private List<CateringPointCostComplete> cateringPoints = new ArrayList<>();

    public CateringPointCostVariantComplete() {
    }

    /**
     * A null validityPeriod on this side throws NullPointerException; otherwise the order is
     * whatever PeriodComplete.compareTo returns.
     */
    @Override
    public int compareTo(CateringPointCostVariantComplete o) {
        return validityPeriod.compareTo(o.getValidityPeriod());
    }

    public PeriodComplete getValidityPeriod() {
        return this.validityPeriod;
    }

    public void setValidityPeriod(PeriodComplete validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public List<CateringPointCostComplete> getCateringPoints() {
        return this.cateringPoints;
    }

    public void setCateringPoints(List<CateringPointCostComplete> cateringPoints) {
        this.cateringPoints = cateringPoints;
    }

    public QuantityComplete getYield() {
        return this.yield;
    }

    public void setYield(QuantityComplete yield) {
        this.yield = yield;
    }

}
