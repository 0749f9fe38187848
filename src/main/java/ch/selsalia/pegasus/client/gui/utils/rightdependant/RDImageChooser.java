/*
 * Wraps an ImageChooser as an RDField. The editor and renderer are built with the chooser's
 * boolean flag set to true and false, each enabled according to isEnabled. The other methods
 * forward to whichever chooser currently exists.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.image.ImageChooser;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;
import java.util.List;

public class RDImageChooser extends RDField<ImageChooser, ImageChooser> {

	private static final long serialVersionUID = 1L;

	public RDImageChooser(RDProvider provider) {
		super(provider);
	}

	@Override
	public ImageChooser createEditor(Node<?> node) {
		ImageChooser chooser = new ImageChooser(node, true);
		chooser.setEnabled(isEnabled);
		return chooser;
	}

	@Override
	public ImageChooser createRenderer(Node<?> node) {
		ImageChooser chooser = new ImageChooser(node, false);
		chooser.setEnabled(isEnabled);
		return chooser;
	}

	@Override
	public Dimension getNodeLessPreferredSize() {
		// The node-less size is a square from the text-button skin's left image height, e.g. 24 by
		// 24.
		int h = ((Skin3Field) DefaultSkins.TextButtonTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
				.getHeight();
		return new Dimension(h, h);
	}

	public List<RemoteCommitter> commitImage() {
		if (wField != null) {
			// Only the editor can commit; without one the result is null rather than an empty
			// list.
			return wField.commitImage();
		}
		return null;
	}

	public void addFocusCycleChangeListener(MutableFocusContainerListener listener) {
		// A listener added before the editor exists is not kept, so a later editor never receives
		// it.
		if (wField != null) {
			wField.addFocusCycleChangeListener(listener);
		}
	}

	public void enablePreviewAnyWay(boolean enable) {
		// The editor takes precedence; the renderer is updated only when no editor exists.
		if (wField != null) {
			wField.enablePreviewAnyWay(enable);
		} else if (rField != null) {
			rField.enablePreviewAnyWay(enable);
		}
	}
}
