/*
 * Shows a dashboard's basic data: a read-only number label and an editable name field, each titled
 * from above, both bound to children of the node given in setNode. Only the name takes focus and
 * is validated; a writable name that is null or empty yields a fatal validation entry. The inner
 * Layout stacks number over name. kill releases both items once and nulls them, so the panel must
 * not be used afterwards.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboard.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class BasicDetailsPanel extends DefaultDetailsPanel<DashboardLight> {
	
	private static final long serialVersionUID = 1L;
	
	private TitledItem<TextLabel> number;
	
	private TitledItem<RDTextField> name;
	
	public BasicDetailsPanel(final RowEditor<DashboardLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.BasicData);
		
		// The number is rendered through the IntegerConverter and shows nothing until setNode
		// binds it to a node.
		TextLabel numberText = new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class));
		number = new TitledItem<TextLabel>(numberText, Words.Number, TitledItem.TitledItemOrientation.NORTH);
		
		RDTextField nameText = new RDTextField(provider, TextFieldType.NORMAL);
		name = new TitledItem<RDTextField>(nameText, Words.Name, TitledItem.TitledItemOrientation.NORTH);
		
		// The number is display-only, which is why focus and validation deal with name alone.
		number.getElement().setReadOnlyTextField(true);
		
		setCustomLayouter(new Layout());
		addToView(number);
		addToView(name);
	}
	
	@Override
	public void requestFocusInWindowNow() {
		name.requestFocusInWindowNow();
	}
	
	@Override
	public void switchState(final Button.ButtonState newState) {
	}
	
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// Validation applies only while the field is writable, so a read-only view never reports
		// the error. Both null and "" fail; a name made only of spaces passes, since the test is
		// equality with the empty string.
		if (name.getElement().isWritable()) {
			if (editor.getModel().getNode().getChildNamed(DashboardLight_.name).getValue() == null
					|| "".equals(editor.getModel().getNode().getChildNamed(DashboardLight_.name).getValue())) {
				name.getElement().setInvalid();
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						Words.EnsureNameIsSet));
			}
		}
		return validationObjects;
	}
	
	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		number.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
	}
	
	@Override
	public void kill() {
		// The guard makes kill safe to repeat; a second pass would otherwise call kill on the
		// nulled fields.
		if (isKilled()) {
			return;
		}
		super.kill();
		
		number.kill();
		name.kill();
		
		number = null;
		name = null;
	}
	
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		CheckedListAdder.addToList(focusList, name);
		return focusList;
	}
	
	@Override
	public void setNode(final Node<?> node) {
		super.setNode(node);
		// The node is dereferenced, so it must not be null; each element is rebound to the
		// matching child whenever a new node arrives.
		number.getElement().setNode(node.getChildNamed(DashboardLight_.number));
		name.getElement().setNode(node.getChildNamed(DashboardLight_.name));
	}
	
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(final Container parent) {
			number.setLocation(horizontalBorder, verticalBorder);
			// The number gets a fixed width of 160 px, while the name stretches across the full
			// width between the side borders.
			number.setSize(160, (int) number.getPreferredSize().getHeight());
			
			name.setLocation(horizontalBorder, number.getY() + number.getHeight() + inner_verticalBorder);
			name.setSize(parent.getWidth() - 2 * horizontalBorder, (int) name.getPreferredSize().getHeight());
		}
		
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Height is border + number + inner gap + name + border, and width 0 leaves the
			// horizontal size to the parent. For example, borders of 10, a gap of 5 and item
			// heights of 40 and 30 give 95.
			int height = verticalBorder;
			height += number.getPreferredSize().getHeight();
			height += inner_verticalBorder;
			height += name.getPreferredSize().getHeight();
			height += verticalBorder;
			return new Dimension(0, height);
		}
	}
}
