/*
 * Concrete lightweight loading-group DTO that holds only what ADTO holds, such as the id passed to
 * the second constructor. @DTOImplementations names ALoadingGroupComplete as its fuller form.
 */
package ch.selsalia.pegasus.server.core.dtos.mealplan;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.mealplan.ALoadingGroup")
@DTOImplementations(ALoadingGroupComplete.class)
public class ALoadingGroupReference extends ADTO {

	public ALoadingGroupReference() {
		super();
	}

	public ALoadingGroupReference(Long id) {
		super(id);
	}

}
