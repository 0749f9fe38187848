/*
 * Smallest charge DTO, carrying only the id inherited from ADTO; the second constructor sets that
 * id at creation.
 */
package ch.selsalia.pegasus.server.core.dtos.store;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.store.ArticleCharge")
public class ArticleChargeReference extends ADTO {

    public ArticleChargeReference() {
        super();
    }

    public ArticleChargeReference(Long id) {
        super();
        setId(id);
    }

}
