/*
 * Reference form of the data import DTO, adding only two constructors to ADTO. The light and
 * complete forms build on it.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionDataImport")
public class RetailInMotionDataImportReference extends ADTO {

	public RetailInMotionDataImportReference() {
	}

	public RetailInMotionDataImportReference(Long id) {
		super(id);
	}

}
