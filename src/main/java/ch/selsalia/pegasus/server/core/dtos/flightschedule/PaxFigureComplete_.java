/*
 * Metamodel descriptors for PaxFigureComplete, one typed DtoField per property, built through the
 * inherited field and simpleType helpers.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoModelFactory;

public final class PaxFigureComplete_ extends DtoModelFactory {

   /**
    * clientOId, id, cabinClass and number are not declared in PaxFigureComplete itself; leg and
    * paxFigureType match its own two fields.
    */
   public final static DtoField<Long> clientOId = field("clientOId", simpleType(Long.class));

   public final static DtoField<Long> id = field("id", simpleType(Long.class));

   public final static DtoField<CabinClassComplete> cabinClass = field("cabinClass", simpleType(CabinClassComplete.class));

   public final static DtoField<Integer> number = field("number", simpleType(Integer.class));

   /**
    * leg has a descriptor even though the field is XmlTransient in the DTO.
    */
   public final static DtoField<FlightLegComplete> leg = field("leg", simpleType(FlightLegComplete.class));

   public final static DtoField<PaxFigureTypeComplete> paxFigureType = field("paxFigureType", simpleType(PaxFigureTypeComplete.class));

   private PaxFigureComplete_() {
   }
}
