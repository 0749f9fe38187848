/*
 * Smallest recipe variant DTO, holding only the identity inherited from ADTO and mapped to the
 * RecipeVariant entity; RecipeVariantLight extends it.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.RecipeVariant")
public class RecipeVariantReference extends ADTO {

	public RecipeVariantReference() {
		super();
	}

	/**
	 * direct constructor
	 * 
	 * @param id
	 */
	public RecipeVariantReference(Long id) {
		this.setId(id);
	}

}
