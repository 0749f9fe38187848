/*
 * DTO for the MaterialCostFactorTenderVariant entity that groups a list of material cost factors
 * under a validity period and a customer. It implements VariantLight, its validity period
 * accessors carry @Override, and it sorts by the period start date.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.MaterialCostFactorTenderVariant")
public class MaterialCostFactorTenderVariantComplete extends ADTO implements Comparable<MaterialCostFactorTenderVariantComplete>,
        VariantLight {

    /**
     * Starts as an empty list, so the getter returns a list before any setter call; the setter
     * stores the given reference.
     */
    private List<MaterialCostFactorComplete> materialCostFactors = new ArrayList<MaterialCostFactorComplete>();

    private PeriodComplete validityPeriod;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CustomerLight customer;

    /**
     * Orders by validity start date with no null checks, so both variants need a non-null
     * validityPeriod or a NullPointerException is thrown; a period starting earlier yields a
     * negative result.
     */
    @Override
    public int compareTo(MaterialCostFactorTenderVariantComplete o) {
        return validityPeriod.getStartDate().compareTo(o.getValidityPeriod().getStartDate());
    }

    public List<MaterialCostFactorComplete> getMaterialCostFactors() {
        return materialCostFactors;
    }

    public void setMaterialCostFactors(List<MaterialCostFactorComplete> materialCostFactors) {
        this.materialCostFactors = materialCostFactors;
    }

    @Override
    public PeriodComplete getValidityPeriod() {
        return validityPeriod;
    }

    @Override
    public void setValidityPeriod(PeriodComplete validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public CustomerLight getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerLight customer) {
        this.customer = customer;
    }

}
