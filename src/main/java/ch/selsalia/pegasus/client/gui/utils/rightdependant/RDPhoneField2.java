/*
 * Provides a phone number field that depends on rights. Editing uses a PhoneField2 bound to the
 * node, and rendering uses a read-only TextLabel. Both copy the enabled flag when created.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.panels.PhoneField2;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDPhoneField2 extends RDField<PhoneField2, TextLabel> {

	private static final long serialVersionUID = 1L;

	public RDPhoneField2(RDProvider provider) {
		super(provider);
	}
	
	/**
	 * The node is cast to Node<String> without a runtime check, so this field must be bound to a
	 * node holding String values.
	 */
	@Override
	public PhoneField2 createEditor( Node<?> node ) {
		PhoneField2 p = new PhoneField2((Node<String>) node);
		p.setEnabled(isEnabled);
		return p;
	}
	
	/**
	 * The size is square, taken from the text field skin's left cap height: 24 gives 24×24.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.TextFieldTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h, h );
	}
	
	/**
	 * The renderer is a TextLabel over the same node with its text field set read-only. It uses no
	 * converter, unlike the numeric stepper's label.
	 */
	@Override
	public TextLabel createRenderer(Node<?> node) {
		TextLabel t = new TextLabel(node);
		t.setReadOnlyTextField(true);
		t.setEnabled(isEnabled);
		return t;
	}
}
