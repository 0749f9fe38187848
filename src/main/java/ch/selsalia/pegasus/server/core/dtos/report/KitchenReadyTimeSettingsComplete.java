/*
 * Carries the kitchen ready time, the start times of the day and night shifts, and a list of
 * colour definitions. It maps to a settings entity and is bound to XML through JAXB. With FIELD
 * access, JAXB reads and writes the fields directly, so the getters and setters play no part in
 * the XML form. Times are converted by SqlTimeAdapter, and the list starts empty.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.kitchenreadytime.KitchenReadyTimeSettings")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class KitchenReadyTimeSettingsComplete extends ADTO {

	/**
	 * Written as an XML attribute, not a child element. It is a boxed Integer, so null means no
	 * value and the attribute is then left out.
	 */
	@XmlAttribute
	private Integer kitchenReadyTime;

	/**
	 * The element is renamed to startDayShiftTime. A document that uses startDayShift for this
	 * value would not be bound to this field.
	 */
	@XmlJavaTypeAdapter(value = SqlTimeAdapter.class)
	@XmlElement(name = "startDayShiftTime")
	private Time startDayShift;

	/**
	 * There is no XmlElement here, so the element takes the field name startNightShift.
	 */
	@XmlJavaTypeAdapter(value = SqlTimeAdapter.class)
	private Time startNightShift;

	/**
	 * Starts as an empty ArrayList, so the getter returns a usable list unless the setter is later
	 * given null. The getter hands out the live list, so callers that add to it change this
	 * object.
	 */
	private List<KitchenReadyTimeColorDefinitionComplete> colorDefinitions = new ArrayList<>();

	/**
	 * @return the kitchenReadyTime
	 */
	public Integer getKitchenReadyTime() {
		return this.kitchenReadyTime;
	}

	/**
	 * @param kitchenReadyTime
	 *            the kitchenReadyTime to set
	 */
	public void setKitchenReadyTime(Integer kitchenReadyTime) {
		this.kitchenReadyTime = kitchenReadyTime;
	}

	/**
	 * @return the startDayShift
	 */
	public Time getStartDayShift() {
		return this.startDayShift;
	}

	/**
	 * @param startDayShift
	 *            the startDayShift to set
	 */
	public void setStartDayShift(Time startDayShift) {
		this.startDayShift = startDayShift;
	}

	/**
	 * @return the startNightShift
	 */
	public Time getStartNightShift() {
		return this.startNightShift;
	}

	/**
	 * @param startNightShift
	 *            the startNightShift to set
	 */
	public void setStartNightShift(Time startNightShift) {
		this.startNightShift = startNightShift;
	}

	/**
	 * @return the colorDefinitions
	 */
	public List<KitchenReadyTimeColorDefinitionComplete> getColorDefinitions() {
		return this.colorDefinitions;
	}

	/**
	 * @param colorDefinitions
	 *            the colorDefinitions to set
	 */
	public void setColorDefinitions(List<KitchenReadyTimeColorDefinitionComplete> colorDefinitions) {
		this.colorDefinitions = colorDefinitions;
	}
}
