/*
 * Full order-import DTO: it adds the order positions and a linked flight to the header fields of
 * JimdoOrderImportLight. JAXB reads and writes it through its fields rather than its accessors.
 */
package ch.selsalia.pegasus.server.core.dtos.jimdo;

import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType (XmlAccessType.FIELD)
@DTO (target = "ch.selsalia.pegasus.server.core.entities.jimdo.JimdoOrderImport")
public class JimdoOrderImportComplete extends JimdoOrderImportLight {

    // Has no XML annotation, so under FIELD access JAXB writes each position as a child element.
    // Starts empty, so it is not null until setOrderPositions replaces it.
    private List <JimdoOrderPositionComplete> orderPositions = new ArrayList <>();

    // Marked with the PROXYNODE client mode; stays null until setFlight is called.
    @ClientLogicNodeMode (type = ClientLogicNodeModes.PROXYNODE)
    private FlightLight flight;

    public JimdoOrderImportComplete() {
        super();
    }


    public FlightLight getFlight() {
        return flight;
    }

    public void setFlight(final FlightLight flight) {
        this.flight = flight;
    }

    // Stores the given list as is, without a copy; null is accepted.
    public void setOrderPositions(List <JimdoOrderPositionComplete> orderPositions) {
        this.orderPositions = orderPositions;
    }

    public List <JimdoOrderPositionComplete> getOrderPositions() {
        return orderPositions;
    }
}
