/*
 * Holds the full data of one equipment template for JAXB XML binding, and its DTO annotation maps
 * it to the EquipmentTemplate entity. To the inherited reference data it adds a log, a number, a
 * customer, a galley equipment type, a period, the list of variants and a current variant. With
 * field access, JAXB reads and writes the fields directly, and number is written as an XML
 * attribute. The constructor starts the variant list empty, and afterUnmarshal puts each
 * unmarshalled instance into the shared XmlCache under its id.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.BasicLogComplete;
import ch.selsalia.pegasus.server.core.dtos.LoggedComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.util.VariantMasterLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.equipmenttemplate.EquipmentTemplate")
public class EquipmentTemplateComplete extends EquipmentTemplateReference
	implements LoggedComplete, VariantMasterLight<EquipmentTemplateVariantReference> {

	/**
	 * Flagged readonly through DTOField, as number is below, so the mapping treats it as output
	 * only.
	 */
	@DTOField(readonly = true)
	private BasicLogComplete log;

	@DTOField(readonly = true)
	@XmlAttribute
	private Integer number;

	/**
	 * Customer and galley equipment type are both marked as proxy nodes for client logic and hold
	 * lighter DTOs of their targets.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CustomerLight customer;

	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private GalleyEquipmentTypeComplete galleyEquipmentType;

	/**
	 * Paired through Bidirectional with the variant side's base property; the variant metamodel
	 * types base as EquipmentTemplateComplete. It is declared with empty = false, so the mapping
	 * expects at least one variant.
	 */
	@Bidirectional(target = "base")
	@DTOField(empty = false)
	private List<EquipmentTemplateVariantReference> variants;

	/**
	 * IgnoreField keeps this out of the DTO mapping, so only code that calls the setter fills it,
	 * yet it still appears in the metamodel EquipmentTemplateComplete_.
	 */
	@IgnoreField
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private EquipmentTemplateVariantLight currentVariant;

	/**
	 * Declared non-nullable for the mapping, unlike customer and galley equipment type.
	 */
	@DTOField(nullable = false)
	private PeriodComplete period;

	/**
	 * Goes through the setter, so a new instance returns an empty mutable list rather than null; a
	 * later setVariants(null) can still clear it.
	 */
	public EquipmentTemplateComplete() {
		this.setVariants(new ArrayList<>());
	}

	public CustomerLight getCustomer() {
		return this.customer;
	}

	public void setCustomer(CustomerLight customer) {
		this.customer = customer;
	}

	public GalleyEquipmentTypeComplete getGalleyEquipmentType() {
		return this.galleyEquipmentType;
	}

	public void setGalleyEquipmentType(GalleyEquipmentTypeComplete galleyEquipmentType) {
		this.galleyEquipmentType = galleyEquipmentType;
	}

	@Override
	public List<EquipmentTemplateVariantReference> getVariants() {
		return this.variants;
	}

	@Override
	public void setVariants(List<EquipmentTemplateVariantReference> variants) {
		this.variants = variants;
	}

	public EquipmentTemplateVariantLight getCurrentVariant() {
		return this.currentVariant;
	}

	public void setCurrentVariant(EquipmentTemplateVariantLight currentVariant) {
		this.currentVariant = currentVariant;
	}

	public Integer getNumber() {
		return this.number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	@Override
	public BasicLogComplete getLog() {
		return this.log;
	}

	@Override
	public void setLog(BasicLogComplete log) {
		this.log = log;
	}

	public PeriodComplete getPeriod() {
		return this.period;
	}

	public void setPeriod(PeriodComplete period) {
		this.period = period;
	}

	/**
	 * JAXB finds this callback by its name and signature and calls it once it has filled the
	 * object's fields from XML. The instance is then stored in the XmlCache singleton under
	 * getId(), and both parameters go unused.
	 */
	public void afterUnmarshal(Unmarshaller u, Object product) {
		XmlCache.getXmlCache().put(this.getId(), this);
	}

}
