/*
 * Identifies an article consumption export entity by id only, and both constructors simply
 * delegate to ADTO.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleConsumptionInterfaceExport")
public class ArticleConsumptionExportReference extends ADTO {

    public ArticleConsumptionExportReference() {
        super();
    }

    public ArticleConsumptionExportReference(final Long id) {
        super(id);
    }

}
