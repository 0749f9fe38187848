/*
 * Typed descriptors for the two QuantityComplete fields, quantity and unit. Note that the
 * descriptor uses the Java field name quantity, not the mapped name amount.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class QuantityComplete_ extends DtoModelFactory {

    private QuantityComplete_() {
    }

    public static final DtoField<java.lang.Double> quantity = field("quantity", simpleType(java.lang.Double.class));
    public static final DtoField<ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete> unit = field("unit", simpleType(ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete.class));
}
