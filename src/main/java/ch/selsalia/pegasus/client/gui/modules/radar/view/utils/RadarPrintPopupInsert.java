/*
 * Print popup insert for the radar view that passes true to its scrollable parent and answers
 * every hook with null or false: no title string or value, no second separator, no print
 * configuration, no closing with Enter and no values returned.
 */
package ch.selsalia.pegasus.client.gui.modules.radar.view.utils;

import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;

public class RadarPrintPopupInsert extends DefaultScrollablePrintPopupInsert {

    private static final long serialVersionUID = 1L;

    public RadarPrintPopupInsert() {
        super(true);
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public String getTitleValue() {
        return null;
    }

    @Override
    public boolean withSecondSeparator() {
        return false;
    }

    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
        return null;
    }

    @Override
    public boolean isClosableWithEnter() {
        return false;
    }

    @Override
    public Object[] getValues(PopupAction isOK) {
        return null;
    }

}
