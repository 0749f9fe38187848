/*
 * Declares an empty public class with no fields or methods.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils.tools;

public class BasicDataDetailsPopupInsert {
}
