/*
 * Typed property constants for GuddThreeWayMatchPositionComplete: clientOId and id first, then the
 * seven position fields in the order the DTO declares them. Complete_ refers to this row type only
 * through its list descriptor, not through these constants.
 */
package ch.selsalia.pegasus.server.core.dtos.guddthreewaymatch;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class GuddThreeWayMatchPositionComplete_ extends DtoModelFactory {
    private GuddThreeWayMatchPositionComplete_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<Boolean> postFinanceImport = field("postFinanceImport", simpleType(Boolean.class));
    public static final DtoField<String> importStatement = field("importStatement", simpleType(String.class));
    public static final DtoField<Double> importValue = field("importValue", simpleType(Double.class));
    public static final DtoField<Double> commission = field("commission", simpleType(Double.class));
    public static final DtoField<Double> payout = field("payout", simpleType(Double.class));
    /**
     * Date here is java.sql.Date from the import, matching the DTO field; using java.util.Date
     * would produce a descriptor of a different type.
     */
    public static final DtoField<Date> orderDate = field("orderDate", simpleType(Date.class));
    public static final DtoField<String> orderNumber = field("orderNumber", simpleType(String.class));
}
