/*
 * Fullest view of the import record: the light view's fields plus its pre-order rows, in a list
 * that starts empty and that the getter and setter hand over without copying.
 */
package ch.selsalia.pegasus.server.core.dtos.tuifly;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.TuiFlyDataImport")
public class TuiFlyDataImportComplete extends TuiFlyDataImportLight {

    private List<TuiFlyPreOrderDataComplete> preOrders = new ArrayList<TuiFlyPreOrderDataComplete>();

    public List<TuiFlyPreOrderDataComplete> getPreOrders() {
        return this.preOrders;
    }

    public void setPreOrders(final List<TuiFlyPreOrderDataComplete> preOrders) {
        this.preOrders = preOrders;
    }

}
