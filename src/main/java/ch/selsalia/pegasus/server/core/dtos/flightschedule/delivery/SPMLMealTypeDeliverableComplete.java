/*
 * Represents a deliverable defined by a meal type, with an optional catering service, service
 * schedule and a spml flag. It is mapped to the SPMLMealTypeDeliverable entity and marshalled to
 * XML field by field. The three references are PROXYNODE links, and toString shows only the meal
 * type code.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.delivery;

import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.CateringServiceScheduleComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.delivery.SPMLMealTypeDeliverable")
public class SPMLMealTypeDeliverableComplete extends DeliverableComplete {

	/**
	 * nullable = false marks the meal type as required for the DTO mapping.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	@DTOField(nullable = false)
	private MealTypeComplete mealType;

	/**
	 * service is a CateringServiceComplete reference with no non-null marker, unlike mealType.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CateringServiceComplete service;

	/**
	 * serviceSchedule is a CateringServiceScheduleComplete reference kept separately from service;
	 * nothing here checks that the two match.
	 */
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private CateringServiceScheduleComplete serviceSchedule;

	/**
	 * spml starts as false rather than null and is written as an XML attribute. setSpml can still
	 * set it to null.
	 */
	@XmlAttribute
	private Boolean spml = false;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		// Returns the meal type's code, or an empty text when no meal type is set.
		return this.mealType != null ? this.mealType.getCode() : "";
	}

	public CateringServiceComplete getService() {
		return this.service;
	}

	public void setService(CateringServiceComplete service) {
		this.service = service;
	}

	public MealTypeComplete getMealType() {
		return this.mealType;
	}

	public void setMealType(MealTypeComplete mealType) {
		this.mealType = mealType;
	}

	/**
	 * @return the spml
	 */
	public Boolean getSpml() {
		return this.spml;
	}

	/**
	 * @param spml
	 *            the spml to set
	 */
	public void setSpml(Boolean spml) {
		// Stores the Boolean as given, null included, so callers that read it with getSpml must
		// handle null after such a call.
		this.spml = spml;
	}

	/**
	 * @return the serviceSchedule
	 */
	public CateringServiceScheduleComplete getServiceSchedule() {
		return this.serviceSchedule;
	}

	/**
	 * @param serviceSchedule
	 *            the serviceSchedule to set
	 */
	public void setServiceSchedule(CateringServiceScheduleComplete serviceSchedule) {
		this.serviceSchedule = serviceSchedule;
	}
}
