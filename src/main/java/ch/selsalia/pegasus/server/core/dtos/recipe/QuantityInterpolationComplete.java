/*
 * Abstract base with no state of its own, used as the declared type of an ingredient's gross and
 * net quantities; XmlSeeAlso makes the linear and step subclasses known to JAXB when this type is
 * bound.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.QuantityInterpolation")
@DTOImplementations({ LinearQuantityInterpolationComplete.class, StepQuantityInterpolationComplete.class })
@XmlSeeAlso({ LinearQuantityInterpolationComplete.class, StepQuantityInterpolationComplete.class })
public abstract class QuantityInterpolationComplete extends ADTO {

	public QuantityInterpolationComplete() {
		//nothing to do
	}

}
