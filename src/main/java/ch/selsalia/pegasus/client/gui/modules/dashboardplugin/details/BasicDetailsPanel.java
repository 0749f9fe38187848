/*
 * Shows a dashboard plugin's basic data with only the name editable. The number and the plugin
 * type are plain labels. setNode binds all three to children of the row's model node, and
 * validateParagraph checks only that the name is set. A private layout stacks the three items in
 * one column.
 */
package ch.selsalia.pegasus.client.gui.modules.dashboardplugin.details;

import ch.selsalia.pegasus.client.converter.DashboardPluginTypeConverter;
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
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight;
import ch.selsalia.pegasus.server.core.dtos.dashboard.DashboardPluginLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class BasicDetailsPanel extends DefaultDetailsPanel<DashboardPluginLight> {

	private static final long serialVersionUID = 1L;
	private TitledItem<TextLabel> number;
	private TitledItem<RDTextField> name;
	private TitledItem<TextLabel> pluginType;

	/**
	 * The type is shown in a TextLabel rather than a combo box, so it cannot be changed here. The
	 * number label is set read-only.
	 */
	public BasicDetailsPanel(RowEditor<DashboardPluginLight> editor, RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.BasicData);
		this.number = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class)),
				Words.Number, TitledItem.TitledItemOrientation.NORTH);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name,
				TitledItem.TitledItemOrientation.NORTH);
		this.pluginType = new TitledItem<TextLabel>(new TextLabel(null,
				ConverterRegistry.getConverter(DashboardPluginTypeConverter.class)), Words.Type,
				TitledItem.TitledItemOrientation.NORTH);
		this.number.getElement().setReadOnlyTextField(true);

		this.setCustomLayouter(new Layout());

		this.addToView(this.number);
		this.addToView(this.name);
		this.addToView(this.pluginType);
	}

	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

	/**
	 * Left empty, so button state changes have no effect on this panel.
	 */
	@Override
	public void switchState(Button.ButtonState newState) {
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		if (this.name.getElement().isWritable()
				&& (this.editor.getModel().getNode().getChildNamed(DashboardPluginLight_.name).getValue() == null || ""
						.equals(this.editor.getModel().getNode().getChildNamed(DashboardPluginLight_.name).getValue()))) {
			this.name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
		}
		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.number.setEnabled(isEnabled);
		this.name.setEnabled(isEnabled);
		this.pluginType.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		if (this.isKilled()) {
			return;
		}
		super.kill();
		this.number.kill();
		this.name.kill();
		this.pluginType.kill();
		this.number = null;
		this.name = null;
		this.pluginType = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.name);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		super.setNode(node);
		this.number.getElement().setNode(node.getChildNamed(DashboardPluginLight_.number));
		this.name.getElement().setNode(node.getChildNamed(DashboardPluginLight_.name));
		this.pluginType.getElement().setNode(node.getChildNamed(DashboardPluginLight_.pluginType));
	}

	/**
	 * Stacks number, name and type at horizontalBorder. The number is 160 wide and the type 220,
	 * while the name spans the parent width minus both borders.
	 */
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(Container parent) {

			// Width 0 leaves the width to the parent. Height is outer border, three item heights,
			// two inner gaps and outer border; with borders of 10, gaps of 5 and items 40 high
			// that is 10+120+10+10 = 150.
			int height = BasicDetailsPanel.this.verticalBorder;
			height += BasicDetailsPanel.this.number.getPreferredSize().getHeight();
			height += BasicDetailsPanel.this.inner_verticalBorder;
			height += BasicDetailsPanel.this.name.getPreferredSize().getHeight();
			height += BasicDetailsPanel.this.inner_verticalBorder;
			height += BasicDetailsPanel.this.pluginType.getPreferredSize().getHeight();
			height += BasicDetailsPanel.this.verticalBorder;

			return new Dimension(0, height);
		}

		@Override
		public void layoutContainer(Container parent) {
			BasicDetailsPanel.this.number.setLocation(BasicDetailsPanel.this.horizontalBorder,
					BasicDetailsPanel.this.verticalBorder);
			BasicDetailsPanel.this.number.setSize(160, (int) BasicDetailsPanel.this.number.getPreferredSize().getHeight());

			BasicDetailsPanel.this.name.setLocation(BasicDetailsPanel.this.horizontalBorder,
					BasicDetailsPanel.this.number.getY() + BasicDetailsPanel.this.number.getHeight()
							+ BasicDetailsPanel.this.inner_verticalBorder);
			BasicDetailsPanel.this.name.setSize(parent.getWidth() - 2 * BasicDetailsPanel.this.horizontalBorder,
					(int) BasicDetailsPanel.this.name.getPreferredSize().getHeight());

			BasicDetailsPanel.this.pluginType.setLocation(BasicDetailsPanel.this.horizontalBorder,
					BasicDetailsPanel.this.name.getY() + BasicDetailsPanel.this.name.getHeight()
							+ BasicDetailsPanel.this.inner_verticalBorder);
			BasicDetailsPanel.this.pluginType.setSize(220,
					(int) BasicDetailsPanel.this.pluginType.getPreferredSize().getHeight());
		}
	}
}
