/*
 * Declares a date range that is read and written through start and end accessors.
 */
package ch.selsalia.pegasus.server.core.api.masterdata;

import java.sql.Date;

public interface IPeriod {

	Date getEndDate();

	Date getStartDate();

	void setEndDate(Date date);

	void setStartDate(Date date);

}
