/*
 * Carries a recipe charge between layers as a plain JAXB-bindable bean: its number, creation time
 * and user, recipe, stored quantity and expiry date. The DTO annotation ties it to the
 * RecipeCharge entity. Each getter and setter only reads or writes its own field, with no checks.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.charges;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.StoreQuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * The target is a plain string, so moving or renaming the entity class must be mirrored here by
 * hand.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.charges.RecipeCharge")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class RecipeChargeLight extends ADTO {

	/**
	 * The number is bound as an XML attribute; a null number is left out of the output rather than
	 * written as empty.
	 */
	@XmlAttribute
	private Integer number;

	/**
	 * The java.sql.Timestamp is not bound directly; JAXB marshals it through SqlTimestampAdapter
	 * in both directions.
	 */
	@XmlJavaTypeAdapter(SqlTimestampAdapter.class)
	private Timestamp creationDate;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight creationUser;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private RecipeComplete recipe;

	/**
	 * Unlike creationUser and recipe, quantity has no node-mode annotation.
	 */
	private StoreQuantityComplete quantity;

	/**
	 * The expiry date follows the same approach as creationDate, but goes through SqlDateAdapter
	 * for the java.sql.Date.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date expiryDate;

	/**
	 * @return the creationDate
	 */
	public Timestamp getCreationDate() {
		// Returns the stored Timestamp itself; Timestamp is mutable, so changes the caller makes
		// show up in this DTO.
		return this.creationDate;
	}

	/**
	 * @param creationDate the creationDate to set
	 */
	public void setCreationDate(Timestamp creationDate) {
		this.creationDate = creationDate;
	}

	/**
	 * @return the creationUser
	 */
	public UserLight getCreationUser() {
		return this.creationUser;
	}

	/**
	 * @param creationUser the creationUser to set
	 */
	public void setCreationUser(UserLight creationUser) {
		this.creationUser = creationUser;
	}

	/**
	 * @return the recipe
	 */
	public RecipeComplete getRecipe() {
		return this.recipe;
	}

	/**
	 * @param recipe the recipe to set
	 */
	public void setRecipe(RecipeComplete recipe) {
		this.recipe = recipe;
	}

	/**
	 * @return the quantity
	 */
	public StoreQuantityComplete getQuantity() {
		return this.quantity;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(StoreQuantityComplete quantity) {
		this.quantity = quantity;
	}

	/**
	 * The number is a boxed Integer, so null is accepted and means no number is set.
	 */
	public void setNumber(Integer number) {
		this.number = number;
	}

	public Integer getNumber() {
		return this.number;
	}

	/**
	 * @return the expiryDate
	 */
	public Date getExpiryDate() {
		return this.expiryDate;
	}

	/**
	 * @param expiryDate the expiryDate to set
	 */
	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

}
