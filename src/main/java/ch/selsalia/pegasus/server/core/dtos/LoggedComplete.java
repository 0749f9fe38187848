/*
 * Contract for DTOs that hold a BasicLogComplete creation and update log.
 */
package ch.selsalia.pegasus.server.core.dtos;

public interface LoggedComplete {

	void setLog(BasicLogComplete log);

	BasicLogComplete getLog();

}
