/*
 * Metamodel descriptors for GeneralInfoSheetComplete: each DtoField pairs a property name with its
 * type through the inherited field and simpleType helpers. Code can name a property through a
 * typed constant instead of a string literal.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

import java.sql.Timestamp;

public final class GeneralInfoSheetComplete_ extends DtoModelFactory {

   /**
    * clientOId and id are not declared in the body of GeneralInfoSheetComplete; the remaining
    * constants follow its fields in declaration order.
    */
   public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

   public final static DtoField<Long> id = field("id", simpleType(Long.class));

   public final static DtoField<InfoSheetE> sheetType = field("sheetType", simpleType(InfoSheetE.class));

   public final static DtoField<FlightReference> flight = field("flight", simpleType(FlightReference.class));

   /**
    * sheet is described with simpleType even though PegasusFileComplete is a nested DTO, the same
    * as flight and creationUser.
    */
   public final static DtoField<PegasusFileComplete> sheet = field("sheet", simpleType(PegasusFileComplete.class));

   public final static DtoField<String> sheetName = field("sheetName", simpleType(String.class));

   public final static DtoField<UserLight> creationUser = field("creationUser", simpleType(UserLight.class));

   public final static DtoField<Timestamp> creationTime = field("creationTime", simpleType(Timestamp.class));

   public final static DtoField<String> paxConfig = field("paxConfig", simpleType(String.class));

   public final static DtoField<Boolean> sentToCustomer = field("sentToCustomer", simpleType(Boolean.class));

   private GeneralInfoSheetComplete_() {
   }
}
