/*
 * Id-only import DTO that extends ADTO directly; the Long constructor passes the id on to the ADTO
 * constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.EdelweissDataImport")
public class EdelweissDataImportReference extends ADTO {

    public EdelweissDataImportReference() {
    }

    public EdelweissDataImportReference(Long id) {
        super(id);
    }

}
