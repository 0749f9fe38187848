/*
 * A text button labelled with the localised Close word, drawn with the HUD close-button texture
 * and white text.
 */
package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.utils.buttons.TextButton;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;

public class HUDCloseButton extends TextButton {

    private static final long serialVersionUID = 1L;

    public HUDCloseButton() {
        super(DefaultSkins.HUDCloseButtonTexture, Words.Close, false);
        this.setForeground(Color.WHITE);
    }
}
