/*
 * Edits the configuration of one import row: a delivery date chooser, an optional location combo
 * box and a file chooser for the import sheet. The combo box exists only when the view settings
 * show the location. The sheet chooser accepts xlsx when CompanyUtil.isFCP is true for the system
 * settings, and csv otherwise. setNode binds each widget to its child node and fills in defaults.
 * commitParagraph writes the chosen date back and, for a newly picked local file, returns a
 * FileCommitter whose write-back stores the uploaded file reference on the row. The inner Layout
 * stacks the date, the location and the file top to bottom.
 */
package ch.selsalia.pegasus.client.gui.modules.retailinmotion.details;

import ch.selsalia.pegasus.client.converter.LocationConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.DefaultDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.FileCommitter;
import ch.selsalia.pegasus.client.gui.table.commiter.FileReferenceWriteBack;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserPanel;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight;
import ch.selsalia.pegasus.server.core.dtos.retailinmotion.RetailInMotionDataImportLight_;
import ch.selsalia.pegasus.server.core.dtos.system.LocationComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.TimeUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The Class ConfigurationDetailsPanel.
 */
public class ConfigurationDetailsPanel extends DefaultDetailsPanel<RetailInMotionDataImportLight> {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The locations. */
	private TitledItem<RDComboBox> locations;

	/** The required date. */
	private TitledItem<DateChooser> requiredDate;

	/**
	 * Bound to the sheet child of the row; its accepted file type is fixed once in the
	 * constructor.
	 */
	private FileChooserPanel file;

	/**
	 * Instantiates a new configuration details panel.
	 * 
	 * @param editor
	 *            the editor
	 * @param provider
	 *            the provider
	 */
	public ConfigurationDetailsPanel(final RowEditor<RetailInMotionDataImportLight> editor, RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.Configuration);
		setCustomLayouter(new Layout());

