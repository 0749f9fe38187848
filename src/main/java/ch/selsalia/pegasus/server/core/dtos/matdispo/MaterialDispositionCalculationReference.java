/*
 * Minimal reference to a material disposition calculation holding only the ADTO state; the id
 * constructor sets it through setId after super(), while the no-argument one leaves it unset.
 */
package ch.selsalia.pegasus.server.core.dtos.matdispo;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.matdispo.MaterialDispositionCalculation")
public class MaterialDispositionCalculationReference extends ADTO {

    public MaterialDispositionCalculationReference() {
        super();
    }

    public MaterialDispositionCalculationReference(Long oid) {
        super();
        this.setId(oid);
    }

}
