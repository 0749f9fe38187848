/*
 * A skin button showing the galley box split icon. It takes no size and offers only the default
 * constructor.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class SplitBoxButton extends SkinButton_NEW {

	private static final long serialVersionUID = 1L;

	/**
	 * creates a {@link SplitBoxButton} with default configuration
	 */
	public SplitBoxButton() {
		super(DefaultSkins.GalleyBoxSplitIcon);
	}
}
