/*
 * Metamodel for AllergenDeclarationComplete, with one typed constant per serialisable field. The
 * constants cover the two identifier fields, then declare and sequenceNumber from
 * ContentDeclarationComplete, then characteristic, containsTraces and state. Each is created once
 * at class load through the inherited field and simpleType factories.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AllergenCharacteristicComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class AllergenDeclarationComplete_ extends DtoModelFactory {


    public static final DtoField<Long> clientOId
            = field("clientOId", simpleType(Long.class));


    public static final DtoField<Long> id
            = field("id", simpleType(Long.class));


    public static final DtoField<Boolean> declare
            = field("declare", simpleType(Boolean.class));


    public static final DtoField<Integer> sequenceNumber
            = field("sequenceNumber", simpleType(Integer.class));


    public static final DtoField<AllergenCharacteristicComplete> characteristic
            = field("characteristic", simpleType(AllergenCharacteristicComplete.class));


    public static final DtoField<Boolean> containsTraces
            = field("containsTraces", simpleType(Boolean.class));


    /**
     * The state enum is registered with simpleType like any scalar; its own metamodel,
     * AllergenDeclarationStateE_, describes type, approved and nameing.
     */
    public static final DtoField<AllergenDeclarationStateE> state
            = field("state", simpleType(AllergenDeclarationStateE.class));

    private AllergenDeclarationComplete_() {
    }

}
