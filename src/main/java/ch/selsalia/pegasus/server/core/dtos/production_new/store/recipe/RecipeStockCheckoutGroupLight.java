/*
 * Carries a summary of one recipe stock checkout group between server and client: number, name,
 * description, checkout date, and links to the users, cost center and checkout destination. It
 * adds these to the identity held by RecipeStockCheckoutGroupReference. JAXB serializes it
 * straight from its fields. RecipeStockCheckoutGroupLight_ names each field for typed lookups, so
 * renaming a field here means renaming it there too.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.recipe;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CheckoutDestinationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlDateAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Date;

/**
 * The entity class is named by a string, so the compiler will not catch it if that entity is moved
 * or renamed.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.recipe.RecipeStockCheckoutGroup")
public class RecipeStockCheckoutGroupLight extends RecipeStockCheckoutGroupReference {

	/**
	 * Under field access JAXB binds the fields whether or not getters exist. XmlAttribute puts
	 * these scalar values on the element as attributes rather than child elements.
	 */
	@XmlAttribute
	private String description;

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * The XML form of this java.sql.Date comes from SqlDateAdapter, not from JAXB's default date
	 * handling.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date checkoutDate;

	/**
	 * These four references to other DTOs are marked PROXYNODE for the client logic layer. They
	 * have no XmlAttribute, so JAXB writes them as child elements.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight lastUpdateUser;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CheckoutDestinationComplete destination;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCheckoutDate() {
		return checkoutDate;
	}

	public void setCheckoutDate(Date checkoutDate) {
		this.checkoutDate = checkoutDate;
	}

	public UserLight getUser() {
		return user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	public UserLight getLastUpdateUser() {
		return lastUpdateUser;
	}

	public void setLastUpdateUser(UserLight lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
	}

	public CostCenterComplete getCostCenter() {
		return costCenter;
	}

	public void setCostCenter(CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	public CheckoutDestinationComplete getDestination() {
		return destination;
	}

	public void setDestination(CheckoutDestinationComplete destination) {
		this.destination = destination;
	}

}
