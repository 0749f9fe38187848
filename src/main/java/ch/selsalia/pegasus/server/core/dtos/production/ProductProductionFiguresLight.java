/*
 * Lighter form of the production figures DTO, holding the component group and the two stock levels
 * but no per-day figures. As in the Complete form, JAXB binds the fields directly and writes
 * minStock and optimumStock as XML attributes.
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

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.entities.production.ProductProductionFigures")
public class ProductProductionFiguresLight extends ADTO {
	
	
	/**
	 * Marked NONE here, unlike the PROXYNODE mode on the same field in
	 * ProductProductionFiguresComplete.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private ProductComponentGroupLight productComponentGroup;
	
	@XmlAttribute
	private Integer minStock;
	
	@XmlAttribute
	private Integer optimumStock;
	
	
	public ProductProductionFiguresLight() {
		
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
	 * @return the minStock
	 */
	public Integer getMinStock() {
		return this.minStock;
	}
	
	
	/**
	 * @param minStock the minStock to set
	 */
	public void setMinStock(Integer minStock) {
		// Values are stored and returned as given: the setters make no range check and accept
		// null, and nothing here ties minStock to optimumStock.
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
