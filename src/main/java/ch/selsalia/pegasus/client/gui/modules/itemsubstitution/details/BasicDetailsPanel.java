/*
 * Builds the basic-data section of an item substitution editor: a name field, a date chooser, a
 * department combo box, a comment area and a customer search field, each wrapped in a titled item.
 * The constructor creates and adds the widgets, setNode binds each one to the matching child of
 * the row's node, and the inner layout places them at fixed sizes. validateParagraph reads the
 * name from the editor's model node, not from the widget. After kill releases the widgets, every
 * field is null, so the panel must not be bound or laid out again.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution.details;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class BasicDetailsPanel extends DefaultDetailsPanel<ItemSubstitutionLight> {

	private static final long	serialVersionUID	= 1L;

	private TitledItem<RDDateChooser>		date;
	private TitledItem<RDComboBox>			department;
	private TitledItem<RDTextField>			name;
	private TitledItem<RDTextArea>   		comment;
	private TitledItem<SearchTextField2<CustomerLight>> customerSearch;

	public BasicDetailsPanel(final RowEditor<ItemSubstitutionLight> editor, final RDProvider provider) {
		super(editor, provider);

		setTitleText(Words.BasicData);

		name = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name, TitledItemOrientation.NORTH);
		date = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.Date, TitledItemOrientation.NORTH);
		department = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
				.getConverter(CostCenterConverter.class), true), Words.Department, TitledItemOrientation.NORTH);
		comment = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Comment, TitledItemOrientation.NORTH);
		// The layout gives the comment area a fixed 200 by 200 box, which matches the 200 pixels
		// of content height reserved in preferredLayoutSize.
		comment.setIgnorePrefHeight(true);
		
		customerSearch = new TitledItem<SearchTextField2<CustomerLight>>(SearchTextField2Factory.getCustomerSearchField(true, null), Words.Customer, TitledItemOrientation.NORTH);
		
		setCustomLayouter(new Layout());

		addToView(name);
		addToView(date);
		addToView(department);
		addToView(comment);
		addToView(customerSearch);
		
	}

	@Override
	public void requestFocusInWindowNow() {
		// Initial focus goes to the date chooser, even though getFocusComponents lists the name
		// field first.
		date.requestFocusInWindowNow();
	}

	@Override
	public void switchState(final ButtonState newState) {
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> o = new ArrayList<ScreenValidationObject>();
		// Only a writable name field is checked, and both null and "" count as missing, while a
		// name of only spaces passes. An empty returned list means the section is valid; a missing
		// name marks the field invalid and adds one FATAL entry.
		if (name.getElement().isWritable()
				&& (editor.getModel().getNode().getChildNamed(ItemSubstitutionComplete_.name).getValue() == null || editor
						.getModel().getNode().getChildNamed(ItemSubstitutionComplete_.name).getValue().equals(""))) {
			name.getElement().setInvalid();
			o.add(new ScreenValidationObject(ValidationStateE.FATAL, Words.EnsureNameIsSet));
		}
		return o;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		super.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
		date.setEnabled(isEnabled);
		department.setEnabled(isEnabled);
		comment.setEnabled(isEnabled);
		customerSearch.setEnabled(isEnabled);
	}

	@Override
	public void kill() {
		// The guard lets kill be called more than once, since a second pass would otherwise call
		// kill on fields that are already null.
		if (isKilled()) {
			return;
		}

		super.kill();

		name.kill();
		department.kill();
		date.kill();
		comment.kill();
		customerSearch.kill();

		name = null;
		department = null;
		date = null;
		comment = null;
		customerSearch = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		final List<Component> focusList = new ArrayList<Component>();
		// Focus order is name, department, date, comment, customer, which differs from the
		// on-screen order of name, date, department.
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, department);
		CheckedListAdder.addToList(focusList, date);
		CheckedListAdder.addToList(focusList, comment);
		CheckedListAdder.addToList(focusList, customerSearch);
		return focusList;
	}

	@Override
	public void setNode(final Node<?> node) {
		// The superclass binding runs first, then each widget is bound to its own named child of
		// the same node.
		super.setNode(node);
		name.getElement().setNode(node.getChildNamed(ItemSubstitutionComplete_.name));
		department.getElement().setNode(node.getChildNamed(ItemSubstitutionComplete_.department));
		// The department choices are the affix list for InternalCostCenterComplete, and they are
		// filled in only when the combo box already has an editor.
		if (department.getElement().getEditor() != null) {
			department.getElement().getEditor()
					.setPossibleValues(NodeToolkit.getAffixList(InternalCostCenterComplete.class));
		}
		date.getElement().setNode(node.getChildNamed(ItemSubstitutionComplete_.date));
		comment.getElement().setNode(node.getChildNamed(ItemSubstitutionComplete_.comment));
		// give the customer search field a node to bind to when no customer is set yet
		Node<?> cust = node.getChildNamed(ItemSubstitutionComplete_.customer);
		// The proxy node is added to the row node under the customer name, so a later setNode call
		// finds it and does not add a second one.
		if (cust == null) {
			cust = new DTOProxyNode();
			cust.setName(ItemSubstitutionComplete_.customer);
			node.addChild(cust, 0L);
		}
		customerSearch.getElement().setNode(cust);
	}
	
	private class Layout extends DefaultLayout {
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height is the border, plus the 200 pixel comment box, plus the border
			// again, so a border of 10 gives 220. A width of 0 leaves the width to the parent.
			int h = BasicDetailsPanel.this.verticalBorder;
			h += 200;
			h += BasicDetailsPanel.this.verticalBorder;

			return new Dimension(0, h);
		}

		@Override
		public void layoutContainer(final Container parent) {
			// The top row runs left to right: name 250 wide, then date at its preferred size, then
			// department 150 wide, then comment, with horizontalBorder between each. With a border
			// of 10, name sits at x=10 and date at x=270.
			name.setLocation(BasicDetailsPanel.this.horizontalBorder, BasicDetailsPanel.this.verticalBorder);
			name.setSize(250, name.getPreferredSize().height);

			date.setLocation(name.getX() + name.getWidth() + BasicDetailsPanel.this.horizontalBorder, BasicDetailsPanel.this.verticalBorder);
			date.setSize(date.getPreferredSize());

			department.setLocation(date.getX() + date.getWidth() + BasicDetailsPanel.this.horizontalBorder, BasicDetailsPanel.this.verticalBorder);
			department.setSize(150, department.getPreferredSize().height);
			
			comment.setLocation(department.getX() + department.getWidth() + BasicDetailsPanel.this.horizontalBorder, name.getY());
			comment.setSize(200, 200);

			// The customer search sits under the name field, one verticalBorder below name's
			// bottom edge, aligned with name's left edge.
			customerSearch.setLocation(BasicDetailsPanel.this.horizontalBorder, name.getY() + name.getHeight() + BasicDetailsPanel.this.verticalBorder);
			customerSearch.setSize(150, (int)customerSearch.getPreferredSize().getHeight());
		}
	}
}
