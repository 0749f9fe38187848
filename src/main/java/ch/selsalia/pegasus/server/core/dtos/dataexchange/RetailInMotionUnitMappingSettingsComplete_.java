/*
 * Declares static, typed field descriptors for the RetailInMotionUnitMappingSettingsComplete DTO,
 * so code can name its properties by constant instead of by string. Each descriptor is built by
 * the inherited field and simpleType helpers from the property's name and class.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RetailInMotionUnitMappingSettingsComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    public static final DtoField<UnitComplete> selectedUnit = field("selectedUnit", simpleType(UnitComplete.class));

    public static final DtoField<String> code = field("code", simpleType(String.class));

    private RetailInMotionUnitMappingSettingsComplete_() {
    }

}
