/*
 * Reference form of the stock image export DTO, holding only what ADTO holds, with a no-argument
 * constructor and an id constructor.
 */
package ch.selsalia.pegasus.server.core.dtos.retailinmotion;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RetailInMotionStockImageExport")
public class RetailInMotionStockImageExportReference extends ADTO {

	public RetailInMotionStockImageExportReference() {
	}

	public RetailInMotionStockImageExportReference(Long id) {
		super(id);
	}

}
