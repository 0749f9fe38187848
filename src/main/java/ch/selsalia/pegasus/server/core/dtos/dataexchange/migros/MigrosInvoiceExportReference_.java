/*
 * Declares only the clientOId and id constants for the export reference DTO, both Long. The
 * private constructor keeps the holder from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosInvoiceExportReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private MigrosInvoiceExportReference_() {
    }

}
