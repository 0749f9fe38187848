/*
 * Notified with a chosen period's start and end dates and the editor that sent them.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser;

import java.sql.Date;

public interface TitledPeriodListener {
	void newPeriodSelected(Date aStart, Date aEnd, TitledPeriodEditor anOriginator);
}
