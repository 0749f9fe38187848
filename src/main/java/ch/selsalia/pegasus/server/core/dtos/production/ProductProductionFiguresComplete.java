/*
 * Carries production figures for one product component group: a list of per-day figures plus
 * minimum and optimum stock levels. JAXB reads and writes it directly through its fields, writing
 * the two stock levels as XML attributes and the group and day list as child elements. The getters
 * and setters expose the same fields to Java callers.
 */
package ch.selsalia.pegasus.server.core.dtos.production;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production.ProductProductionFigures")
public class ProductProductionFiguresComplete extends ADTO {
	
	
	/**
	 * The node mode here is PROXYNODE, while ProductProductionFiguresLight marks the same field
	 * NONE.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ProductComponentGroupLight productComponentGroup;
	
	/**
	 * Starts as an empty ArrayList so a new instance returns a non-null list, though setDayFigures
	 * can still replace it with null.
	 */
	private List<DayFiguresComplete> dayFigures = new ArrayList<>();
	
	@XmlAttribute
	private Integer minStock;
	
	@XmlAttribute
	private Integer optimumStock;
	
	
	public ProductProductionFiguresComplete() {
		
	}
	
	
	/**
	 * @return the productComponentGroup
	 */
	public ProductComponentGroupLight getProductComponentGroup() {
		return this.productComponentGroup;
	}
	
	
	/**
	 * @param componentGroup the productComponentGroup to set
	 */
	public void setProductComponentGroup(ProductComponentGroupLight componentGroup) {
		this.productComponentGroup = componentGroup;
	}
	
	
	/**
	 * @return the dayFigures
	 */
	public List<DayFiguresComplete> getDayFigures() {
		// Returns the stored list itself, so changes the caller makes to it change this DTO.
		return this.dayFigures;
	}
	
	
	/**
	 * @param dayFigures the dayFigures to set
	 */
	public void setDayFigures(List<DayFiguresComplete> dayFigures) {
		this.dayFigures = dayFigures;
	}
	
	
	/**
	 * @return the minStock
	 */
	public Integer getMinStock() {
		return this.minStock;
	}
	
	
	/**
	 * @param minStock the minStock to set
	 */
	public void setMinStock(Integer minStock) {
		this.minStock = minStock;
	}
	
	
	/**
	 * @return the optimumStock
	 */
	public Integer getOptimumStock() {
		return this.optimumStock;
	}
	
	
	/**
	 * @param optimumStock the optimumStock to set
	 */
	public void setOptimumStock(Integer optimumStock) {
		this.optimumStock = optimumStock;
	}
	
}
