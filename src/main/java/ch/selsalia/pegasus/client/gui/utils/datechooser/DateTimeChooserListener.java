package ch.selsalia.pegasus.client.gui.utils.datechooser;

import java.sql.Timestamp;

/**
 * Told of the whole timestamp whenever the date or the time part of a DateTimeChooser changes.
 */
public interface DateTimeChooserListener {

    public void dateTimeChanged(DateTimeChooser source, Timestamp chosenTimestamp);

}
