/*
 * Summary view of a recipe stock movement group: number, name, description, movement date, and
 * references to the users, cost center and checkout destination. It extends
 * RecipeStockMovementGroupReference and is the base of RecipeStockMovementGroupComplete, which
 * adds the transaction lists. JAXB reads and writes the fields directly.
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
 * The entity binding is a string, so moving or renaming the entity class is not flagged at compile
 * time.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.recipe.RecipeStockMovementGroup")
public class RecipeStockMovementGroupLight extends RecipeStockMovementGroupReference {

	/**
	 * With field access, these scalar values are written as attributes of the group's element
	 * instead of as nested elements.
	 */
	@XmlAttribute
	private String description;

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * The XML form of this java.sql.Date comes from SqlDateAdapter rather than from JAXB's default
	 * handling.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date movementDate;

	/**
	 * References to other DTOs, each marked PROXYNODE for the client logic layer, and written as
	 * child elements because they have no XmlAttribute. The field shapes match
	 * RecipeStockCheckoutGroupLight, except that the date here is a movement date.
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

	public Date getMovementDate() {
		return movementDate;
	}

	public void setMovementDate(Date movementDate) {
		this.movementDate = movementDate;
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
