/*
 * Holds one validation result: whether it passed, the message to show and the component it
 * concerns. It also keeps a list of nested results, so several checks can be grouped under one.
 */
package ch.selsalia.pegasus.client.validator;

import ch.selsalia.pegasus.client.gui.utils.Validatable;

import java.util.ArrayList;
import java.util.List;

public class ValidatingObject {

	private boolean isValid;
	private String message;
	private Validatable effectedObject;
	/**
	 * The list starts empty, so addInnerObject and setInnerObjects work right after construction.
	 */
	private List<ValidatingObject> innerObject = new ArrayList<ValidatingObject>();

	public ValidatingObject(boolean isValid, String message, Validatable e) {
		this.isValid = isValid;
		this.effectedObject = e;
		this.message = message;
	}

	public Validatable getEffectedObject() {
		return effectedObject;
	}

	public void setEffectedObject(Validatable effectedObject) {
		this.effectedObject = effectedObject;
	}

	public List<ValidatingObject> getInnerObject() {
		return innerObject;
	}

	/**
	 * Replaces the list itself, whereas setInnerObjects below appends to the current list.
	 */
	public void setInnerObject(List<ValidatingObject> innerObject) {
		this.innerObject = innerObject;
	}

	public void setInnerObjects(List<ValidatingObject> l) {
		this.innerObject.addAll(l);
	}

	public void addInnerObject(ValidatingObject o) {
		this.innerObject.add(o);
	}

	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
