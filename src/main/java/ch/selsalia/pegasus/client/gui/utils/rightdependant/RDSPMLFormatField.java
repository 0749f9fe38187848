/*
 * A field that uses an SPMLFormatEditor bound to the node both for editing and for display. The
 * editor follows isEnabled, while the renderer is always disabled.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.gui.utils.textfield.SPMLFormatEditor;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDSPMLFormatField extends RDField<SPMLFormatEditor, SPMLFormatEditor> {

    private static final long serialVersionUID = 1L;

    public RDSPMLFormatField(RDProvider provider) {
	super(provider);
    }

    @Override
    public SPMLFormatEditor createEditor(Node<?> n) {
	SPMLFormatEditor t = new SPMLFormatEditor();
	t.setNode(n);
	t.setEnabled(isEnabled);
	return t;
    }

    @Override
    public Dimension getNodeLessPreferredSize() {
	// Square size taken from the height of the text field texture's left UP image.
	int h = ((Skin3Field) DefaultSkins.TextFieldTexture.createDynamicSkin()).getImageLeft(Button.ButtonState.UP)
		.getHeight();
	return new Dimension(h, h);
    }

    @Override
    public SPMLFormatEditor createRenderer(Node<?> n) {
	SPMLFormatEditor t = new SPMLFormatEditor();
	t.setNode(n);
	// Disabled whatever isEnabled says, so the renderer never accepts input.
	t.setEnabled(false);
	return t;
    }

}
