/*
 * Carries the Transgourmet settings as a DTO that the DTO annotation ties to the
 * TransgourmetSettings entity, read and written by JAXB straight from its fields. Three Boolean
 * switches are XML attributes, the default supplier is a proxy-node reference, and the unit
 * mappings form a list of child elements. The getters and setters store and return values without
 * checks.
 */
package ch.selsalia.pegasus.server.core.dtos.system;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.system.TransgourmetSettings")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TransgourmetSettingsComplete extends ADTO {

	/**
	 * The three switches start as false, so a new object, or one unmarshalled from XML that lacks
	 * the attribute, reports false rather than null. The setters still accept null.
	 */
	@XmlAttribute
	private Boolean purchaseImportActive = false;
	
	@XmlAttribute
	private Boolean priceImportActive = false;
	
	@XmlAttribute
	private Boolean updatePurchasePriceAtOrderImport = false;
	
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SupplierLight defaultSupplier;
	
	/**
	 * The list starts empty, so the getter returns a list rather than null unless null was set.
	 * The getter and setter pass the list itself, not a copy, so changes made through either
	 * reference show up here.
	 */
	private List<TransgourmetUnitMappingComplete> unitMapping = new ArrayList<>();
	
	public Boolean getPurchaseImportActive() {
		return purchaseImportActive;
	}

	public void setPurchaseImportActive(Boolean purchaseImportActive) {
		this.purchaseImportActive = purchaseImportActive;
	}

	public Boolean getPriceImportActive() {
		return priceImportActive;
	}

	public void setPriceImportActive(Boolean priceImportActive) {
		this.priceImportActive = priceImportActive;
	}

	public Boolean getUpdatePurchasePriceAtOrderImport() {
		return updatePurchasePriceAtOrderImport;
	}

	public void setUpdatePurchasePriceAtOrderImport(Boolean updatePurchasePriceAtOrderImport) {
		this.updatePurchasePriceAtOrderImport = updatePurchasePriceAtOrderImport;
	}
	
	public SupplierLight getDefaultSupplier() {
		return defaultSupplier;
	}

	public void setDefaultSupplier(SupplierLight defaultSupplier) {
		this.defaultSupplier = defaultSupplier;
	}
	

	public List<TransgourmetUnitMappingComplete> getUnitMapping() {
		return unitMapping;
	}

	public void setUnitMapping(List<TransgourmetUnitMappingComplete> unitMapping) {
		this.unitMapping = unitMapping;
	}

}
