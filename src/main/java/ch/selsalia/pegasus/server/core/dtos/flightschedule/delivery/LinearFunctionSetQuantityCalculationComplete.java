/*
 * Holds a quantity calculation made of a list of linear functions and an Integer maxValue. The DTO
 * framework maps it to the LinearQuantityCalculation entity, and JAXB marshals it field by field,
 * with maxValue written as an XML attribute.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.LinearQuantityCalculation")
public class LinearFunctionSetQuantityCalculationComplete extends QuantityCalculationComplete {

	/**
	 * Bidirectional pairs this list with the quantityCalculation property on the function side.
	 * The list starts empty and stays non-null unless setFunctions is given null.
	 */
	@Bidirectional(target = "quantityCalculation")
	private List<LinearFunctionComplete> functions = new ArrayList<LinearFunctionComplete>();

	@XmlAttribute
	private Integer maxValue;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// The text form is only the list's own toString; for example, two functions give "[a, b]",
		// where a and b are each function's toString.
		return this.functions.toString();
	}

	public List<LinearFunctionComplete> getFunctions() {
		return this.functions;
	}

	/**
	 * Stores the caller's list reference without copying it, so later changes to that list show up
	 * here.
	 */
	public void setFunctions(List<LinearFunctionComplete> functions) {
		this.functions = functions;
	}

	/**
	 * @return the maxValue
	 */
	public Integer getMaxValue() {
		return this.maxValue;
	}

	/**
	 * @param maxValue
	 *            the maxValue to set
	 */
	public void setMaxValue(Integer maxValue) {
		this.maxValue = maxValue;
	}

}
