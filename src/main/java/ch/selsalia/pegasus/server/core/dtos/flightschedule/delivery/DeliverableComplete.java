/*
 * Abstract base for every deliverable: it holds an optional delivery instruction and a required
 * quantity calculation, and the DTO annotation maps it to the Deliverable entity. The two
 * annotation lists name the concrete subclasses, and ArticleDeliverableComplete appears only in
 * XmlSeeAlso. So JAXB can bind both article variants, while DTOImplementations lists only
 * ArticleDeliverableLight for articles.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.DeliveryInstructionComplete;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlSeeAlso;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.Deliverable")
@DTOImplementations({

		// Lists ProductDeliverableComplete, ServiceDeliverableComplete, ArticleDeliverableLight,
		// EquipmentTemplateDeliverableComplete and SPMLMealTypeDeliverableComplete as the DTO
		// implementations.
		ProductDeliverableComplete.class,
		ServiceDeliverableComplete.class,
		ArticleDeliverableLight.class,
		EquipmentTemplateDeliverableComplete.class,
		SPMLMealTypeDeliverableComplete.class

})
@XmlSeeAlso({

		// Adds ArticleDeliverableComplete to the DTOImplementations set so JAXB knows every
		// subclass when this abstract type is declared.
		ProductDeliverableComplete.class,
		ServiceDeliverableComplete.class,
		ArticleDeliverableLight.class,
		ArticleDeliverableComplete.class,
		EquipmentTemplateDeliverableComplete.class,
		SPMLMealTypeDeliverableComplete.class

})
public abstract class DeliverableComplete extends ADTO {

	// Carries no DTOField constraint, so it may stay null.
	private DeliveryInstructionComplete deliveryInstruction;

	// Marked nullable = false, so every deliverable must carry a quantity calculation.
	@DTOField(nullable = false)
	private QuantityCalculationComplete quantityCalculation;

	public DeliveryInstructionComplete getDeliveryInstruction() {
		return this.deliveryInstruction;
	}

	public void setDeliveryInstruction(DeliveryInstructionComplete deliveryInstruction) {
		this.deliveryInstruction = deliveryInstruction;
	}

	public QuantityCalculationComplete getQuantityCalculation() {
		return this.quantityCalculation;
	}

	public void setQuantityCalculation(QuantityCalculationComplete quantityCalculation) {
		this.quantityCalculation = quantityCalculation;
	}

}
