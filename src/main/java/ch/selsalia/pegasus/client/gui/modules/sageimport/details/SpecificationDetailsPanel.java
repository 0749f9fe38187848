/*
 * Shows and edits the details of one import record inside a row editor. It holds read-only number,
 * import date and import user labels, an editable name, a period, and an eligible-location picker
 * that exists only when the view settings' showLocation flag is true. The constructor builds the
 * widgets and setNode binds each one to a child of the record node. validateParagraph checks name
 * and location before a commit, and the inner Layout places the widgets in fixed rows. The flag is
 * re-read in every method, so location is present only if the flag was already true at
 * construction.
 */
package ch.selsalia.pegasus.client.gui.modules.sageimport.details;

import ch.selsalia.pegasus.client.converter.DateTimeConverter;
import ch.selsalia.pegasus.client.converter.UserConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.restaurant.RestaurantComplete_;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportComplete;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight;
import ch.selsalia.pegasus.server.core.dtos.sage.SageImportLight_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SpecificationDetailsPanel extends DefaultDetailsPanel<SageImportLight> implements ButtonListener {

    private static final long serialVersionUID = 1L;

    private TitledItem<TextLabel> number;

    private TitledItem<TextLabel> importDate;

    private TitledItem<TextLabel> importUser;

	private TitledPeriodEditor periodEditor;

	private TitledItem<RDTextField> name;

	private TitledItem<RDMultiLocationComboBox> location;

	public SpecificationDetailsPanel(final RowEditor<SageImportLight> rowEditor, final RDProvider rdProvider) {
		super(rowEditor, rdProvider);
		setTitleText(Words.Specification);
		setOpaque(false);
		setCustomLayouter(new Layout());

		// The location picker is created only when the flag is true; otherwise the field stays
		// null, and every later use sits behind the same check.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.location = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(rdProvider),
					Words.Location, TitledItem.TitledItemOrientation.NORTH);
		}

		this.number = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
		// Date and user labels format their values through converters fetched from the registry,
		// while the number label gets no converter.
		this.importDate = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
				.getConverter(DateTimeConverter.class)), Words.Date, TitledItem.TitledItemOrientation.NORTH);
		this.importUser = new TitledItem<TextLabel>(new TextLabel(null, ConverterRegistry
				.getConverter(UserConverter.class)), Words.User, TitledItem.TitledItemOrientation.NORTH);
		this.name = new TitledItem<RDTextField>(new RDTextField(rdProvider), Words.Name, TitledItem.TitledItemOrientation.NORTH);

		this.periodEditor = new TitledPeriodEditor(null, true, rdProvider);
		// Start and end choosers get the same override name, the period attribute, which matches
		// the single period child bound in setNode.
		this.periodEditor.getEndDateChooser().setOverrideName(SageImportLight_.period);
		this.periodEditor.getStartDateChooser().setOverrideName(SageImportLight_.period);

		// These three are display-only; name, period and location are the only inputs.
		this.number.getElement().setReadOnlyTextField(true);
		this.importDate.getElement().setReadOnlyTextField(true);
		this.importUser.getElement().setReadOnlyTextField(true);

		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(this.location);
		}
		addToView(this.importDate);
		addToView(this.importUser);
		addToView(this.number);
		addToView(this.name);
		addToView(this.periodEditor);

	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		
		// The name is required only while its field is writable, and it is read from the editor
		// model's node rather than from the text field. Null and "" both fail, marking the field
		// invalid and adding a fatal message; a whitespace-only value such as "  " is not equal to
		// "" and passes.
		if (name.getElement().isWritable() && (editor.getModel().getNode().getChildNamed(RestaurantComplete_.name).getValue() == null || editor.getModel()
				.getNode().getChildNamed(RestaurantComplete_.name).getValue().equals(""))) {
			name.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureNameIsSet));
		}

		// At least one location child must be chosen; zero children marks the picker invalid.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation()) && location.getElement().isWritable() && location.getElement().getNode().getChildCount() < 1) {
			location.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.EnsureLocationIsSet));
		}

		// An empty list means the panel passed validation.
		return validationObjects;
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		// Focus order is location, name, then period; the read-only labels are left out.
		CheckedListAdder.addToList(focusList, location);
		CheckedListAdder.addToList(focusList, name);
		CheckedListAdder.addToList(focusList, periodEditor);

		return focusList;
	}

	@Override
	public void kill() {
		// This guard lets kill be called twice: the second call returns before it reaches fields
		// that were already nulled and would throw NullPointerException.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			location.kill();
		}
		importDate.kill();
		importUser.kill();
		number.kill();
		name.kill();
		periodEditor.kill();
		location = null;
		importDate = null;
		importUser = null;
		name = null;
		number = null;
		periodEditor = null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// The read-only labels are toggled as well, so the whole panel greys out together.
		super.setEnabled(isEnabled);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			location.setEnabled(isEnabled);
		}
		importDate.setEnabled(isEnabled);
		importUser.setEnabled(isEnabled);
		number.setEnabled(isEnabled);
		periodEditor.setEnabled(isEnabled);
		name.setEnabled(isEnabled);
	}

	/**
	 * Lays out four left-aligned rows at horizontalBorder, separated by verticalBorder: number
	 * with location to its right, then date with user to its right, then name, then period.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {

			number.setLocation(horizontalBorder, verticalBorder);
			// Widths are fixed at 120 for number, 180 for location and 350 for name, while heights
			// come from preferred sizes. For example, with a horizontalBorder of 5 the location
			// starts at x = 5 + 120 + 5 = 130.
			number.setSize(120, (int) number.getPreferredSize().getHeight());
			int cx = number.getX() + number.getWidth();

			if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
				location.setLocation(number.getX() + number.getWidth() + horizontalBorder, verticalBorder);
				location.setSize(180, (int) location.getPreferredSize().getHeight());
				cx = location.getX() + location.getWidth();
			}

			importDate.setLocation(horizontalBorder, number.getY() + number.getHeight() + verticalBorder);
			importDate.setSize(importDate.getPreferredSize());

			importUser.setLocation(importDate.getX() + importDate.getWidth() + horizontalBorder, importDate.getY());
			importUser.setSize(importUser.getPreferredSize());

			name.setLocation(horizontalBorder, importDate.getY() + importDate.getHeight() + verticalBorder);
			name.setSize(350, (int) name.getPreferredSize().getHeight());

			periodEditor.setLocation(horizontalBorder, name.getY() + name.getHeight() + verticalBorder);
			periodEditor.setSize(periodEditor.getPreferredSize());

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// The height is four row heights plus five borders. Location and user share rows with
			// number and date, so they add nothing. For example, a border of 5 and heights 20, 20,
			// 20, 40 give 5+20+5+20+5+20+5+40+5 = 125. A width of 0 leaves the width to the
			// container.
			int h = verticalBorder;

			h += number.getPreferredSize().getHeight();
			h += verticalBorder;
			h += importDate.getPreferredSize().getHeight();
			h += verticalBorder;
			h += name.getPreferredSize().getHeight();
			h += verticalBorder;

			h += periodEditor.getPreferredSize().getHeight();
			h += verticalBorder;
			return new Dimension(0, h);
		}

	}

	@Override
	public void setNode(final Node<?> node) {

		// For a new row, the node's value must be a SageImportComplete; LocationUtil applies the
		// current location to it before the picker is bound below.
		if (editor.getModel().isAddRow()) {
			SageImportComplete dto = (SageImportComplete) node.getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}

		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			// The picker binds to the eligibleLocations child of the editor model's node, while
			// the other widgets bind to children of the passed node.
			this.location.getElement().setNode(
					editor.getModel().getNode().getChildNamed(ALocalizedDeletableDTO_.eligibleLocations));
		}

		number.getElement().setNode(node.getChildNamed(SageImportLight_.number));
		importDate.getElement().setNode(node.getChildNamed(SageImportLight_.importDate));
		importUser.getElement().setNode(node.getChildNamed(SageImportLight_.importUser));
		periodEditor.setNode(node.getChildNamed(SageImportLight_.period));
		name.getElement().setNode(node.getChildNamed(SageImportLight_.name));

	}

	/**
	 * Left empty, so no widget takes focus through this call.
	 */
	@Override
	public void requestFocusInWindowNow() {
	}

	@Override
	public void remoteObjectLoaded(final Node<?> node) {
		// Once the remote object arrives, the commit animation stops and the editor accepts input
		// again.
		editor.hideCommittingAnimation();
		editor.setEnabled(true);
	}
}
