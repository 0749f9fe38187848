/*
 * Fullest view of a profit-and-loss record, bound to XML by JAXB straight from its fields. It adds
 * the start and end inventories, the imported data rows and the invoices to what
 * ProfitAndLossLight already carries. Reference, Light and Complete all name the same entity as
 * their DTO target, and each level extends the one before with more fields.
 */
package ch.selsalia.pegasus.server.core.dtos.profitandloss;

import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceLight;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeMode;
import ch.selsalia.pegasus.server.dtos.annotations.ClientLogicNodeModes;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
@DTO(target = "ch.selsalia.pegasus.server.core.entities.profitandloss.ProfitAndLoss")
public class ProfitAndLossComplete extends ProfitAndLossLight {

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryLight startInventory;
    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYNODE)
    private InventoryLight endInventory;

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<SageImportLight> data = new ArrayList<>();

    @ClientLogicNodeMode(type = ClientLogicNodeModes.PROXYLIST)
    private List<InvoiceLight> invoices = new ArrayList<>();

    public ProfitAndLossComplete() {

    }

    public InventoryLight getStartInventory() {
        return startInventory;
    }

    public void setStartInventory(InventoryLight startInventory) {
        this.startInventory = startInventory;
    }

    public InventoryLight getEndInventory() {
        return endInventory;
    }

    public void setEndInventory(InventoryLight endInventory) {
        this.endInventory = endInventory;
    }

    /**
     * Returns the live list, so changes made by the caller show up in this DTO.
     */
    public List<SageImportLight> getData() {
        return data;
    }

    public void setData(List<SageImportLight> data) {
        this.data = data;
    }

    public List<InvoiceLight> getInvoices() {
        return invoices;
    }

    public void setInvoices(List<InvoiceLight> invoices) {
        this.invoices = invoices;
    }


}
