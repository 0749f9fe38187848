/*
 * Edits the header fields of a manual purchase order preview: a number label, a name, a
 * created-for date, a comment and, when viewSettings.getShowLocation() is TRUE, a location combo
 * box. The location item is created only under that setting and is otherwise null, so every method
 * that touches it checks the same setting again. setNode binds each item to its child of the node
 * and then reapplies setEnabled, which disables every item while the model's orderState is
 * CREATED. validateParagraph reports a FATAL entry when a shown location is empty. Layout puts
 * number and name in one row, with date and location below them and a comment area filling the
 * rest.
 */
package ch.selsalia.pegasus.client.gui.modules.purchaseorder.preview.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDDateChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.ManualPurchaseOrderPreviewLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewStateE;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<ManualPurchaseOrderPreviewLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextLabel> number;

	private TitledItem<RDTextField> name;

	private TitledItem<RDDateChooser> createForDate;

	private TitledItem<RDTextArea> comment;

	private TitledItem<RDComboBox> location;

	public SpecificationDetailsPanel(final RowEditor<ManualPurchaseOrderPreviewLight> editor,
			final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Specification);
		setCustomLayouter(new Layout());
		this.number = new TitledItem<TextLabel>(new TextLabel(
				ConverterRegistry.getConverter(IntegerConverter.class)), Words.Number,
				TitledItem.TitledItemOrientation.NORTH);
		this.name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Name,
				TitledItem.TitledItemOrientation.NORTH);
		this.createForDate = new TitledItem<RDDateChooser>(new RDDateChooser(provider), Words.CreatedForDate,
				TitledItem.TitledItemOrientation.NORTH);
		this.comment = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.Comment,
				TitledItem.TitledItemOrientation.NORTH);
		// Layout gives the comment the parent's remaining height rather than its preferred size,
		// and preferredLayoutSize counts a fixed 200 for it.
		this.comment.setIgnorePrefHeight(true);
		// Boolean.TRUE.equals treats a null setting as false, so location is shown only when the
		// setting is explicitly TRUE.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			this.location = new TitledItem<RDComboBox>(new RDComboBox(provider,
					ConverterRegistry.getConverter(LocationConverter.class)), Words.Location,
					TitledItem.TitledItemOrientation.NORTH);
		}
		addToView(this.number);
		addToView(this.name);
		addToView(this.createForDate);
		addToView(this.comment);
		// This check must match the one above: when the setting is off, location was never created
		// and is still null.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			addToView(this.location);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void requestFocusInWindowNow() {
		this.name.requestFocusInWindowNow();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<Component> getFocusComponents() {
		final List<Component> a = new ArrayList<Component>();
		// Focus order is name, date, location, then comment; the number label is left out.
		// location is passed here even when it was never created.
		CheckedListAdder.addToList(a, this.name);
		CheckedListAdder.addToList(a, this.createForDate);
		CheckedListAdder.addToList(a, this.location);
		CheckedListAdder.addToList(a, this.comment);
		return a;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		// created is true while orderState is anything other than CREATED. The state is read from
		// the editor's model node, not from the node given to setNode.
		boolean created = (this.editor.getModel().getNode().getChildNamed(ManualPurchaseOrderPreviewLight_.orderState)
				.getValue() != PurchaseOrderPreviewStateE.CREATED);
		// Example: setEnabled(true) on a preview whose orderState is CREATED gives en == false, so
		// the panel and all its items end up disabled.
		final boolean en = isEnabled && created;

		super.setEnabled(en);
		this.number.setEnabled(en);
		this.name.setEnabled(en);
		this.createForDate.setEnabled(en);
		this.comment.setEnabled(en);
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			this.location.setEnabled(en);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void kill() {
		// This guard makes a second kill a no-op, since the fields below are nulled after the
		// first call.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.number.kill();
		this.name.kill();
		this.createForDate.kill();
		this.comment.kill();
		// location is killed only under the same setting that created it, while the null
		// assignment below is safe in either case.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			this.location.kill();
		}
		this.number = null;
		this.name = null;
		this.createForDate = null;
		this.comment = null;
		this.location = null;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setNode(final Node<?> node) {
		super.setNode(node);
		this.number.getElement().setNode(node.getChildNamed(ManualPurchaseOrderPreviewLight_.number));
		this.name.getElement().setNode(node.getChildNamed(ManualPurchaseOrderPreviewLight_.name));
		this.createForDate.getElement()
		.setNode(node.getChildNamed(ManualPurchaseOrderPreviewLight_.createdForDate));
		this.comment.getElement()
		.setNode(node.getChildNamed(ManualPurchaseOrderPreviewLight_.comment));
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			// On each setNode, the combo box's possible values are reloaded from NodeToolkit's
			// list for LocationComplete before the value is bound.
			this.location.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(LocationComplete.class));
			this.location.getElement().setNode(
					node.getChildNamed(ManualPurchaseOrderPreviewLight_.orderLocation));
		}
		// Reruns setEnabled with the current flag, so the CREATED check is applied again after
		// every binding.
		setEnabled(isEnabled());
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		final List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			// Reads orderLocation from the editor's model node; a null value gives a FATAL entry.
			// When location is hidden, the list is always empty.
			if (this.editor.getModel().getNode().getChildNamed(ManualPurchaseOrderPreviewLight_.orderLocation)
					.getValue() == null) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Ensure Location is set"));
			}
		}
		return validationObjects;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// w3tl is one third of the width left after three horizontal borders, using integer
			// division. Example: width 630 and border 10 give 600 / 3 = 200. Number then sits at x
			// 10 with width 200, and name at x 220 with width 400, ending at 620.
			int w3tl = parent.getWidth() - 3 * SpecificationDetailsPanel.this.horizontalBorder;
			w3tl /= 3;

			SpecificationDetailsPanel.this.number.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.number.setSize(w3tl,
					(int) SpecificationDetailsPanel.this.number.getPreferredSize().getHeight());

			SpecificationDetailsPanel.this.name.setLocation(SpecificationDetailsPanel.this.number.getX()
					+ SpecificationDetailsPanel.this.number.getWidth()
					+ SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.verticalBorder);
			SpecificationDetailsPanel.this.name.setSize(w3tl * 2,
					(int) SpecificationDetailsPanel.this.name.getPreferredSize().getHeight());

			SpecificationDetailsPanel.this.createForDate.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.name.getY()
					+ SpecificationDetailsPanel.this.name.getHeight()
					+ SpecificationDetailsPanel.this.inner_verticalBorder);
			SpecificationDetailsPanel.this.createForDate.setSize(SpecificationDetailsPanel.this.createForDate
					.getPreferredSize());

			if (Boolean.TRUE.equals(SpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
				// Location lines up with name's x on the date row, with a fixed width of 120 and
				// its preferred height.
				SpecificationDetailsPanel.this.location.setLocation(SpecificationDetailsPanel.this.name.getX(),
						SpecificationDetailsPanel.this.createForDate.getY());
				SpecificationDetailsPanel.this.location.setSize(120,
						(int) SpecificationDetailsPanel.this.location.getPreferredSize().getHeight());
			}

			SpecificationDetailsPanel.this.comment.setLocation(SpecificationDetailsPanel.this.horizontalBorder,
					SpecificationDetailsPanel.this.createForDate.getY()
					+ SpecificationDetailsPanel.this.createForDate.getHeight()
					+ SpecificationDetailsPanel.this.inner_verticalBorder);
			// The comment spans the full width minus both borders and takes the rest of the
			// height. Example: parent height 400, comment y 100 and border 10 give 400 - 110 =
			// 290. If the parent is shorter than comment y plus the border, the computed height is
			// negative.
			SpecificationDetailsPanel.this.comment.setSize(
					parent.getWidth() - 2 * SpecificationDetailsPanel.this.horizontalBorder,
					parent.getHeight()
					- (SpecificationDetailsPanel.this.comment.getY() + SpecificationDetailsPanel.this.verticalBorder));

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Sums top border, name height, gap, date height, gap, a fixed 200 for the comment,
			// and bottom border. The number and location heights are not counted, and each += of a
			// double height narrows back to int.
			int h = SpecificationDetailsPanel.this.verticalBorder;
			h += SpecificationDetailsPanel.this.name.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += SpecificationDetailsPanel.this.createForDate.getPreferredSize().getHeight();
			h += SpecificationDetailsPanel.this.inner_verticalBorder;
			h += 200;
			h += SpecificationDetailsPanel.this.verticalBorder;
			return new Dimension(0, h);
		}

	}

}
