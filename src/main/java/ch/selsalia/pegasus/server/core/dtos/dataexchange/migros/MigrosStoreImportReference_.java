/*
 * Field descriptors for the reference DTO, which has only the two identifiers clientOId and id,
 * both typed Long.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosStoreImportReference_ extends DtoModelFactory {

        public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

        public static final DtoField<Long> id = field("id", simpleType(Long.class));

        /**
         * Constants only, so there are no instances.
         */
        private MigrosStoreImportReference_() {
        }
}
