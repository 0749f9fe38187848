/*
 * Groups a list of supplier conditions under a name and a tax zone, and exposes the same list a
 * second time as its variants through the VariantMasterLight interface. Under JAXB field access,
 * the name is written as an XML attribute, while the tax zone and the conditions become child
 * elements.
 */
package ch.selsalia.pegasus.server.core.dtos.supply;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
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
@DTO(
		target = "ch.selsalia.pegasus.server.core.entities.basicarticle.SupplierConditionCategory")
public class SupplierConditionCategoryComplete extends ADTO
		implements VariantMasterLight<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete> {

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete taxZone;

	@XmlAttribute
	private String name;

	/**
	 * Starts empty, so getConditions and getVariants on a fresh object return a list rather than
	 * null.
	 */
	private List<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete> conditions = new ArrayList<>();

	/**
	 * @return the taxZone
	 */
	public ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete getTaxZone() {
		return taxZone;
	}

	/**
	 * @param taxZone the taxZone to set
	 */
	public void setTaxZone(ch.selsalia.pegasus.server.core.dtos.masterdata.TaxZoneComplete taxZone) {
		this.taxZone = taxZone;
	}

	/**
	 * @return the conditions
	 */
	public List<SupplierConditionComplete> getConditions() {
		return conditions;
	}

	/**
	 * @param conditions the conditions to set
	 */
	public void setConditions(List<SupplierConditionComplete> conditions) {
		this.conditions = conditions;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the very list held in conditions, so getVariants and getConditions are two views of
	 * one field; setVariants replaces that field in the same way, and a change made through either
	 * pair is seen by the other.
	 */
	@Override
	public List<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete> getVariants() {
		return conditions;
	}

	@Override
	public void setVariants(List<ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete> variants) {
		this.conditions = variants;
	}

}
