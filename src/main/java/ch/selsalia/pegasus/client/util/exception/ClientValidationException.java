/*
 * Exception built from validation entries; getMessage renders them through
 * ScreenValidationObject.createMessageString, using its own message as prefix.
 */
package ch.selsalia.pegasus.client.util.exception;

import ch.selsalia.pegasus.client.util.ScreenValidationObject;

import java.util.Arrays;
import java.util.List;

public class ClientValidationException extends ClientException {

    private static final long serialVersionUID = 1L;

    private List<ScreenValidationObject> sceenValidations;

    public ClientValidationException(ScreenValidationObject... validations) {
        this(null, validations);
    }

    public ClientValidationException(String message, ScreenValidationObject... validations) {
        super(message, null);
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        sceenValidations = Arrays.asList(validations);
    }

    /**
     * When super.getMessage() is null, no prefix appears above errors and plain messages use the
     * Words heading; no entries give an empty string.
     */
    @Override
    public String getMessage() {
        return ScreenValidationObject.createMessageString(sceenValidations, super.getMessage());
    }


}
