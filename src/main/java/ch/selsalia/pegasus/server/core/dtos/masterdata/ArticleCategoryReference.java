/*
 * A minimal article category DTO that adds only constructors; the id constructor builds a
 * reference that holds just that id.
 */
package ch.selsalia.pegasus.server.core.dtos.masterdata;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.ArticleCategory")
public class ArticleCategoryReference extends AMasterDataComplete {
	public ArticleCategoryReference() {
		// empty constructor
	}

	public ArticleCategoryReference(Long id) {
		setId(id);
	}
}
