/*
 * Passenger figure DTO mapped to PaxFigure. It extends SeatConfigurationComplete with a pax figure
 * type and a link back to its owning flight leg. The constructors only pass noSeatsPax, cabinClass
 * and an optional persId to the superclass. The leg link is XmlTransient, so it is never written
 * to XML; afterUnmarshal rebuilds it from the enclosing element when the figure is read inside a
 * FlightLegComplete.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlTransient;

@DTO(
   target = "ch.selsalia.pegasus.server.core.entities.masterdata.PaxFigure"
)
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class PaxFigureComplete extends SeatConfigurationComplete {

   @ClientLogicNodeMode(
      type = ClientLogicNodeModes.PROXYNODE
   )
   @DTOField(
      nullable = false
   )
   @XmlTransient
   private FlightLegComplete leg;

   private PaxFigureTypeComplete paxFigureType;

   public PaxFigureComplete() {
      super();
   }

   public PaxFigureComplete(Integer noSeatsPax, CabinClassComplete cabinClass) {
      super(noSeatsPax, cabinClass);
   }

   public PaxFigureComplete(Long persId, Integer noSeatsPax, CabinClassComplete cabinClass) {
      super(persId, noSeatsPax, cabinClass);
   }

   /**
    * @return the leg
    */
   public FlightLegComplete getLeg() {
      return leg;
   }

   /**
    * @param leg
    *           the leg to set
    */
   public void setLeg(FlightLegComplete leg) {
      this.leg = leg;
   }

   /**
    * @return the paxFigureType
    */
   public PaxFigureTypeComplete getPaxFigureType() {
      return paxFigureType;
   }

   /**
    * @param paxFigureType
    *           the paxFigureType to set
    */
   public void setPaxFigureType(PaxFigureTypeComplete paxFigureType) {
      this.paxFigureType = paxFigureType;
   }

   @Override
   public int compareTo(SeatConfigurationComplete o) {
      // Orders first by the superclass comparison and breaks ties by paxFigureType, with a missing
      // type sorting first. If both types are null the result is 0, if only this one is null it is
      // -1, and if only the other is null it is 1. When o is a plain SeatConfigurationComplete,
      // the superclass result is returned unchanged.
      int comp = super.compareTo(o);
      if ( comp == 0 && o instanceof PaxFigureComplete o2 ) {
         if ( paxFigureType == null ) {
            if ( o2.getPaxFigureType() == null ) {
               return 0;
            } else {
               return -1;
            }
         } else {
            if ( o2.getPaxFigureType() == null ) {
               return 1;
            } else {
               return paxFigureType.compareTo( o2.getPaxFigureType() );
            }
         }
      }
      return comp;
   }

   /**
    * JAXB calls this after unmarshalling, with the enclosing object as parent; any other parent
    * leaves leg as it was, which is null on a freshly unmarshalled object.
    */
   public void afterUnmarshal(Unmarshaller u, Object parent) {
      if ( parent instanceof FlightLegComplete ) {
         this.leg = (FlightLegComplete) parent;
      }
   }
}
