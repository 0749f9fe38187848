/*
 * Minimal job DTO that adds nothing to ADTO. It serves as the root of the job hierarchy and as a
 * lightweight handle to a job by its id, while JobComplete extends it with the full state.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.jobs;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.jobs.Job")
@DTOImplementations(value = { DeliveryLoadToTruckJobComplete.class, DeliveryPreparationJobComplete.class, ProductProductionJobComplete.class, RecipeProductionJobComplete.class })
@XmlSeeAlso(value = { ProductionJobComplete.class, DeliveryJobComplete.class })
public class JobReference extends ADTO {

    public JobReference() {
        super();
    }

    // Builds a reference from an id alone, passing the id straight to ADTO.
    public JobReference(Long id) {
        super(id);
    }

}
