/*
 * DTO mapped to RegularOrder that holds a count for a cabin class on a flight across a list of
 * legs, with an optional passenger name, remark and seat number kept as XML attributes. JAXB reads
 * the private fields directly. The callbacks keep the back link to the owning flight out of the
 * XML: beforeMarshal clears it, afterMarshal puts it back and afterUnmarshal restores it from the
 * enclosing element. The DTOField annotations declare that cabinClass, count and flight must not be
 * null, that count is at least 1 and that flight is not updatable, but the setters enforce none of
 * these rules.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;
import ch.selsalia.pegasus.server.dtos.annotations.DTOField;

import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.Unmarshaller;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.RegularOrder")
public class RegularOrderComplete extends RegularOrderReference {

   @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
   @DTOField(nullable = false)
   private CabinClassComplete cabinClass;

   @DTOField(minValue = 1.0, nullable = false)
   @XmlAttribute
   private Integer count;

   @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
   private List<FlightLegComplete> legs = new ArrayList<>();

   @XmlAttribute
   private String paxName;

   @XmlAttribute
   private String paxRemark;

   @XmlAttribute
   private String seatNumber;

   @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
   @DTOField(nullable = false, updatable = false)
   private FlightReference flight;

   private transient FlightReference flightDuringMarshal;

   /**
    * @return the cabinClass
    */
   public CabinClassComplete getCabinClass() {
      return cabinClass;
   }

   /**
    * @param cabinClass
    *           the cabinClass to set
    */
   public void setCabinClass(CabinClassComplete cabinClass) {
      this.cabinClass = cabinClass;
   }

   /**
    * @return the count
    */
   public Integer getCount() {
      return count;
   }

   /**
    * @param count
    *           the count to set
    */
   public void setCount(Integer count) {
      this.count = count;
   }

   /**
    * @return the legs
    */
   public List<FlightLegComplete> getLegs() {
      return legs;
   }

   /**
    * @param legs
    *           the legs to set
    */
   public void setLegs(List<FlightLegComplete> legs) {
      this.legs = legs;
   }

   /**
    * @return the paxName
    */
   public String getPaxName() {
      return paxName;
   }

   /**
    * @param paxName
    *           the paxName to set
    */
   public void setPaxName(String paxName) {
      this.paxName = paxName;
   }

   /**
    * @return the paxRemark
    */
   public String getPaxRemark() {
      return paxRemark;
   }

   /**
    * @param paxRemark
    *           the paxRemark to set
    */
   public void setPaxRemark(String paxRemark) {
      this.paxRemark = paxRemark;
   }

   /**
    * @return the seatNumber
    */
   public String getSeatNumber() {
      return seatNumber;
   }

   /**
    * @param seatNumber
    *           the seatNumber to set
    */
   public void setSeatNumber(String seatNumber) {
      this.seatNumber = seatNumber;
   }

   /**
    * @return the flight
    */
   public FlightReference getFlight() {
      return flight;
   }

   /**
    * @param flight
    *           the flight to set
    */
   public void setFlight(FlightReference flight) {
      this.flight = flight;
   }

   public void beforeMarshal(Marshaller m) {
      // The field is cleared on the live object only while marshalling; afterMarshal puts it back.
      this.flightDuringMarshal = this.flight;
      this.flight = null;
   }

   public void afterMarshal(Marshaller m) {
      this.flight = this.flightDuringMarshal;
      this.flightDuringMarshal = null;
   }

   public void afterUnmarshal(Unmarshaller u, Object parent) {
      // Only a FlightReference parent restores flight; an order unmarshalled on its own keeps
      // flight as null.
      if ( parent instanceof FlightReference ) {
         this.flight = (FlightReference) parent;
      }
   }
}
