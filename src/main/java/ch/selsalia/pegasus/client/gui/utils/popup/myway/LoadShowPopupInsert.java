/*
 * Abstract AnimatedPopupInsert subclass that adds nothing beyond a serial version id.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.myway;

public abstract class LoadShowPopupInsert extends AnimatedPopupInsert {

  private static final long serialVersionUID = 1L;
}
