/*
 * Abstract base, with no fields of its own, for the quantity calculation DTOs. DTOImplementations
 * lists the concrete types for the DTO mapping, and XmlSeeAlso makes JAXB aware of them when a
 * field is declared with this base type.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Keep both annotation lists in step whenever a calculation type is added or removed.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.QuantityCalculation")
@DTOImplementations({ AbsolutQuantityCalculationComplete.class, LinearFunctionSetQuantityCalculationComplete.class,
		StepFunctionQuantityCalculationComplete.class })
@XmlSeeAlso(value = { AbsolutQuantityCalculationComplete.class, LinearFunctionSetQuantityCalculationComplete.class,
		StepFunctionQuantityCalculationComplete.class })
public abstract class QuantityCalculationComplete extends ADTO {

}
