/*
 * Complete special-meal DTO mapped to the SpecialMeal entity, tying one special meal order to a
 * catering service, a leg and a label configuration. Every field is flagged readonly and
 * non-nullable and uses proxy-node mode. labelConfiguration declares these flags through
 * @IgnoreField instead of @DTOField. JAXB binds the private fields directly; the accessors are
 * plain get and set pairs.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.LabelConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.LegAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;
import ch.selsalia.pegasus.server.dtos.annotations.IgnoreField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.SpecialMeal")
public class SpecialMealComplete extends ADTO {

	/**
	 * Holds the full complete order DTO, not an id-only reference.
	 */
	@DTOField(readonly = true, nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private SpecialMealOrderComplete order;

	@DTOField(readonly = true, nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CateringServiceComplete service;

	/**
	 * The leg is typed by the ILegComplete interface, which JAXB cannot bind on its own, so
	 * LegAdapter converts it to and from a bindable form.
	 */
	@DTOField(readonly = true, nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@XmlJavaTypeAdapter(LegAdapter.class)
	private ILegComplete leg;

	@IgnoreField(readonly = true, nullable = false)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private LabelConfigurationComplete labelConfiguration;

	public SpecialMealOrderComplete getOrder() {
		return this.order;
	}

	public void setOrder(SpecialMealOrderComplete order) {
		this.order = order;
	}

	public CateringServiceComplete getService() {
		return this.service;
	}

	public void setService(CateringServiceComplete service) {
		this.service = service;
	}

	public ILegComplete getLeg() {
		return this.leg;
	}

	public void setLeg(ILegComplete leg) {
		this.leg = leg;
	}

	public LabelConfigurationComplete getLabelConfiguration() {
		return this.labelConfiguration;
	}

	public void setLabelConfiguration(LabelConfigurationComplete labelConfiguration) {
		this.labelConfiguration = labelConfiguration;
	}

}
