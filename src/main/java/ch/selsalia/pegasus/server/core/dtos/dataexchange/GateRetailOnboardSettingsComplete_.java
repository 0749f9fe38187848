/*
 * Typed DtoField constants for GateRetailOnboardSettingsComplete, created through DtoModelFactory
 * so properties can be named without bare strings. clientOId and id are not declared in that
 * class; they come through its superclass ADTO. The mapping list uses collectionType around the
 * element type.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.gro.GateRetailOnboardPaxColumnDefinitionComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.util.List;

public final class GateRetailOnboardSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<Boolean> activateGateRetailOnboard = field("activateGateRetailOnboard", simpleType(Boolean.class));

    public static final DtoField<List<GateRetailOnboardPaxColumnDefinitionComplete>> gateRetailOnboardClassColumnMapping = field("gateRetailOnboardClassColumnMapping",
            collectionType(List.class, simpleType(GateRetailOnboardPaxColumnDefinitionComplete.class)));

    private GateRetailOnboardSettingsComplete_() {
    }

}
