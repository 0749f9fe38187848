/*
 * Smallest article group DTO: it adds no fields of its own to ALocalizedDeletableDTO and maps to
 * the same ArticleGroup entity as the light and complete forms.
 */
package ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.articlegroup.ArticleGroup")
@XmlRootElement
public class ArticleGroupReference extends ALocalizedDeletableDTO {

	/**
	 * A no-argument constructor is required for XML unmarshalling.
	 */
	public ArticleGroupReference() {
		super();
	}

	/**
	 * Passes the id to the superclass, for pointing at an existing group by id alone.
	 */
	public ArticleGroupReference(Long id) {
		super(id);
	}

}
