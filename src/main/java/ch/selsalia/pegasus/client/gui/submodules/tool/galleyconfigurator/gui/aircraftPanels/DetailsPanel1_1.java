/*
 * Builds the basic-details form for one galley row: three titled fields bound to the row node's
 * code, doorway and cabin-class children, positioned by the inner Layout. The horizontal flag is
 * set only for an add row, and it makes Layout put all three fields on one line; otherwise they
 * stack vertically. validateParagraph requires a non-empty name and no repeated codes among the
 * stowing list's galleys. On failure it marks the name field invalid and returns a single FATAL
 * ScreenValidationObject; on success it returns null. kill releases the three fields once.
 */
package ch.selsalia.pegasus.client.gui.submodules.tool.galleyconfigurator.gui.aircraftPanels;

import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.aircraft.GalleyComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DetailsPanel1_1 extends DefaultDetailsPanel {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextField> galleyName;

	private TitledItem<TextField> doorWay;

	private TitledItem<MultiClassSelectionComboBox> classSelector;

	/**
	 * Fixed at construction and read by both layout methods, so the reported size and the actual
	 * placement follow the same arrangement.
	 */
	private boolean horizontal;

	/**
	 * Must have a "galleys" child, because validateParagraph calls getChildNamed on it without a
	 * null check.
	 */
	private Node stowingList;

	public DetailsPanel1_1(RowEditor rowEditor, RDProvider provider, Node stowageList) {
		super(rowEditor, provider);
		if (editor.getModel().isAddRow()) {
			horizontal = true;
		}
		this.stowingList = stowageList;
		this.setTitleText(Words.BasicDetails);
		galleyName = new TitledItem<TextField>(new TextField(editor.getModel().getNode()
				.getChildNamed(GalleyComplete_.code)), Words.Name, TitledItem.TitledItemOrientation.NORTH);
		doorWay = new TitledItem<TextField>(new TextField(editor.getModel().getNode()
				.getChildNamed(GalleyComplete_.doorway)), Words.DoorWay,
				TitledItem.TitledItemOrientation.NORTH);
		classSelector = new TitledItem<MultiClassSelectionComboBox>(new MultiClassSelectionComboBox(editor
				.getModel().getNode().getChildNamed(GalleyComplete_.cabinClasses)), Words.CabinClass,
				TitledItem.TitledItemOrientation.NORTH);
		this.setCustomLayouter(new Layout());
		addToView(galleyName);

		addToView(doorWay);
		addToView(classSelector);

	}

	@Override
	public void kill() {
		// Makes kill idempotent; without it, a second call would invoke kill on fields that were
		// already set to null.
		if (isKilled()) {
			return;
		}
		super.kill();
		galleyName.kill();
		doorWay.kill();
		classSelector.kill();
		galleyName = null;
		doorWay = null;
		classSelector = null;

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		String galleyNameText = galleyName.getElement().getText();
		// The empty-name check runs only while the field reports itself valid; an already-invalid
		// field skips it and goes on to the uniqueness check.
		if (galleyName.getElement().isFieldValid() && galleyName.getElement().getText().equals("")) {
			galleyName.getElement().setInvalid();
			return ScreenValidationObject.createList(new ScreenValidationObject(
					ScreenValidationObject.ValidationStateE.FATAL, "Galley Name must be set"));
		}
		Iterator<Node> it = stowingList.getChildNamed("galleys").getChilds();

		Set<String> codes = new HashSet<String>();
		// For an add row, the typed name is seeded into the set first, so an existing galley with
		// the same code counts as a repeat: typing "G1" while the list holds "G1" makes codes.add
		// return false. For an edited row, only repeats among the list's own codes are caught.
		if (editor.getModel().isAddRow()) {
			codes.add(galleyNameText);
		}
		boolean valid = true;
		while (it.hasNext()) {
			Node n = it.next();
			String code = (String) n.getChildNamed("code").getValue();
			// Set.add returns false for a value already present, so any repeated code, including
			// two null codes, clears valid.
			if (codes.add(code) == false) {
				valid = false;
			}
		}

		if (valid) {
			galleyName.getElement().setValid();
			// Null tells the caller there are no validation messages.
			return null;
		}
		galleyName.getElement().setInvalid();
		return ScreenValidationObject.createList(new ScreenValidationObject(
				ScreenValidationObject.ValidationStateE.FATAL, "Galley Name must be unique"));
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public void switchState(Button.ButtonState newState) {

	}

	@Override
	public List<Component> getFocusComponents() {
		// Fields are added in tab order: name, doorway, class selector.
		List<Component> components = new ArrayList<Component>();
		CheckedListAdder.addToList(components, galleyName);
		CheckedListAdder.addToList(components, doorWay);
		CheckedListAdder.addToList(components, classSelector);
		return components;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			if (horizontal) {
				// The two text fields share the width left after the borders, one extra border and
				// the selector's preferred width. For example, with a parent width of 600, a
				// border of 10 and a selector width of 150: 600-20=580, minus 10 gives 570, minus
				// 150 gives 420, and halving gives 210 each. The extra border covers the two
				// half-border gaps between the fields.
				int w = parent.getWidth() - 2 * horizontalBorder;
				w -= horizontalBorder;
				w -= (int) classSelector.getPreferredSize().getWidth();
				w /= 2;

				galleyName.setLocation(horizontalBorder, verticalBorder);
				galleyName.setSize(w, (int) galleyName.getPreferredSize().getHeight());

				doorWay.setLocation(galleyName.getX() + galleyName.getWidth() + horizontalBorder / 2, verticalBorder);
				doorWay.setSize(w, (int) doorWay.getPreferredSize().getHeight());
				classSelector.setLocation(doorWay.getX() + doorWay.getWidth() + horizontalBorder / 2, verticalBorder);
				// The selector keeps its preferred size, so only the two text fields stretch.
				classSelector.setSize(classSelector.getPreferredSize());
			} else {
				galleyName.setLocation(horizontalBorder, verticalBorder);
				galleyName.setSize(parent.getWidth() - 2 * horizontalBorder, (int) galleyName.getPreferredSize()
						.getHeight());

				doorWay.setLocation(horizontalBorder, galleyName.getY() + galleyName.getHeight() + verticalBorder / 2);
				doorWay.setSize(parent.getWidth() - 2 * horizontalBorder, (int) doorWay.getPreferredSize().getHeight());

				classSelector.setLocation(horizontalBorder, doorWay.getY() + doorWay.getHeight() + verticalBorder / 2);
				classSelector.setSize(parent.getWidth() - 2 * horizontalBorder, (int) classSelector
						.getPreferredSize().getHeight());

			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The one-row height is the name field's height plus a border above and below; width
			// is reported as 0.
			if (horizontal) {
				int h = verticalBorder;
				h += (int) galleyName.getPreferredSize().getHeight();
				h += verticalBorder;
				return new Dimension(0, h);
			}
			// Mirrors the vertical placement in layoutContainer: a border, three heights with
			// half-border gaps between them, and a closing border. Width is fixed at 200.
			int h = verticalBorder;
			h += (int) galleyName.getPreferredSize().getHeight();
			h += verticalBorder / 2;
			h += (int) doorWay.getPreferredSize().getHeight();
			h += verticalBorder / 2;
			h += (int) classSelector.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(200, h);
		}

	}

	@Override
	public Selectable getSelectDelegationComponent() {
		return null;
	}

	@Override
	public void requestFocusInWindowNow() {
		galleyName.requestFocusInWindowNow();
	}
}
