/*
 * Exception carrying a list of validation entries, which getMessage renders together with its own
 * message as HTML error text.
 */
package ch.selsalia.pegasus.client.util.exception;

import ch.selsalia.pegasus.client.util.ScreenValidationList;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;

import java.util.List;

public class ClientExceptionCollection extends ClientServerCallException {

    private static final long serialVersionUID = 1L;
    private ScreenValidationList objectList = new ScreenValidationList();

    /**
     * Each exception in e becomes a FATAL entry through ScreenValidationObject.convertList.
     */
    public ClientExceptionCollection(String message, List<Exception> e) {
        super(message, null);

        objectList.addAll(ScreenValidationObject.convertList(e));

    }


    /**
     * Keeps the given list itself; a null list is tolerated by getScreenValidationList.
     */
    public ClientExceptionCollection(String message, ScreenValidationList r) {
        super(message, null);

        this.objectList = r;
    }


    /**
     * No cause is ever set here, so super.getMessage() falls through to the inherited message.
     */
    @Override
    public String getMessage() {

        return generateErrorString(getScreenValidationList(), super.getMessage());
    }

    /**
     * Messages are joined directly between the ul tags with no per-entry markup; a null
     * errorMessage drops the leading text and dash.
     */
    public static String generateErrorString(ScreenValidationList l, String errorMessage) {

        String error = "";
        if (errorMessage != null) {
            error = "<b>" + errorMessage + " - Following Errors occured: </b><ul>";
        } else {
            error = "<b>Following Errors occured: </b><ul>";
        }
        for (ScreenValidationObject exception : l) {
            error += exception.getMessage();

        }
        error += "</ul>";
        return error;
    }


    /**
     * Returns a fresh copy; a null stored list gives an empty result.
     */
    public ScreenValidationList getScreenValidationList() {
        ScreenValidationList ret = new ScreenValidationList();
        if (objectList != null) {
            ret.addAll(objectList);
        }
        return ret;
    }

}
