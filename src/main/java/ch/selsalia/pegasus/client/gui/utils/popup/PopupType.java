/*
 * Kinds of popup presentation a caller can choose from.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

public enum PopupType {
    NORMAL, SEARCHBOX, COMBO, INPUTCOMBO, FATAL, FRAMELESS, SMARTACCES,WARNING;
}
