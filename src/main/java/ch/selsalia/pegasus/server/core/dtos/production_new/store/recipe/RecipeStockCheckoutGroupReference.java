/*
 * Smallest form of a recipe stock checkout group DTO. It holds only what it inherits from
 * ALocalizedDTO, so another DTO can point at a group by id without carrying its details.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.recipe.RecipeStockCheckoutGroup")
public class RecipeStockCheckoutGroupReference extends ALocalizedDTO {

	public RecipeStockCheckoutGroupReference(Long id) {
		super(id);
	}

	/**
	 * JAXB needs this no-arg constructor to create instances when reading XML.
	 */
	public RecipeStockCheckoutGroupReference() {

	}

}
