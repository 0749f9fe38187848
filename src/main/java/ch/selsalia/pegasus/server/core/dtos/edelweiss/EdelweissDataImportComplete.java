/*
 * Full import DTO: everything in the light form plus the list of per-file transaction records.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.dtos.annotations.DTO;

import java.util.ArrayList;
import java.util.List;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.EdelweissDataImport")
public class EdelweissDataImportComplete extends EdelweissDataImportLight {

    /**
     * Starts empty, so a new object's getter returns a list rather than null; the setter keeps the
     * caller's list itself, so both sides share later changes.
     */
    private List<EdelweissFlightImportFileDataComplete> transactions = new ArrayList<>();

    public List<EdelweissFlightImportFileDataComplete> getTransactions() {
        return this.transactions;
    }

    public void setTransactions(List<EdelweissFlightImportFileDataComplete> transactions) {
        this.transactions = transactions;
    }

}