		// INIT STUFF //
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations = new TitledItem<>(
					new RDComboBox(provider, ConverterRegistry.getConverter(LocationConverter.class)), Words.Locations,
					TitledItem.TitledItemOrientation.NORTH);
		}

		this.requiredDate = new TitledItem<>(new DateChooser(), Words.Delivery, TitledItem.TitledItemOrientation.NORTH);
		this.requiredDate.setProgress(1);

		file = new FileChooserPanel(false);

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		// Decides the sheet format: xlsx when this is true, csv otherwise.
		boolean isFcp = CompanyUtil.isFCP(settings);

		if (isFcp) {
			file.setFileType("xlsx");
		} else {
			file.setFileType("csv");
		}

		// ADD TO VIEW //
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			addToView(this.locations);
		}
		addToView(this.requiredDate);
		addToView(file);
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<>();
		// Focus order is date, locations, file; locations is null here when the location is not
		// shown.
		CheckedListAdder.addToList(focusList, this.requiredDate);
		CheckedListAdder.addToList(focusList, this.locations);
		CheckedListAdder.addToList(focusList, file);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		// For a row being added, the row's location is overwritten with the current user's
		// location before binding, so the combo box starts on it.
		if (editor.getModel().isAddRow()) {
			RetailInMotionDataImportLight dto = (RetailInMotionDataImportLight) node.getValue();
			dto.setLocation(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
		}
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.getElement()
					.refreshPossibleValues(NodeToolkit.getAffixList(LocationComplete.class));
			this.locations.getElement().setNode(node.getChildNamed(RetailInMotionDataImportLight_.location));
		}
		// An empty delivery date defaults to tomorrow: the calendar is set to now and moved
		// forward one day of year. For example, 10:00 today becomes 10:00 tomorrow, stored as a
		// java.sql.Date.
		if (node.getChildNamed(RetailInMotionDataImportLight_.deliveryDate).getValue() == null) {
			Calendar c = TimeUtil.createCalendar();
			c.setTimeInMillis(System.currentTimeMillis());
			c.add(Calendar.DAY_OF_YEAR, 1);
			node.getChildNamed(RetailInMotionDataImportLight_.deliveryDate)
					.setValue(new Date(c.getTimeInMillis()), 0);
		}
		this.requiredDate.getElement().setNode(node.getChildNamed(RetailInMotionDataImportLight_.deliveryDate));
		file.setNode(node.getChildNamed(RetailInMotionDataImportLight_.sheet));
	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		List<RemoteCommitter> committers = new ArrayList<>();

		// The chooser's selection is copied into the bound node as a java.sql.Date before any
		// committers are built.
		java.util.Date selectedDate = requiredDate.getElement().getSelectedDate();
		requiredDate.getElement().getNode().setValue(new Date(selectedDate.getTime()), 0);

		PegasusFileComplete sheet = (PegasusFileComplete) editor.getModel().getNode()
				.getChildNamed(RetailInMotionDataImportLight_.sheet).getValue();
		// Only a sheet that still has a local file produces a FileCommitter; otherwise the
		// returned list is empty.
		if (sheet != null && sheet.getLocalFile() != null) {
			FileCommitter c = new FileCommitter(sheet.getLocalFile());
			c.setWriteBackAlgorithm(new FileReferenceWriteBack() {

				@Override
				public void writeBack(PegasusFileComplete reference) {
					// The uploaded reference is written both to the sheet child node and directly
					// to the row's DTO, so both carry it after the upload.
					editor.getModel().getNode().getChildNamed(RetailInMotionDataImportLight_.sheet)
							.setValue(reference, 0);

					RetailInMotionDataImportLight value = (RetailInMotionDataImportLight) editor.getModel()
							.getNode().getValue();
					value.setSheet(reference);

				}
			});
			committers.add(c);
		}

		return committers;
	}

	@Override
	public void kill() {
		// Guards repeated calls: the fields below are set to null, so a second pass would fail on
		// them without this check.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.requiredDate.kill();
		this.requiredDate = null;
		// locations is killed only when it was created; setting it to null afterwards is harmless
		// either way.
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.kill();
		}
		this.locations = null;
		this.file.kill();
		this.file = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		this.requiredDate.setEnabled(isEnabled);
		if (Boolean.TRUE.equals(viewSettings.getShowLocation())) {
			this.locations.setEnabled(isEnabled);
		}
		file.setEnabled(isEnabled);
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		return new ArrayList<>();
	}

	@Override
	public void switchState(Button.ButtonState newState) {

	}

	/**
	 * The Class Layout.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The date chooser sits at the top-left border corner at its preferred size, and nextY
			// tracks the bottom of the last item placed.
			ConfigurationDetailsPanel.this.requiredDate.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					ConfigurationDetailsPanel.this.verticalBorder);
			ConfigurationDetailsPanel.this.requiredDate.setSize(
					(int) ConfigurationDetailsPanel.this.requiredDate.getPreferredSize()
							.getWidth(),
					(int) ConfigurationDetailsPanel.this.requiredDate.getPreferredSize()
							.getHeight());
			int nextY = ConfigurationDetailsPanel.this.requiredDate.getY()
					+ ConfigurationDetailsPanel.this.requiredDate.getHeight();
			// When the location is shown, the combo box goes one verticalBorder below the date at
			// a fixed width of 200, and nextY moves below it. The file chooser then goes one
			// border below nextY at a fixed width of 400.
			if (Boolean.TRUE.equals(ConfigurationDetailsPanel.this.viewSettings.getShowLocation())) {
				ConfigurationDetailsPanel.this.locations.setLocation(
						ConfigurationDetailsPanel.this.horizontalBorder,
						ConfigurationDetailsPanel.this.requiredDate.getY()
								+ ConfigurationDetailsPanel.this.requiredDate.getHeight()
								+ ConfigurationDetailsPanel.this.verticalBorder);
				ConfigurationDetailsPanel.this.locations.setSize(
						200,
						(int) ConfigurationDetailsPanel.this.locations.getPreferredSize().getHeight());
				nextY = ConfigurationDetailsPanel.this.locations.getY() + ConfigurationDetailsPanel.this.locations.getHeight();
			}
			file.setLocation(ConfigurationDetailsPanel.this.horizontalBorder,
					nextY + ConfigurationDetailsPanel.this.verticalBorder);
			file.setSize(400, (int) file.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Preferred height is a top border plus each item's height, each followed by a border.
			// With a border of 5 and heights of 20, 20 and 30, that gives 5+20+5+20+5+30+5 = 90.
			// The width of 0 leaves the width to the parent.
			int height = ConfigurationDetailsPanel.this.verticalBorder;
			if (Boolean.TRUE.equals(ConfigurationDetailsPanel.this.viewSettings.getShowLocation())) {
				height += ((int) ConfigurationDetailsPanel.this.locations.getPreferredSize().getHeight());
				height += ConfigurationDetailsPanel.this.verticalBorder;
			}
			height += (int) ConfigurationDetailsPanel.this.requiredDate.getPreferredSize().getHeight();
			height += ConfigurationDetailsPanel.this.verticalBorder;
			height += (int) file.getPreferredSize().getHeight();
			height += ConfigurationDetailsPanel.this.verticalBorder;
			return new Dimension(0, height);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
		// Focus always goes to the date chooser first.
		this.requiredDate.requestFocusInWindowNow();
	}

}
