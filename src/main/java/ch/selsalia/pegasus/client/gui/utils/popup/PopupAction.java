/*
 * Reason passed to getValues and enterPressed when values are requested.
 */
package ch.selsalia.pegasus.client.gui.utils.popup;

public enum PopupAction {
    PREVIEW, OK_FOREGROUND, OK_BACKGROUND, CANCEL
}
