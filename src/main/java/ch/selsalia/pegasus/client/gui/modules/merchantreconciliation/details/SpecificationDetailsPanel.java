/*
 * Edits the descriptive fields of an archive: a read-only number, a name, a free-text remark and,
 * when the view settings enable it, a set of locations. setNode binds each field to a child of the
 * row node. setEnabled allows editing only while the model is adding a row. validateParagraph
 * returns a fatal entry for each required field left empty. The location field is created only
 * when viewSettings.getShowLocation() is true, so the methods that touch it check that setting or
 * test for null, and kill releases the fields once.
 */
package ch.selsalia.pegasus.client.gui.modules.merchantreconciliation.details;

import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveComplete_;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight;
import ch.selsalia.pegasus.server.core.dtos.archive.ArchiveLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<ArchiveLight> {

	private static final long serialVersionUID = 1L;

	private TitledItem<TextLabel> number;

	private TitledItem<RDTextField> name;

	private TitledItem<RDTextArea> remark;

	private TitledItem<RDMultiLocationComboBox> locations;

	/**
	 * Constructor
	 * 
	 * @param editor
	 *            RowEditor
	 * @param provider
	 *            RDProvider
	 */
	public SpecificationDetailsPanel(final RowEditor<ArchiveLight> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.SPECIFICATION);
		// The Layout is installed before the fields are created; it reads them only when layout
		// runs.
		setCustomLayouter(new Layout());
		number = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry.getConverter(IntegerConverter.class)),
				WordsToolkit.toCapitalLetter(Words.NUMBER), TitledItem.TitledItemOrientation.NORTH);
		// The number is shown through an integer converter and marked read-only, so it is
		// displayed but never typed.
		number.getElement().setReadOnlyTextField(true);
		name = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.getFirstCapitalLetter(Words.NAME),
				TitledItem.TitledItemOrientation.NORTH);
		remark = new TitledItem<RDTextArea>(new RDTextArea(provider), WordsToolkit.toCapitalLetter(Words.DESCRIPTION), TitledItem.TitledItemOrientation.NORTH);
		// The remark is flagged to ignore its preferred height; layoutContainer sizes it to fill
		// the space left below the other fields.
		remark.setIgnorePrefHeight(true);
		// locations stays null when locations are hidden. The same setting is checked again before
		// adding, binding, enabling, killing or laying it out.
		if (viewSettings.getShowLocation()) {
			locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider, true), Words.LOCATIONS, TitledItem.TitledItemOrientation.NORTH);
		}
		addToView(number);
		addToView(name);
		addToView(remark);
		if (viewSettings.getShowLocation()) {
			addToView(locations);
		}
	}

	@Override
	public void setNode(final Node<?> node) {
		number.getElement().setNode(node.getChildNamed(ArchiveLight_.number));
		name.getElement().setNode(node.getChildNamed(ArchiveLight_.name));
		remark.getElement().setNode(node.getChildNamed(ArchiveComplete_.remark));
		if (viewSettings.getShowLocation()) {
			locations.getElement().setNode(node.getChildNamed(StockCheckinGroupComplete_.eligibleLocations));
		}
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		boolean enabled = isEnabled && editor.getModel().isAddRow();
		super.setEnabled(enabled);
		number.setEnabled(enabled);
		name.setEnabled(enabled);
		remark.setEnabled(enabled);
		if (viewSettings.getShowLocation()) {
			locations.setEnabled(enabled);
		}
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// The name is checked only while it is writable, so a read-only name on an existing row
		// never fails. It counts as missing when its node value is null or equals the empty
		// string.
		if (name.getElement().isWritable()
				&& (name.getElement().getNode().getValue() == null || name.getElement().getNode().getValue().equals(""))) {
			name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.ENSURE_NAME_IS_SET));
		}
		// When locations are shown and writable, a bound node with zero children marks the field
		// invalid and adds a fatal entry. The null test covers the case where locations are
		// hidden.
		if (locations != null && locations.getElement().isWritable() && locations.getElement().getNode().getChildCount() == 0) {
			locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.ENSURE_LOCATION_IS_SET));
		}
		return validationObjects;
	}

	@Override
	public boolean grabsFocus() {
		// Focus is grabbed only while adding a new row.
		return editor.getModel().isAddRow();
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, remark);
		// The focus order is name, remark, then locations; the read-only number is left out.
		CheckedListAdder.addToList(focusList, locations);
		return focusList;
	}

	@Override
	public void resetParagraph() {
		// DO NOTHING
	}
	
	@Override
	public void kill() {
		// This guard stops a second kill, since the fields are set to null below and killing again
		// would call methods on them.
		if (isKilled()) {
			return;
		}
		super.kill();
		number.kill();
		number = null;
		name.kill();
		name = null;
		remark.kill();
		remark = null;
		// locations is killed only when it was created, but the reference is cleared in both
		// cases.
		if (viewSettings.getShowLocation()) {
			locations.kill();
		}
		locations = null;
	}

	private class Layout extends DefaultLayout {

		/**
		 * Constructor
		 */
		public Layout() {
			//Do Nothing
		}

		@Override
		public void layoutContainer(final Container parent) {
			// Lays out a row holding the number and the name, then the optional locations, then
			// the remark filling the rest. w is the width between the left and right borders.
			int currentY = verticalBorder;
			final int w = parent.getWidth() - 2 * horizontalBorder;

			number.setLocation(horizontalBorder, currentY);
			// The number has a fixed width of 80 pixels. The name starts one inner border to its
			// right and stretches to the right border. Example: a 400-pixel parent, outer border
			// 10 and inner border 5 put the name at x 95 with width 400 - (95 + 10) = 295.
			number.setSize(80, (int) number.getPreferredSize().getHeight());

			name.setLocation(number.getX() + number.getWidth() + inner_horizontalBorder, currentY);
			name.setSize(parent.getWidth() - (name.getX() + horizontalBorder), (int) name.getPreferredSize().getHeight());

			// The next row starts below the number's preferred height plus one border; the name
			// shares the number's top.
			currentY += (number.getHeight() + verticalBorder);

			if (viewSettings.getShowLocation()) {
				locations.setLocation(horizontalBorder, currentY);
				locations.setSize(w, (int) locations.getPreferredSize().getHeight());
				currentY += (locations.getHeight() + verticalBorder);
			}

			remark.setLocation(horizontalBorder, currentY);
			// The remark's height is whatever is left down to the bottom border. Example: a
			// 300-pixel parent with the remark at y 120 and border 10 gives 300 - (120 + 10) =
			// 170.
			remark.setSize(w, parent.getHeight() - (remark.getY() + verticalBorder));
		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The preferred height adds the name, the optional locations and the remark, each
			// followed by a border. It then adds a fixed 200 and one more border, and the
			// preferred width is a fixed 260.
			int currentY = verticalBorder;

			currentY += name.getPreferredSize().getHeight() + verticalBorder;

			if (viewSettings.getShowLocation()) {
				currentY += locations.getPreferredSize().getHeight() + verticalBorder;
			}
			currentY += remark.getPreferredSize().getHeight() + verticalBorder;
			currentY += 200;
			currentY += verticalBorder;
			return new Dimension(260, currentY);
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus goes to the name, the first editable field.
		name.requestFocusInWindowNow();
	}
}
