/*
 * Decides for each time component how updateFiltering treats it.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

public interface TaskFilter {

    boolean filterItem(TimeComponent taskTimeComponent);

}
