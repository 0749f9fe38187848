/*
 * Abstract transfer object for a recipe ingredient, bound to XML through its fields and extended
 * by the compound and simple ingredient classes named in its annotations. It holds preparation
 * instructions, a gross and a net quantity interpolation, and a sequence number that alone decides
 * sort order. The IIngredient accessors getQuantityInterpolation and getInstructions return the
 * quantity and the instruction list.
 */
package ch.selsalia.pegasus.server.core.dtos.recipe;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.recipe.Ingredient")
@DTOImplementations({ CompoundIngredientComplete.class, SimpleIngredientComplete.class })
@XmlSeeAlso({ CompoundIngredientComplete.class, SimpleIngredientComplete.class })
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class IngredientComplete extends ADTO implements IIngredient, Comparable<IngredientComplete> {

	// Starts as an empty list, so a new ingredient has no instructions rather than null; the
	// setter replaces the list reference and can set it back to null.
	private List<PreparationInstructionComplete> preparationInstructions = new ArrayList<>();

	private QuantityInterpolationComplete quantity;

	private QuantityInterpolationComplete nettoQuantity;

	// Written as an XML attribute rather than as a child element.
	@XmlAttribute
	private Integer sequenceNumber;

	// Orders by sequenceNumber with unnumbered ingredients first: null vs 3 gives -1, 3 vs null
	// gives 1, two nulls give 0, and 2 vs 5 gives Integer's -1.
	@Override
	public int compareTo(IngredientComplete o) {
		if (sequenceNumber == null) {
			return o.getSequenceNumber() == null ? 0 : -1;
		} else {
			if (o.getSequenceNumber() == null) {
				return 1;
			}
			return sequenceNumber.compareTo(o.getSequenceNumber());
		}
	}

	@Override
	public QuantityInterpolationComplete getQuantityInterpolation() {
		return getQuantity();
	}

	@Override
	public List<PreparationInstructionComplete> getInstructions() {
		return getPreparationInstructions();
	}
	
	/**
	 * @return the preparationInstructions
	 */
	public List<PreparationInstructionComplete> getPreparationInstructions() {
		return preparationInstructions;
	}

	/**
	 * @return the quantity
	 */
	public QuantityInterpolationComplete getQuantity() {
		return quantity;
	}

	/**
	 * @param preparationInstructions the preparationInstructions to set
	 */
	public void setPreparationInstructions(List<PreparationInstructionComplete> preparationInstructions) {
		this.preparationInstructions = preparationInstructions;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(QuantityInterpolationComplete quantity) {
		this.quantity = quantity;
	}

	public void setSequenceNumber(Integer sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public Integer getSequenceNumber() {
		return sequenceNumber;
	}
	
	/**
	 * @return the nettoQuantity
	 */
	public QuantityInterpolationComplete getNettoQuantity() {
		return nettoQuantity;
	}

	/**
	 * @param nettoQuantity the nettoQuantity to set
	 */
	public void setNettoQuantity(QuantityInterpolationComplete nettoQuantity) {
		this.nettoQuantity = nettoQuantity;
	}

}
