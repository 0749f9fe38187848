/*
 * Middle layer of the product stock movement group DTOs. On top of
 * ProductStockMovementGroupReference it carries descriptive values, the movement date and links to
 * users, cost centre and checkout destination; ProductStockMovementGroupComplete extends it with
 * transaction lists. Field access type means JAXB reads and writes the private fields directly, so
 * the XML annotations sit on the fields and the getters and setters play no part in the XML form.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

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

@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockMovementGroup")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class ProductStockMovementGroupLight extends ProductStockMovementGroupReference {

	/**
	 * description, number and name carry XmlAttribute, so they are written as attributes of the
	 * group element. The other fields have no XML mapping annotation and, under field access,
	 * default to child elements.
	 */
	@XmlAttribute
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Boxed Integer, so a group without a number holds null and, being an attribute, is left out
	 * of the XML.
	 */
	@XmlAttribute
	private Integer number;

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	@XmlAttribute
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * JAXB hands this value to SqlDateAdapter for conversion both when marshalling and when
	 * unmarshalling.
	 */
	@XmlJavaTypeAdapter(value = SqlDateAdapter.class)
	private Date movementDate;

	public Date getMovementDate() {
		return this.movementDate;
	}

	public void setMovementDate(Date movementDate) {
		this.movementDate = movementDate;
	}

	/**
	 * user, lastUpdateUser, costCenter and destination all carry the PROXYNODE client logic mode.
	 * user and lastUpdateUser share the UserLight type.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	public UserLight getUser() {
		return this.user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight lastUpdateUser;

	public UserLight getLastUpdateUser() {
		return this.lastUpdateUser;
	}

	public void setLastUpdateUser(UserLight lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
	}

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	public CostCenterComplete getCostCenter() {
		return this.costCenter;
	}

	public void setCostCenter(CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CheckoutDestinationComplete destination;

	public CheckoutDestinationComplete getDestination() {
		return this.destination;
	}

	public void setDestination(CheckoutDestinationComplete destination) {
		this.destination = destination;
	}

}
