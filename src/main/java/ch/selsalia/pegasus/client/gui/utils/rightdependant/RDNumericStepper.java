/*
 * Provides an integer field that depends on rights. Editors are numeric steppers built with the
 * constructor's type code and the current minimum value. Renderers are text labels that format the
 * node through the IntegerConverter from ConverterRegistry. Both copy the enabled flag when built.
 */
package ch.selsalia.pegasus.client.gui.utils.rightdependant;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.numericstepper.NumericStepper;
import ch.selsalia.pegasus.client.gui.utils.skins.Skin3Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.impls.Node;

import java.awt.Dimension;

public class RDNumericStepper extends RDField<NumericStepper, TextLabel> {

	private static final long serialVersionUID = 1L;

	private int type;
	/**
	 * The default is 0. The value is copied into each stepper inside createEditor, so a later
	 * setMinValue call affects only editors created after it.
	 */
	private int minValue = 0;

	public RDNumericStepper( RDProvider provider, int type ) {
		super( provider );
		this.type = type;
	}

	@Override
	public NumericStepper createEditor( Node<?> node ) {
		NumericStepper s = new NumericStepper( node, this.type );
		s.setMinValue( this.minValue );
		s.setEnabled( this.isEnabled );
		return s;
	}

	@Override
	public TextLabel createRenderer( Node<?> node ) {
		TextLabel l = new TextLabel( node, ConverterRegistry.getConverter( IntegerConverter.class ) );
		l.setEnabled( this.isEnabled );
		return l;
	}

	/**
	 * The size is square and based on the text field skin, not the combo skin: a 22-pixel left cap
	 * gives 22×22.
	 */
	@Override
	public Dimension getNodeLessPreferredSize() {
		Skin3Field skin = ( Skin3Field ) DefaultSkins.TextFieldTexture.createDynamicSkin();
		int h = skin.getImageLeft( Button.ButtonState.UP ).getHeight();
		return new Dimension( h, h );
	}

	public void setMinValue( int i ) {
		this.minValue = i;
	}
}
