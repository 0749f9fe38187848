/*
 * Minimal DTO mapped to the Recipe entity, used to point at a recipe by id with only localised and
 * deletable base state.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.Recipe")
public class RecipeReference extends ALocalizedDeletableDTO {

    public RecipeReference() {
    }

    public RecipeReference(Long id) {
        setId(id);
    }

}
