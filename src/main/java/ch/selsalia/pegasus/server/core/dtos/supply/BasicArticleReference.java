/*
 * Minimal article DTO that carries only what ALocalizedDeletableDTO provides. It is used wherever
 * only a pointer to an article is needed, such as the back-reference in price entries.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticle")
public class BasicArticleReference extends ALocalizedDeletableDTO {

    public BasicArticleReference() {
    }

    /**
     * Builds a reference from a bare id, with every other inherited field left at its default.
     */
    public BasicArticleReference(Long id) {
        this.setId(id);
    }

}
