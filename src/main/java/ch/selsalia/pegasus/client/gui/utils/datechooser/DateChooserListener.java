/*
 * Receives a DateChooser's selected date each time it fires.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser;

import java.util.Date;

@FunctionalInterface
public interface DateChooserListener {
    public void dateChanged(DateChooser source, Date date);
}
