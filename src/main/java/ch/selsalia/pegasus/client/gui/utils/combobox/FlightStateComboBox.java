/*
 * Declares a distinct ComboBox subtype that adds no behaviour of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox;

public class FlightStateComboBox extends ComboBox {

    private static final long serialVersionUID = 1L;

}
