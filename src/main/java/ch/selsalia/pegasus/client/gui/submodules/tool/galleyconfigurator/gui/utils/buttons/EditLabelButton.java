/*
 * A sized skin button showing the galley box edit-label icon. The no-argument constructor falls
 * back to MEDIUM size.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.utils.buttons;

import ch.selsalia.pegasus.client.gui.utils.buttons.prototypes.SizedSkinButton_NEW;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;

public class EditLabelButton extends SizedSkinButton_NEW {

	private static final long serialVersionUID = 1L;

	public EditLabelButton(SizedSkin1Field.SkinSize size) {
		// Unlike the info button, this passes false as a third argument to the superclass
		// constructor.
		super(DefaultSkins.GalleyBoxEditLabelIcon, size, false);
	}

	public EditLabelButton() {
		this(SizedSkin1Field.SkinSize.MEDIUM);
	}

}
