/*
 * Contract for leg DTOs mapped to the Airport.ILeg entity type: a numbered leg with arrival and
 * departure airports and an inbound or outbound LegTypeE.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.AirportComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOImplementations;

/**
 * DTOImplementations names ALegComplete as the implementing class for this interface.
 */
@DTO(target = "ch.selsalia.pegasus.server.core.entities.masterdata.Airport.ILeg")
@DTOImplementations(ALegComplete.class)
public interface ILegComplete extends IDTO {

   public AirportComplete getArrivalAirport();

   public AirportComplete getDepartureAirport();

   public Integer getNumber();

   public void setArrivalAirport(AirportComplete arrivalAirport);

   public void setDepartureAirport(AirportComplete departureAirport);

   public void setNumber(Integer number);

   public LegTypeE getLegType();

   public void setLegType(LegTypeE legType);
}
