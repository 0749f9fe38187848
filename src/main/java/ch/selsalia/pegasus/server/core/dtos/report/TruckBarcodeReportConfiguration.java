/*
 * Configures the truck barcode report. It always starts as report type TRUCK with PDF output and
 * no stylesheet, and carries a single truck.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.tracking.TruckComplete;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
public class TruckBarcodeReportConfiguration extends AReportConfiguration {

    /**
     * With no XmlAttribute, the truck is marshalled as a child element. It stays null until
     * setTruck is called.
     */
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private TruckComplete truck;

    public TruckBarcodeReportConfiguration() {
        super(ReportTypeE.TRUCK, ReportingOutputFormatE.PDF, null);
    }

    public TruckComplete getTruck() {
        return truck;
    }

    public void setTruck(TruckComplete truck) {
        this.truck = truck;
    }
}
