/*
 * Contract for items placed in a day column by start time and duration; unless an implementation
 * overrides them, the defaults ignore selection, activity and filter changes and report the item
 * as always active and never filtered.
 */
package ch.selsalia.pegasus.client.gui.utils.calendar.agenda;

import ch.selsalia.pegasus.client.gui.utils.Killable;
import ch.selsalia.pegasus.client.gui.utils.animators.Fadable;

import java.sql.Timestamp;

public interface TimeComponent extends Fadable, Killable {

    public Timestamp getTime();

    public void layoutTimeComponent(int x, int y, int width, int height, int totalHeight);

    public long getDurationInMillis();

    public void setCoordinateSpaceOffset(int offset);

    default void setSelected(boolean selected) {
    }

    default void setActive(boolean highLight) {
    }

    default boolean isActive() {
        return true;
    }

    default void setFiltered(boolean filtered) {
    }

    default boolean isFiltered() {
        return false;
    }

}
