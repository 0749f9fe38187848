/*
 * Lists, as typed metamodel constants, the only two properties the reference form carries:
 * clientOId and id, both Long, built through the field and simpleType helpers of DtoModelFactory.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class RetailInMotionTransactionDataExportReference_ extends DtoModelFactory {

    private RetailInMotionTransactionDataExportReference_() {
    }

    public static final DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

    public static final DtoField<Long> id        = field("id", simpleType(Long.class));

}
