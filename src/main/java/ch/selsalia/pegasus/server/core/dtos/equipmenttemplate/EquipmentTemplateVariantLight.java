/*
 * Holds one equipment template variant for transfer and XML binding: its validity period, name,
 * modification state and a link to an EquipmentTemplateComplete in base. JAXB skips base itself.
 * beforeMarshal copies the base's id and number into the baseId and baseNumber attributes, and
 * afterUnmarshal rebuilds base either from the enclosing parent object or from XmlCache by baseId.
 * Variants sort by validity period through compareTo.
 */
package ch.selsalia.pegasus.server.core.dtos.equipmenttemplate;

import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.util.VariantLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.equipmenttemplate.EquipmentTemplateVariant")
public class EquipmentTemplateVariantLight extends EquipmentTemplateVariantReference implements VariantLight,
		Comparable<EquipmentTemplateVariantLight> {

	/**
	 * Used only by beforeMarshal, to record failures while copying base data.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.NONE)
	private static Logger logger = LoggerFactory.getLogger(EquipmentTemplateVariantLight.class);

	private PeriodComplete validityPeriod;

	/**
	 * Not written to XML; it travels as baseId and baseNumber and is restored in afterUnmarshal.
	 */
	@DTOField(nullable = false, updatable = false, readonly = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlTransient
	private EquipmentTemplateComplete base;

	/**
	 * Filled from base only in beforeMarshal; on reading it is the key used to look base up in
	 * XmlCache.
	 */
	@IgnoreField
	@XmlAttribute
	private Long baseId;

	@IgnoreField
	@XmlAttribute
	private Integer baseNumber;

	@DTOField(nullable = false, empty = false)
	@XmlAttribute
	private String name;

	@DTOField(nullable = false)
	private ModificationStateE state;

	@Override
	public PeriodComplete getValidityPeriod() {
		return validityPeriod;
	}

	@Override
	public void setValidityPeriod(PeriodComplete validityPeriod) {
		this.validityPeriod = validityPeriod;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ModificationStateE getState() {
		return state;
	}

	public void setState(ModificationStateE state) {
		this.state = state;
	}

	public EquipmentTemplateComplete getBase() {
		return base;
	}

	public void setBase(EquipmentTemplateComplete base) {
		this.base = base;
	}

	/**
	 * Delegates to PeriodComplete.compareTo, so a null validityPeriod on this instance throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(EquipmentTemplateVariantLight o) {
		return this.validityPeriod.compareTo(o.validityPeriod);
	}

	public Long getBaseId() {
		return baseId;
	}

	public void setBaseId(Long baseId) {
		this.baseId = baseId;
	}

	public Integer getBaseNumber() {
		return baseNumber;
	}

	public void setBaseNumber(Integer baseNumber) {
		this.baseNumber = baseNumber;
	}

	/**
	 * JAXB calls this before writing. When base is null, nothing is copied and any earlier baseId
	 * or baseNumber stays as it was. Every Throwable, including Errors, is logged and swallowed,
	 * so marshalling goes on without the attributes.
	 */
	public void beforeMarshal(Marshaller m) {
		try {
			if (getBase() != null) {
				setBaseId(getBase().getId());
				setBaseNumber(getBase().getNumber());
			}
		} catch (Throwable e) {
			logger.error("", e);
		}
	}

	/**
	 * JAXB calls this after reading. If the variant was read inside an EquipmentTemplateComplete,
	 * that parent becomes base. Otherwise a non-null baseId is looked up in XmlCache; for example,
	 * baseId 42 with a cached entry under 42 sets base to that entry. Without an entry, base stays
	 * null. The cast throws ClassCastException if the cached value is of another type.
	 */
	public void afterUnmarshal(Unmarshaller u, Object parent) {
		if (parent instanceof EquipmentTemplateComplete) {
			this.base = (EquipmentTemplateComplete) parent;
		} else if (getBaseId() != null) {
			if (XmlCache.getXmlCache().get(getBaseId()) != null) {
				setBase((EquipmentTemplateComplete) XmlCache.getXmlCache().get(getBaseId()));
			}
		}
	}

}
