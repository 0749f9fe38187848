/*
 * DTO mapped to GeneralInfoSheet that ties a sheet type and a stored file to a flight reference,
 * together with the creating user, the creation time, a pax configuration string and a
 * sent-to-customer flag. JAXB reads the private fields directly. sheetName, paxConfig and
 * sentToCustomer are written as XML attributes, while the type, flight, file, user and timestamp
 * become child elements. The accessors only get and set fields without any checks, so every field
 * may be null.
 */
package ch.selsalia.pegasus.server.core.dtos.flightschedule;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.SqlTimestampAdapter;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.sql.Timestamp;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(
   target = "ch.selsalia.pegasus.server.core.entities.flight.GeneralInfoSheet"
)
public class GeneralInfoSheetComplete extends ADTO {

   /**
    * One of the four InfoSheetE kinds; InfoSheetE.toString gives its display text, such as
    * Delivery Slip.
    */
   private InfoSheetE sheetType;

   private FlightReference flight;

   /**
    * The sheet content is held as a full PegasusFileComplete, not as a reference, so it is
    * marshalled as a nested element together with the DTO.
    */
   private PegasusFileComplete sheet;

   @XmlAttribute
   private String sheetName;

   private UserLight creationUser;

   /**
    * The adapter is needed because JAXB cannot bind java.sql.Timestamp on its own.
    */
   @XmlJavaTypeAdapter(SqlTimestampAdapter.class)
   private Timestamp creationTime;

   @XmlAttribute
   private String paxConfig;

   /**
    * This is a boxed Boolean, so besides true and false it can be null when not set; JAXB leaves a
    * null attribute out of the XML.
    */
   @XmlAttribute
   private Boolean sentToCustomer;

   public void setSentToCustomer(Boolean sentToCustomer) {
      this.sentToCustomer = sentToCustomer;
   }

   public Boolean getSentToCustomer() {
      return sentToCustomer;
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

   /**
    * @return the creationUser
    */
   public UserLight getCreationUser() {
      return creationUser;
   }

   /**
    * @param creationUser
    *           the creationUser to set
    */
   public void setCreationUser(UserLight creationUser) {
      this.creationUser = creationUser;
   }

   /**
    * @return the creationTime
    */
   public Timestamp getCreationTime() {
      return creationTime;
   }

   /**
    * @param creationTime
    *           the creationTime to set
    */
   public void setCreationTime(Timestamp creationTime) {
      this.creationTime = creationTime;
   }

   /**
    * @return the sheet
    */
   public PegasusFileComplete getSheet() {
      return sheet;
   }

   /**
    * @param sheet
    *           the sheet to set
    */
   public void setSheet(PegasusFileComplete sheet) {
      this.sheet = sheet;
   }

   /**
    * @return the sheetName
    */
   public String getSheetName() {
      return sheetName;
   }

   /**
    * @param sheetName
    *           the sheetName to set
    */
   public void setSheetName(String sheetName) {
      this.sheetName = sheetName;
   }

   /**
    * @return the paxConfig
    */
   public String getPaxConfig() {
      return paxConfig;
   }

   /**
    * @param paxConfig
    *           the paxConfig to set
    */
   public void setPaxConfig(String paxConfig) {
      this.paxConfig = paxConfig;
   }

   /**
    * @return the sheetType
    */
   public InfoSheetE getSheetType() {
      return sheetType;
   }

   /**
    * @param sheetType
    *           the sheetType to set
    */
   public void setSheetType(InfoSheetE sheetType) {
      this.sheetType = sheetType;
   }
}
