/*
 * Exposes the pax-groups DTO's properties as static typed constants: two Long identifiers and the
 * groups list.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissReportConfigurationPaxGroupsComplete_ extends DtoModelFactory {

    private EdelweissReportConfigurationPaxGroupsComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * Names List.class, the declared type of the groups field, rather than the ArrayList it is
     * initialised with.
     */
    public static final DtoField<List<EdelweissReportConfigurationPaxGroupComplete>> groups =
            field(
                    "groups",
                    collectionType(List.class, simpleType(EdelweissReportConfigurationPaxGroupComplete.class))
            );

}
