/*
 * Maps a time component to the calculator that computes its stock event.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

public interface StockPrediction {

    ConsumeProduceCalculator hasStockEvent(TimeComponent component);

}
