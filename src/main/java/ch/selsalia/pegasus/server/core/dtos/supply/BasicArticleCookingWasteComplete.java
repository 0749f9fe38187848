/*
 * Holds one customer-specific cooking waste value as a JAXB-bound object: a CustomerLight
 * reference and a Double. With field access, JAXB reads and writes the private fields directly
 * rather than through the accessors. The @DTO annotation links the class to the entity class named
 * in its target.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType ( XmlAccessType.FIELD )
@DTO ( target = "ch.selsalia.pegasus.server.core.entities.basicarticle.BasicArticleCookingWaste" )
public class BasicArticleCookingWasteComplete extends ADTO {

	@ClientLogicNodeMode ( type = ClientLogicNodeModes.PROXYNODE )
	private CustomerLight customer;

	// Serialized as an XML attribute. customer has no XML annotation, so field access binds it as
	// a child element by default.
	@XmlAttribute
	private Double cookingWaste;

	/**
	 * @return the customer
	 */
	public CustomerLight getCustomer() {
		return this.customer;
	}

	/**
	 * @param customer the customer to set
	 */
	public void setCustomer( final CustomerLight customer ) {
		this.customer = customer;
	}

	/**
	 * @return the cookingWaste
	 */
	public Double getCookingWaste() {
		return this.cookingWaste;
	}

	/**
	 * @param cookingWaste the cookingWaste to set
	 */
	public void setCookingWaste( final Double cookingWaste ) {
		this.cookingWaste = cookingWaste;
	}

}
