/*
 * Fixed icon drawn from the EditOnAddOnlyIcon skin, with a tooltip whose text is taken from a
 * Words entry.
 */
package ch.selsalia.pegasus.client.gui.utils.icons.impl;

import ch.selsalia.pegasus.client.gui.utils.icons.defaults.ImageIcon;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.server.core.i18n.Words;

public class EditOnAddOnlyIcon extends ImageIcon {

	private static final long serialVersionUID = 1L;

	public EditOnAddOnlyIcon() {
		super(DefaultSkins.EditOnAddOnlyIcon);
		// The tooltip is set once at construction, and the inherited paint shows the skin's UP
		// image.
		this.setToolTipText(Words.CapsLockIsCurrentyActive);

	}

}
