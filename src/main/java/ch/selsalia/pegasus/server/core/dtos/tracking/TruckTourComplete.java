/*
 * Holds one truck tour: the truck, its driver, the seals used, the loading bay, free-text info,
 * the tour type and a galley load configuration stored as loadingGroup. It extends ADTO and is
 * bound to XML by field access, so JAXB reads the fields directly. The getters and setters are
 * plain accessors with no extra logic.
 */
package ch.selsalia.pegasus.server.core.dtos.tracking;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.scanning.GalleyLoadConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UserLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.tracking.TruckTour")
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class TruckTourComplete extends ADTO {
    
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private TruckComplete truck;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private UserLight driver;
    /**
     * Starts as an empty ArrayList, so a new tour never returns null from getSeals; setSeals can
     * still replace it with null.
     */
    private List<SealComplete> seals = new ArrayList<SealComplete>();
    @XmlAttribute
    private String loadingBay;
    @XmlAttribute
    private String info;
    private TruckTourTypeE type;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private GalleyLoadConfigurationComplete loadingGroup;
    
    public TruckTourComplete() {
    }
    
    public TruckTourTypeE getType() {
        return type;
    }
    
    public void setType(TruckTourTypeE type) {
        this.type = type;
    }
    
    public String getInfo() {
        return info;
    }
    
    public void setInfo(String info) {
        this.info = info;
    }
    
    public String getLoadingBay() {
        return loadingBay;
    }
    
    public void setLoadingBay(String loadingBay) {
        this.loadingBay = loadingBay;
    }
    
    public TruckComplete getTruck() {
        return truck;
    }
    
    public void setTruck(TruckComplete truck) {
        this.truck = truck;
    }
    
    public UserLight getDriver() {
        return driver;
    }
    
    public void setDriver(UserLight driver) {
        this.driver = driver;
    }
    
    /**
     * Returns the live list, not a copy, so adding to it changes this tour's seals directly.
     */
    public List<SealComplete> getSeals() {
        return seals;
    }
    
    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show up
     * here.
     */
    public void setSeals(List<SealComplete> seals) {
        this.seals = seals;
    }
    
    public GalleyLoadConfigurationComplete getLoadingGroup() {
        return loadingGroup;
    }
    
    public void setLoadingGroup(GalleyLoadConfigurationComplete loadingGroup) {
        this.loadingGroup = loadingGroup;
    }
    
}
