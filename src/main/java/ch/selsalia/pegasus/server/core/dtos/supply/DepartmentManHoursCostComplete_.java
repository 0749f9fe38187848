/*
 * Static metamodel for DepartmentManHoursCostComplete, with one typed DtoField per property;
 * validity, department and manHourCost are single nested objects described with simpleType, not
 * collections.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class DepartmentManHoursCostComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<PeriodComplete> validity = field("validity", simpleType(PeriodComplete.class));

    public final static DtoField<CostCenterComplete> department = field("department", simpleType(CostCenterComplete.class));

    /**
     * PriceComplete resolves from the same package, so it needs no import, unlike the two other
     * nested types.
     */
    public final static DtoField<PriceComplete> manHourCost = field("manHourCost", simpleType(PriceComplete.class));

    private DepartmentManHoursCostComplete_() {
    }

}
