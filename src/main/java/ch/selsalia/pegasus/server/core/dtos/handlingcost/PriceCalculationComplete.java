/*
 * Abstract root for the three price calculation variants, with no fields of its own.
 */
package ch.selsalia.pegasus.server.core.dtos.handlingcost;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.handlingcost.PriceCalculation")
@DTOImplementations({ AbsolutePriceCalculationComplete.class, LinearPriceCalculationComplete.class, StepPriceCalculationComplete.class })
@XmlSeeAlso({ AbsolutePriceCalculationComplete.class, LinearPriceCalculationComplete.class, StepPriceCalculationComplete.class })
public abstract class PriceCalculationComplete extends ADTO {

}
