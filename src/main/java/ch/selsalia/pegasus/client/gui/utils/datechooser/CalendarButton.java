/*
 * A skinned button that takes the calendar-open icon from the default skins and adds no behaviour
 * of its own.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class CalendarButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    public CalendarButton() {
        super(DefaultSkins.CalendarOpenIcon);
    }
}
