/*
 * Pairs a validity period with a list of scaling steps, bound to XML by FIELD access. The validity
 * is a PeriodComplete, whose setters round dates to whole days. The steps list starts empty, and
 * both accessors hand back or store the very objects passed in.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ProductionScalingTypeVariant")
public class ProductionScalingTypeVariantComplete extends ADTO {

    /**
     * validity.
     */
    private PeriodComplete validity;

    /**
     * scalingSteps.
     */
    private List<ProductionScalingTypeStepComplete> scalingSteps = new ArrayList<ProductionScalingTypeStepComplete>();

    /**
     * @return the validity
     */
    public PeriodComplete getValidity() {
        return this.validity;
    }

    /**
     * @param validity
     *            the validity to set
     */
    public void setValidity(PeriodComplete validity) {
        // Stores the given period without copying, so later changes made through its setters also
        // change this variant's validity.
        this.validity = validity;
    }

    /**
     * @return the scalingSteps
     */
    public List<ProductionScalingTypeStepComplete> getScalingSteps() {
        return this.scalingSteps;
    }

    /**
     * @param scalingSteps
     *            the scalingSteps to set
     */
    public void setScalingSteps(List<ProductionScalingTypeStepComplete> scalingSteps) {
        // Replaces the steps list reference, so a null argument makes getScalingSteps return null.
        this.scalingSteps = scalingSteps;
    }


}
