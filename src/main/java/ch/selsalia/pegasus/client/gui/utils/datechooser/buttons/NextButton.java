/*
 * Calendar navigation button with no behaviour of its own: it only passes the CalendarNextIcon
 * skin and false to SkinButton_NEW.
 */
package ch.selsalia.pegasus.client.gui.utils.datechooser.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class NextButton extends SkinButton_NEW {

    private static final long serialVersionUID = 1L;

    
    public NextButton() {
        super(DefaultSkins.CalendarNextIcon, false);
    }

    
}
