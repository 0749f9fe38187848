/*
 * Metamodel descriptors for FlightTransactionProcessingRequestComplete, one typed DtoField per
 * property, built by the inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class FlightTransactionProcessingRequestComplete_ extends DtoModelFactory {

   /**
    * clientOId and id are not declared in FlightTransactionProcessingRequestComplete itself; the
    * next three match its own fields by name and type.
    */
   public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

   public final static DtoField<Long> id = field("id", simpleType(Long.class));

   public final static DtoField<FlightLight> flightToUpdate = field("flightToUpdate", simpleType(FlightLight.class));

   public final static DtoField<UserLight> requestUser = field("requestUser", simpleType(UserLight.class));

   public final static DtoField<Timestamp> requestDate = field("requestDate", simpleType(Timestamp.class));

   private FlightTransactionProcessingRequestComplete_() {
   }
}
