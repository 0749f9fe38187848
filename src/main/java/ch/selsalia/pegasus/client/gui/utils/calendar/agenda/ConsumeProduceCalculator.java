/*
 * Produces one stock event, a timestamp with a quantity; DayView runs remote calculators
 * asynchronously and the others inline.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.util.Tuple;

import java.sql.Timestamp;

public interface ConsumeProduceCalculator {

    Tuple<Timestamp, QuantityComplete> generate();

    default boolean isRemote() {
        return false;
    }
}
