/*
 * Light contract of a stowing list, extending IDTO with its aircraft, name, seat configurations
 * and handling costs. IStowingListComplete builds on it, so anything typed as that interface also
 * offers these accessors; the lists here are typed as List, unlike the Collection-typed members
 * added there.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.SeatConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.AircraftLight;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.dtos.IDTO;

import java.util.List;

public interface IStowingListLight extends IDTO {

    AircraftLight getAircraft();

    void setAircraft(AircraftLight aircraft);

    String getName();

    void setName(String name);

    List<SeatConfigurationComplete> getSeatConfigurations();

    void setSeatConfigurations(List<SeatConfigurationComplete> seatConfigurations);

    List<HandlingCostComplete> getHandlingCosts();

    void setHandlingCosts(List<HandlingCostComplete> handlingCosts);

}
