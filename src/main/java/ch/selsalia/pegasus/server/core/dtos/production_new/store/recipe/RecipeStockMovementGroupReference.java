/*
 * Minimal movement group DTO carrying only the identity it inherits from ALocalizedDTO, so a group
 * can be pointed at without its details.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.recipe.RecipeStockMovementGroup")
public class RecipeStockMovementGroupReference extends ALocalizedDTO {

	public RecipeStockMovementGroupReference(Long id) {
		super(id);
	}

	/**
	 * JAXB needs this no-arg constructor when it builds instances from XML.
	 */
	public RecipeStockMovementGroupReference() {

	}

}
