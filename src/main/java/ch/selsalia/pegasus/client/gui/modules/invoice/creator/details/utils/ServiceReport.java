/*
 * Holds two lists of ScreenValidationObject, one for errors and one for successes. The getters
 * return the report's own lists, so changes made through them change the report.
 */
package ch.selsalia.pegasus.client.gui.modules.invoice.creator.details.utils;

import ch.selsalia.pegasus.client.util.ScreenValidationObject;

import java.util.ArrayList;
import java.util.List;

public class ServiceReport {

	private List<ScreenValidationObject> errors = new ArrayList<>();

	private List<ScreenValidationObject> succeeded = new ArrayList<>();

	public List<ScreenValidationObject> getErrors() {
		return this.errors;
	}

	public List<ScreenValidationObject> getSucceeded() {
		return this.succeeded;
	}

}
