/*
 * Declares the two metamodel constants of the avis import reference DTO, clientOId and id, both
 * Long. The private constructor keeps the class from being instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.dataexchange.migros;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class MigrosInvoiceAvisImportReference_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));

    private MigrosInvoiceAvisImportReference_() {
    }

}
