/*
 * Decides for each time component whether highLightTasks marks it.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

public interface HighLightMatcher {

    boolean highLightItem(TimeComponent item);
}
