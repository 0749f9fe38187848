/*
 * Carries the flight to update, the requesting user and the request time, mapped to the
 * FlightTransactionProcessingRequest entity. JAXB uses field access here, so it reads and writes
 * the private fields directly, and the getters and setters serve Java callers only.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@DTO(
   target = "ch.selsalia.pegasus.server.core.entities.flight.FlightTransactionProcessingRequest"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class FlightTransactionProcessingRequestComplete extends ADTO {

   /**
    * Held as FlightLight rather than a full flight DTO, so only the light flight data travels with
    * the request.
    */
   private FlightLight flightToUpdate;

   private UserLight requestUser;

   /**
    * SqlTimestampAdapter converts java.sql.Timestamp to and from its XML form; JAXB cannot bind
    * that type on its own, so without the adapter the field would not round-trip.
    */
   @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
   private Timestamp requestDate;

   /**
    * @return the flightToUpdate
    */
   public FlightLight getFlightToUpdate() {
      return flightToUpdate;
   }

   /**
    * @param flightToUpdate
    *           the flightToUpdate to set
    */
   public void setFlightToUpdate(FlightLight flightToUpdate) {
      this.flightToUpdate = flightToUpdate;
   }

   /**
    * @return the requestUser
    */
   public UserLight getRequestUser() {
      return requestUser;
   }

   /**
    * @param requestUser
    *           the requestUser to set
    */
   public void setRequestUser(UserLight requestUser) {
      this.requestUser = requestUser;
   }

   /**
    * @return the requestDate
    */
   public Timestamp getRequestDate() {
      return requestDate;
   }

   /**
    * @param requestDate
    *           the requestDate to set
    */
   public void setRequestDate(Timestamp requestDate) {
      this.requestDate = requestDate;
   }
}
