/*
 * A skin button showing the galley box switch icon, created with a fixed default configuration and
 * no size parameter.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class ToggleBoxButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public ToggleBoxButton() {
		super(DefaultSkins.GalleyBoxSwitchIcon);
	}

}
