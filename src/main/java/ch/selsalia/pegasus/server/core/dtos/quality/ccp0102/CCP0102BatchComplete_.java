/*
 * Typed field constants for CCP0102BatchComplete, each naming a property by its literal field name
 * and type. clientOId and id come before the fields the batch class declares.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.ccp0102;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class CCP0102BatchComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    /**
     * The list is described by collectionType around the element's simpleType, so the descriptor
     * keeps the element type CCP0102BatchMeasurementComplete.
     */
    public static final DtoField<List<CCP0102BatchMeasurementComplete>> measurements = field("measurements", collectionType(List.class, simpleType(CCP0102BatchMeasurementComplete.class)));

    public static final DtoField<QuantityComplete> batchQuantity = field("batchQuantity", simpleType(QuantityComplete.class));

    public static final DtoField<Boolean> heatingProcessStatus = field("heatingProcessStatus", simpleType(Boolean.class));

    public static final DtoField<Boolean> fastChillStatus = field("fastChillStatus", simpleType(Boolean.class));

    /**
     * Follows declaration order in CCP0102BatchComplete, where correctionBatch comes last.
     */
    public static final DtoField<Boolean> correctionBatch = field("correctionBatch", simpleType(Boolean.class));

    private CCP0102BatchComplete_() {
    }

}
