/*
 * Exposes the single pax-group DTO's properties as static typed constants: two Long identifiers, a
 * name, a sequence number and a list of cabin classes. Its type is the element type of the groups
 * list in the pax-groups DTO.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss.reportconfig;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class EdelweissReportConfigurationPaxGroupComplete_ extends DtoModelFactory {

    private EdelweissReportConfigurationPaxGroupComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<String> name = field("name", simpleType(String.class));

    /**
     * The Integer wrapper means an unset sequence number is null rather than zero.
     */
    public static final DtoField<Integer> sequenceNo = field("sequenceNo", simpleType(Integer.class));

    /**
     * collectionType wraps the CabinClassComplete descriptor in a List descriptor, the same
     * pattern the other list properties use.
     */
    public static final DtoField<List<CabinClassComplete>> cabinClasses =
            field(
                    "cabinClasses",
                    collectionType(List.class, simpleType(CabinClassComplete.class))
            );

}
