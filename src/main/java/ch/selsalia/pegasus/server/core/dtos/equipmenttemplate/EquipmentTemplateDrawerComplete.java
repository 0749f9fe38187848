/*
 * Holds one drawer of an equipment template variant: its insert type, name, 3D location and the
 * products placed in it. The DTO annotation maps it to the EquipmentTemplateDrawer entity. JAXB
 * binds it by field access, with drawerName as an attribute and the other fields as child
 * elements. The variant DTO holds drawers in a list, and each drawer holds its own product list.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.Coordinate3dComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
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
@DTO(target = "ch.selsalia.pegasus.server.core.entities.equipmenttemplate.EquipmentTemplateDrawer")
public class EquipmentTemplateDrawerComplete extends ADTO {

	/**
	 * Marked as a proxy node for client logic, like the product reference inside each drawer
	 * product.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentInsertTypeComplete insertType;

	/**
	 * Written as an XML attribute; the remaining fields become child elements.
	 */
	@XmlAttribute
	private String drawerName;

	private Coordinate3dComplete location;

	private List<EquipmentTemplateProductComplete> products;

	/**
	 * Only products gets a starting value, an empty list; insertType, drawerName and location stay
	 * null until they are set.
	 */
	public EquipmentTemplateDrawerComplete() {
		this.products = new ArrayList<>();
	}

	public List<EquipmentTemplateProductComplete> getProducts() {
		return this.products;
	}

	/**
	 * Replaces the list reference itself rather than copying its entries, so the caller's list
	 * becomes this drawer's list.
	 */
	public void setProducts(List<EquipmentTemplateProductComplete> products) {
		this.products = products;
	}

	public Coordinate3dComplete getLocation() {
		return this.location;
	}

	public void setLocation(Coordinate3dComplete location) {
		this.location = location;
	}

	public GalleyEquipmentInsertTypeComplete getInsertType() {
		return this.insertType;
	}

	public void setInsertType(GalleyEquipmentInsertTypeComplete insertType) {
		this.insertType = insertType;
	}

	public String getDrawerName() {
		return this.drawerName;
	}

	public void setDrawerName(String drawerName) {
		this.drawerName = drawerName;
	}

}
