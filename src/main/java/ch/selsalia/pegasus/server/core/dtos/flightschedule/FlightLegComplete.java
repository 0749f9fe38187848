/*
 * Carries one flight leg as a mutable bean with JAXB field access, so the fields themselves, not
 * the getters, are marshalled. flightNo, cateringLeg and showLegOnDailyOps are written as XML
 * attributes, and flightTime is converted by SqlTimeAdapter. On top of what ALegComplete provides,
 * it adds pax figures, a schedule-leg link, a flight number, a time and two flags. Through its
 * interfaces it can stand where stowing-list or meal-plan leg types are expected. The accessors
 * read and write the fields directly, with no copying or checks.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.IStowingListLegComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.IMealplanLegComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimeAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.Bidirectional;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

/**
 * The target entity is given as a string, so the compiler does not check that the class exists.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.FlightLeg")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class FlightLegComplete extends ALegComplete implements IStowingListLegComplete, IMealplanLegComplete {

	/**
	 * Marked as one side of a two-way link whose other side is the property leg. The constructor
	 * starts it as an empty list, so it is null only after setPaxFigures(null).
	 */
	@Bidirectional(target = "leg")
	private List<PaxFigureComplete> paxFigures;

	/**
	 * Annotated nullable and not updatable, so a leg need not have a schedule leg.
	 */
	@DTOField(updatable = false, nullable = true)
	@ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
	private FlightScheduleLegComplete flightScheduleLeg;

	@XmlAttribute
	private String flightNo;

	@XmlJavaTypeAdapter(SqlTimeAdapter.class)
	private Time flightTime;

	/**
	 * Both flags start as false rather than null on a new instance, though a setter can still
	 * store null.
	 */
	@XmlAttribute
	private Boolean cateringLeg = false;

	@XmlAttribute
	private Boolean showLegOnDailyOps = false;

	public FlightLegComplete() {
		this.paxFigures = new ArrayList<>();
	}

	public List<PaxFigureComplete> getPaxFigures() {
		return paxFigures;
	}

	public void setPaxFigures(List<PaxFigureComplete> paxFigures) {
		this.paxFigures = paxFigures;
	}

	public FlightScheduleLegComplete getFlightScheduleLeg() {
		return flightScheduleLeg;
	}

	public void setFlightScheduleLeg(FlightScheduleLegComplete flightScheduleLeg) {
		this.flightScheduleLeg = flightScheduleLeg;
	}

	public String getFlightNo() {
		return flightNo;
	}

	public void setFlightNo(String flightNo) {
		this.flightNo = flightNo;
	}

	public Time getFlightTime() {
		return flightTime;
	}

	public void setFlightTime(Time flightTime) {
		this.flightTime = flightTime;
	}

	public Boolean getCateringLeg() {
		return cateringLeg;
	}

	public void setCateringLeg(Boolean cateringLeg) {
		this.cateringLeg = cateringLeg;
	}

	public Boolean getShowLegOnDailyOps() {
		return showLegOnDailyOps;
	}

	public void setShowLegOnDailyOps(Boolean showLegOnDailyOps) {
		this.showLegOnDailyOps = showLegOnDailyOps;
	}
}
