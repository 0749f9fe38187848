/*
 * Carries the light view of a product stock check-in group on top of
 * ProductStockCheckinGroupReference. Description, number and name are XML attributes, and the
 * check-in date passes through SqlDateAdapter. Two users and a cost center are nested elements.
 */
package ch.selsalia.pegasus.server.core.dtos.production_new.store.product;

import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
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
 * Light form of a product stock check-in group.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.production_new.store.product.ProductStockCheckinGroup")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class ProductStockCheckinGroupLight extends ProductStockCheckinGroupReference {

	/**
	 * None of the fields in this class has a default, so each is null until set or read from XML.
	 */
	@XmlAttribute
	private String description;

	@XmlAttribute
	private Integer number;

	@XmlAttribute
	private String name;

	/**
	 * JAXB converts this java.sql.Date through SqlDateAdapter instead of binding it directly.
	 */
	@XmlJavaTypeAdapter(SqlDateAdapter.class)
	private Date checkinDate;

	/**
	 * user and lastUpdateUser are two separate UserLight fields, set independently; nothing here
	 * makes them match or differ.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight user;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private UserLight lastUpdateUser;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CostCenterComplete costCenter;

	public ProductStockCheckinGroupLight() {
	}

	/**
	 * Passes the id to ProductStockCheckinGroupReference, leaving the fields of this class null.
	 */
	public ProductStockCheckinGroupLight(Long id) {
		super(id);
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getCheckinDate() {
		return this.checkinDate;
	}

	public void setCheckinDate(Date checkinDate) {
		this.checkinDate = checkinDate;
	}

	public UserLight getUser() {
		return this.user;
	}

	public void setUser(UserLight user) {
		this.user = user;
	}

	public UserLight getLastUpdateUser() {
		return this.lastUpdateUser;
	}

	public void setLastUpdateUser(UserLight lastUpdateUser) {
		this.lastUpdateUser = lastUpdateUser;
	}

	public CostCenterComplete getCostCenter() {
		return this.costCenter;
	}

	public void setCostCenter(CostCenterComplete costCenter) {
		this.costCenter = costCenter;
	}
}
