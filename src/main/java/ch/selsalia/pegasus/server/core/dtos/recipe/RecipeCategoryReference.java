/*
 * Minimal DTO mapped to the RecipeCategory entity, used to point at a category by id with only
 * inherited master-data state.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AMasterDataComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.RecipeCategory")
public class RecipeCategoryReference extends AMasterDataComplete {

    public RecipeCategoryReference() {
    }

    public RecipeCategoryReference(Long id) {
        setId(id);
    }
}
