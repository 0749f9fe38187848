/*
 * Static metamodel for SoBProductConfigurationComplete: one typed DtoField per property, built
 * with the helpers inherited from DtoModelFactory. A final class with a private constructor, it
 * holds only these constants.
 */
package ch.selsalia.pegasus.server.core.dtos.product;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class SoBProductConfigurationComplete_ extends DtoModelFactory {

    /**
     * clientOId and id are not declared in SoBProductConfigurationComplete itself. The eleven
     * entries from sobUnit onward follow that class's fields in declaration order, and each name
     * string matches the field name.
     */
    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<UnitComplete> sobUnit = field("sobUnit", simpleType(UnitComplete.class));
    public static final DtoField<Integer> conversionFactor = field("conversionFactor", simpleType(Integer.class));
    public static final DtoField<PriceComplete> sobPrice = field("sobPrice", simpleType(PriceComplete.class));
    public static final DtoField<Boolean> free4crew = field("free4crew", simpleType(Boolean.class));
    public static final DtoField<PriceComplete> free4crewPrice = field("free4crewPrice", simpleType(PriceComplete.class));
    public static final DtoField<Boolean> normal = field("normal", simpleType(Boolean.class));
    public static final DtoField<Boolean> complimentary = field("complimentary", simpleType(Boolean.class));
    public static final DtoField<Boolean> crew = field("crew", simpleType(Boolean.class));
    public static final DtoField<Boolean> stockCheck = field("stockCheck", simpleType(Boolean.class));
    public static final DtoField<Boolean> upliftable = field("upliftable", simpleType(Boolean.class));
    public static final DtoField<Boolean> receiptRequired = field("receiptRequired", simpleType(Boolean.class));

    /**
     * Private, so the class is never instantiated.
     */
    private SoBProductConfigurationComplete_() {
    }
}
