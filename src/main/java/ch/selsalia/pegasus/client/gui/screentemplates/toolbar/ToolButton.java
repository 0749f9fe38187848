/*
 * Skin-based button that holds the tool strip it belongs to in toolBox, so subclasses can reach
 * the overview and its search configuration.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.toolbar;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class ToolButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;
	protected ScreenToolView toolBox;

	public ToolButton(ScreenToolView toolBox, DefaultSkins selectedSkin) {
		super(selectedSkin, false);
		this.toolBox = toolBox;
	}

}
