/*
 * Checks that a date period is set and in order, and adds each problem as a FATAL
 * ScreenValidationObject. If any problem is found, it calls setInvalid on every component passed
 * in. Two overloads take either value-holding Node objects or plain dates. Both return an empty
 * list when the period is valid.
 */
package ch.selsalia.pegasus.client.validator;

import ch.selsalia.pegasus.client.gui.utils.Validatable;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class ValidationUtil {

	public static List<ScreenValidationObject> validatePeriod(Node<Date> startDate, Node<Date> endDate, Validatable... guiComponent) {
		List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
		if(startDate == null) {
			rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"Start Date is not set"));
		}
		if(endDate == null) {
			rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"End Date is not set"));
		}
		// Node values are read only when both nodes exist, so a missing node is never
		// dereferenced. A node holding no value gives the same message as a missing node.
		if(rets.isEmpty()) {
			Date sd = startDate.getValue();
			Date ed = endDate.getValue();
			if(sd == null) {
				rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"Start Date is not set"));
			}
			if(ed == null) {
				rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"End Date is not set"));
			}
			if(rets.isEmpty()) {
				long st = sd.getTime();
				long et = ed.getTime();
				// Equal instants pass, so a start and end on the same millisecond is allowed. Only
				// a start later than the end fails.
				if(st > et) {
					rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"Start Date must be before End Date"));
				}
			}
		}
		// Components are only ever marked invalid here. Nothing marks them valid again when the
		// period passes.
		if(guiComponent != null && !rets.isEmpty()) {
			for(Validatable v: guiComponent) {
				v.setInvalid();
			}
		}
		return rets;
	}
	
	public static List<ScreenValidationObject> validatePeriod(Date startDate, Date endDate, Validatable... guiComponent) {
		List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
		if(startDate == null) {
			rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"Start Date is not set"));
		}
		if(endDate == null) {
			rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"End Date is not set"));
		}
		if(rets.isEmpty()) {
			Date sd = startDate;
			Date ed = endDate;
			if(sd == null) {
				rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"Start Date is not set"));
			}
			if(ed == null) {
				rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"End Date is not set"));
			}
			if(rets.isEmpty()) {
				long st = sd.getTime();
				long et = ed.getTime();
				if(st > et) {
					rets.add(new ScreenValidationObject(ValidationStateE.FATAL,"Start Date must be before End Date"));
				}
			}
		}
		if(guiComponent != null && !rets.isEmpty()) {
			for(Validatable v: guiComponent) {
				v.setInvalid();
			}
		}
		return rets;
	}

}
