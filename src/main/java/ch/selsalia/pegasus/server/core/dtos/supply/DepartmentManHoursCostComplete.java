/*
 * DTO for the DepartmentManHoursCost entity that pairs a validity period and a cost center with a
 * PriceComplete cost. It orders itself by the period's start date, so lists of these can be sorted
 * chronologically.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.supply.DepartmentManHoursCost")
public class DepartmentManHoursCostComplete extends ADTO implements Comparable<DepartmentManHoursCostComplete> {

    private PeriodComplete validity;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private CostCenterComplete department;

    private PriceComplete manHourCost;

    public DepartmentManHoursCostComplete() {
    }

    /**
     * Sets only the id; the other fields stay null.
     */
    public DepartmentManHoursCostComplete(Long id) {
        setId(id);
    }

    public PeriodComplete getValidity() {
        return validity;
    }

    public void setValidity(PeriodComplete validity) {
        this.validity = validity;
    }

    public CostCenterComplete getDepartment() {
        return department;
    }

    public void setDepartment(CostCenterComplete department) {
        this.department = department;
    }

    public PriceComplete getManHourCost() {
        return manHourCost;
    }

    public void setManHourCost(PriceComplete manHourCost) {
        this.manHourCost = manHourCost;
    }

    /**
     * Entries without a validity sort before those that have one, and two null validities compare
     * equal. Otherwise start dates decide: a period starting earlier gives a negative result. A
     * null argument throws NullPointerException at o.getValidity().
     */
    @Override
    public int compareTo(DepartmentManHoursCostComplete o) {
        if (validity == null) {
            return o.getValidity() == null ? 0 : -1;
        }
        if (o.getValidity() == null) {
            return 1;
        }
        return validity.getStartDate().compareTo(o.getValidity().getStartDate());
    }
}
