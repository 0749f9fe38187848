/*
 * Abstract DTO base for product component groups; subclasses must supply getName.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.product.SimpleProductComponentGroupComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * DTOImplementations and XmlSeeAlso name the same three subclasses. XmlSeeAlso lets JAXB bind
 * those subclasses wherever this abstract type is declared, so a new subclass belongs in both
 * lists.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.product.ProductComponentGroup")
@DTOImplementations({ SimpleProductComponentGroupLight.class, SimpleProductComponentGroupComplete.class,
	CompoundProductComponentGroupLight.class })
@XmlSeeAlso({ SimpleProductComponentGroupLight.class, SimpleProductComponentGroupComplete.class,
	CompoundProductComponentGroupLight.class })
public abstract class ProductComponentGroupLight extends ADTO {
	
	
	public abstract String getName();
	
}
