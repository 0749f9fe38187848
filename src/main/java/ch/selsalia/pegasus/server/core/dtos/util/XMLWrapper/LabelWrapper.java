/*
 * Carries one label DTO through JAXB in a field of its concrete class, so item, special-meal and à
 * la carte labels keep their own content. The constructor fills the field that matches the runtime
 * type. unwrap returns the first non-null field.
 */
package ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.AlaCarteMealLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ILabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.ItemLabelComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.label.SpecialMealLabelComplete;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class LabelWrapper<T extends ILabelComplete> implements Serializable {

	/**
	 * The constructor sets at most one of these three fields.
	 */
	private ItemLabelComplete label;
	private SpecialMealLabelComplete spmlabel;
	private AlaCarteMealLabelComplete aLaCarteLabel;

	public LabelWrapper() {

	}

	public LabelWrapper(final ILabelComplete dto) {
		// Matching stops at the first instanceof hit. A null dto or another ILabelComplete
		// implementation leaves every field null.
		if (dto instanceof ItemLabelComplete) {
			this.label = (ItemLabelComplete) dto;
		} else if (dto instanceof SpecialMealLabelComplete) {
			this.spmlabel = (SpecialMealLabelComplete) dto;
		} else if (dto instanceof AlaCarteMealLabelComplete) {
			this.aLaCarteLabel = (AlaCarteMealLabelComplete) dto;
		}
	}

	@SuppressWarnings("unchecked")
	public T unwrap() {
		// Same order as the constructor. If XML input filled both label and spmlabel, label is
		// returned.
		if (this.label != null) {
			return (T) this.label;
		} else if (this.spmlabel != null) {
			return (T) this.spmlabel;
		} else if (this.aLaCarteLabel != null) {
			return (T) this.aLaCarteLabel;
		}
		// Also reached for a wrapper made with the no-arg constructor and never filled.
		return null;
	}

}
