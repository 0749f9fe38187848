package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosUnitMappingComplete_ extends DtoModelFactory {

        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

        public static final DtoField<Long> id = field("id", simpleType(Long.class));

        public static final DtoField<UnitComplete> unit = field("unit", simpleType(UnitComplete.class));

        public static final DtoField<String> mappingName = field("mappingName", simpleType(String.class));

        public static final DtoField<Boolean> showInEDI = field("showInEDI", simpleType(Boolean.class));

        private MigrosUnitMappingComplete_() {
        }
}
