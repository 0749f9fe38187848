/*
 * An ArrayList of ScreenValidationObject under its own name, adding no behaviour.
 */
package ch.selsalia.pegasus.client.util;

import java.util.ArrayList;

public class ScreenValidationList extends ArrayList<ScreenValidationObject> {

    private static final long serialVersionUID = 1L;

}
