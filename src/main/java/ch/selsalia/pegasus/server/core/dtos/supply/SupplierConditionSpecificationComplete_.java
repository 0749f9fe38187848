/*
 * Typed static handles, one per property of SupplierConditionSpecificationComplete, are built with
 * DtoModelFactory's field and simpleType helpers. clientOId and id are covered alongside specFile
 * and validFrom. The private constructor means this class is never instantiated.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Date;

public final class SupplierConditionSpecificationComplete_ extends DtoModelFactory {

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));
    public static final DtoField<Long> id = field("id", simpleType(Long.class));
    public static final DtoField<PegasusFileComplete> specFile = field("specFile", simpleType(PegasusFileComplete.class));
    public static final DtoField<Date> validFrom = field("validFrom", simpleType(Date.class));

    private SupplierConditionSpecificationComplete_() {
    }
}
