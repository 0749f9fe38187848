/*
 * Carries one catering point cost line: points charged to a cost center and cabin class over an
 * amount band from fromAmount to toAmount, with a load factor, a scaling type and two flags. It
 * maps to a CateringPointCost entity and binds to XML by field. The numeric and boolean values are
 * written as attributes and the referenced DTOs as elements. Instances sort by fromAmount, so a
 * list of bands can be ordered from the lowest start amount up.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductionScalingTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.CateringPointCost")
@XmlAccessorType(XmlAccessType.FIELD)
public class CateringPointCostComplete extends ADTO implements Comparable<CateringPointCostComplete> {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InternalCostCenterComplete costCenter;

    @XmlAttribute
    private Double points;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CabinClassComplete cabinClass;

    @XmlAttribute
    private Double loadFactor;

    @XmlAttribute
    private Integer fromAmount;

    @XmlAttribute
    private Integer toAmount;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private ProductionScalingTypeComplete scalingType;

    /**
     * Defaults to true, and preProcess to false, through initializers that run before the
     * constructor body. Both are boxed, so a setter can still store null.
     */
    @XmlAttribute
    private Boolean linearCosts = true;

    @XmlAttribute
    private Boolean preProcess = false;

    /**
     * Starts points at 0.0 and both amounts at 0, so a fresh instance compares without error.
     * loadFactor and the three references stay null.
     */
    public CateringPointCostComplete() {
        // Default constructor
        this.setPoints(0d);
        this.fromAmount = 0;
        this.toAmount = 0;
    }

    public Boolean getLinearCosts() {
        return this.linearCosts;
    }

    public void setLinearCosts(Boolean linearCosts) {
        this.linearCosts = linearCosts;
    }

    /**
     * Orders ascending by fromAmount alone: bands starting at 50, 0 and 20 sort as 0, 20, 50. Ties
     * return 0 whatever the other fields hold, and a null fromAmount on either side throws
     * NullPointerException.
     */
    @Override
    public int compareTo(CateringPointCostComplete o) {
        return this.fromAmount.compareTo(o.fromAmount);
    }

    public Double getLoadFactor() {
        return this.loadFactor;
    }

    public void setLoadFactor(Double loadFactor) {
        this.loadFactor = loadFactor;
    }

    public InternalCostCenterComplete getCostCenter() {
        return this.costCenter;
    }

    public Double getPoints() {
        return this.points;
    }

    public void setCostCenter(InternalCostCenterComplete value) {
        this.costCenter = value;
    }

    public void setPoints(Double points) {
        this.points = points;
    }


    public CabinClassComplete getCabinClass() {
        return this.cabinClass;
    }

    public void setCabinClass(CabinClassComplete cabinClass) {
        this.cabinClass = cabinClass;
    }

    public Integer getFromAmount() {
        return this.fromAmount;
    }

    public void setFromAmount(Integer fromAmount) {
        this.fromAmount = fromAmount;
    }

    public Integer getToAmount() {
        return this.toAmount;
    }

    public void setToAmount(Integer toAmount) {
        this.toAmount = toAmount;
    }

    public Boolean getPreProcess() {
        return this.preProcess;
    }

    public void setPreProcess(Boolean preProcess) {
        this.preProcess = preProcess;
    }

    public ProductionScalingTypeComplete getScalingType() {
        return this.scalingType;
    }

    public void setScalingType(ProductionScalingTypeComplete scalingType) {
        this.scalingType = scalingType;
    }
}
