/*
 * Time-series dashboard plugin DTO for delivered products that fixes its plugin type and adds a
 * customer selection made of an allCustomers flag and a list of customers. A new instance starts
 * with the flag false, an empty mutable list and pluginType DELIVERED_PRODUCT.
 */
package ch.selsalia.pegasus.server.core.dtos.dashboard;

import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement
@DTO(target = "ch.selsalia.pegasus.server.core.entities.dashboard.DeliveredProductDashboardPlugin")
public class DeliveredProductDashboardPluginComplete extends TimeSeriesDashboardPluginComplete {

    /**
     * Serialized as an XML attribute and defaulted to false by its initializer, so a new object
     * never starts with null here.
     */
    @XmlAttribute
    private Boolean allCustomers = false;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<CustomerLight> deliveredProductCustomers;

    public DeliveredProductDashboardPluginComplete() {
        super();

        // Runs after super(), so DELIVERED_PRODUCT replaces any plugin type set by superclass
        // constructors.
        this.setPluginType(DashboardPluginTypeE.DELIVERED_PRODUCT);
        this.deliveredProductCustomers = new ArrayList<>();

    }

    public List<CustomerLight> getDeliveredProductCustomers() {
        return this.deliveredProductCustomers;
    }
    /**
     * Stores the given reference as is, so null or a list shared with the caller is kept rather
     * than copied.
     */
    public void setDeliveredProductCustomers(final List<CustomerLight> deliveredProductCustomers) {
        this.deliveredProductCustomers = deliveredProductCustomers;
    }

    public Boolean getAllCustomers() {
        return this.allCustomers;
    }
    public void setAllCustomers(final Boolean allCustomers) {
        this.allCustomers = allCustomers;
    }

}
