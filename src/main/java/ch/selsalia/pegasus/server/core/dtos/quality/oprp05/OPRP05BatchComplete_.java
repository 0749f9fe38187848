/*
 * Static metamodel for OPRP05BatchComplete, one typed DtoField per property, starting with
 * clientOId and id, which the DTO does not declare itself. The private constructor leaves only the
 * static constants in use.
 */
package ch.selsalia.pegasus.server.core.dtos.quality.oprp05;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class OPRP05BatchComplete_ extends DtoModelFactory  {
    
    private OPRP05BatchComplete_(){
    }
    
    public static final DtoField<Long> clientOId =  field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id =  field("id", simpleType(Long.class));
    /**
     * The measurements list is described with collectionType wrapping simpleType of the element
     * class, unlike the scalar fields. That gives a DtoField typed as the whole List.
     */
    public static final DtoField<List<OPRP05BatchMeasurementComplete>> measurements =  field("measurements", collectionType(List.class, simpleType(OPRP05BatchMeasurementComplete.class)));
    public static final DtoField<Boolean> outMeasurement =  field("outMeasurement", simpleType(Boolean.class));
    public static final DtoField<Boolean> inMeasurement =  field("inMeasurement", simpleType(Boolean.class));
    public static final DtoField<QuantityComplete> batchQuantity =  field("batchQuantity", simpleType(QuantityComplete.class));
    public static final DtoField<Boolean> correctionBatch =  field("correctionBatch", simpleType(Boolean.class));
}
