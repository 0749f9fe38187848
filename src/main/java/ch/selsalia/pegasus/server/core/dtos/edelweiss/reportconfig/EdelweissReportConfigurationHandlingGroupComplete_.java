/*
 * Exposes the handling-group DTO's properties as static typed constants: two Long identifiers, a
 * name, an include flag and a list of handling costs. Only handlingCosts uses collectionType,
 * which wraps the element descriptor in a List descriptor.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig;

import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissReportConfigurationHandlingGroupComplete_ extends DtoModelFactory {

    private EdelweissReportConfigurationHandlingGroupComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * The Boolean wrapper type admits null as well as true and false.
     */
    public static final DtoField<Boolean> include = field("include", simpleType(Boolean.class));

    /**
     * The outer descriptor names the raw List.class, while the generic parameter of DtoField
     * carries the element type HandlingCostComplete.
     */
    public static final DtoField<List<HandlingCostComplete>> handlingCosts =
            field(
                    "handlingCosts",
                    collectionType(List.class, simpleType(HandlingCostComplete.class))
            );

}
