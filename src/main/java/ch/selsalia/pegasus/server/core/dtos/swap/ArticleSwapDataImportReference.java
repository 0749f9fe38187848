/*
 * Refers to an article swap import by id alone. The Long constructor passes the id to ADTO, and
 * the no-argument constructor provides default construction.
 */
package ch.selsalia.pegasus.server.core.dtos.swap;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.ArticleSwapDataImport")
public class ArticleSwapDataImportReference extends ADTO {

	public ArticleSwapDataImportReference() {
	}

	public ArticleSwapDataImportReference(final Long id) {
		super(id);
	}

}
