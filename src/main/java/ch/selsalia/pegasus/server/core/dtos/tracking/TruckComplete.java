/*
 * Holds one truck's data: a reference to its truck type plus its matriculation, tracking number
 * and seal count, kept in plain fields behind getters and setters. The matriculation and the two
 * number fields are marked as XML attributes, while truckType is a nested object.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.Truck")
@XmlRootElement
public class TruckComplete extends ALocalizedDeletableDTO {
    
    /**
     * truckType is tagged PROXYNODE for the client logic, as are the DTO references in
     * TruckTourComplete.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private TruckTypeComplete truckType;
    
    @XmlAttribute
    private String matriculation;
    /**
     * Integer wrappers rather than int let trackingNumber and sealCount stay null when unset, so
     * callers that unbox them must check for null first.
     */
    @XmlAttribute
    private Integer trackingNumber;
    @XmlAttribute
    private Integer sealCount;
    
    public TruckComplete() {
    }
    
    /**
     * Sets only the inherited id and leaves every other field null.
     */
    public TruckComplete(Long id) {
        setId(id);
    }
    
    public TruckTypeComplete getTruckType() {
        return truckType;
    }
    
    public void setTruckType(TruckTypeComplete truckType) {
        this.truckType = truckType;
    }
    
    public String getMatriculation() {
        return matriculation;
    }
    
    public void setMatriculation(String matriculation) {
        this.matriculation = matriculation;
    }
    
    public Integer getTrackingNumber() {
        return trackingNumber;
    }
    
    public void setTrackingNumber(Integer trackingNumber) {
        this.trackingNumber = trackingNumber;
    }
    
    public Integer getSealCount() {
        return sealCount;
    }
    
    public void setSealCount(Integer sealCount) {
        this.sealCount = sealCount;
    }
    
}
