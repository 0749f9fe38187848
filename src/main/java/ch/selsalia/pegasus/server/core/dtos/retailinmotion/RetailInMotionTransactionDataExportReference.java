/*
 * Identifies an export record by id alone, serving as the base that the light variant extends with
 * its sheet, user and time fields.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionTransactionDataExport")
public class RetailInMotionTransactionDataExportReference extends ADTO {

    public RetailInMotionTransactionDataExportReference() {
    }

    public RetailInMotionTransactionDataExportReference(final Long id) {
        super(id);
    }

}
