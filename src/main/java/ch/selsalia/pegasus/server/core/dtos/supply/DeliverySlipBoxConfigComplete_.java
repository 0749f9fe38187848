/*
 * Static metamodel for DeliverySlipBoxConfigComplete, with one typed DtoField constant per DTO
 * property plus clientOId and id.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class DeliverySlipBoxConfigComplete_ extends DtoModelFactory {

    public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public final static DtoField<Long> id = field("id", simpleType(Long.class));

    public final static DtoField<String> name = field("name", simpleType(String.class));

    /**
     * A List collection of CabinClassComplete elements, matching the field type in the DTO;
     * useWithoutClass below is a Boolean, matching the boxed flag there.
     */
    public final static DtoField<List<CabinClassComplete>> usedClasses = field("usedClasses", collectionType(List.class,
            simpleType(CabinClassComplete.class)));

    public final static DtoField<Boolean> useWithoutClass = field("useWithoutClass", simpleType(Boolean.class));

    private DeliverySlipBoxConfigComplete_() {
    }

}
