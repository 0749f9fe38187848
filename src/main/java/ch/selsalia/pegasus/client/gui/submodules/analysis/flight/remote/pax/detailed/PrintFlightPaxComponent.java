/*
 * Offers the options for a detailed passenger figures export and requests the file from the flight
 * report service. addOptionItems loads the cached pax figure types and builds one checkbox per
 * non-deleted type, plus an invoiced box and a selected box. It then adds radio buttons for class
 * handling, three split checkboxes and a sort combo. All those checkboxes are gathered in
 * allBoxes, whose user objects createReport turns back into the list of chosen types. createReport
 * reads the other controls and passes everything to createPaxExport along with the flight
 * references and the current search configuration.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.pax.detailed;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.NotPersistedAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.RadioButtonAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxFigureTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightProductionResourceTypeE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintFlightPaxComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference> {

	private static final long serialVersionUID = 1L;

	private TitledItem<CheckBox> selected;

	private TitledItem<RadioButton> allClasses;

	private TitledItem<RadioButton> onlyMainClasses;

	private TitledItem<RadioButton> groupNotMainClasses;

	private TitledItem<RadioButton> groupAll;

	private TitledItem<CheckBox> splitSPML;

	private TitledItem<CheckBox> splitAlaCarte;

	private TitledItem<CheckBox> splitAdditionalOrders;

	/**
	 * Holds the checkbox of every type box plus the invoiced and selected boxes. Each carries its
	 * PaxFigureTypeComplete as user object, or null for the two extra boxes.
	 */
	private List<CheckBox> allBoxes;

	private TitledItem<ComboBox> sortDirection;

	public PrintFlightPaxComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// Replaced with a new list on every build, so boxes from an earlier call are not carried
		// over.
		this.allBoxes = new ArrayList<>();
		try {
			Node<List<PaxFigureTypeComplete>> types = ServiceManagerRegistry.getService(MasterDataServiceManager.class)
					.getAllCached(PaxFigureTypeComplete.class);
			// Sorts the returned list in place by the types' natural ordering, which fixes the
			// order of the checkboxes.
			Collections.sort(types.getValue());
			for (PaxFigureTypeComplete t : types.getValue()) {
				// Deleted types get no checkbox, so they can never be requested.
				if (t.getIsDeleted()) {
					continue;
				}
				TitledItem<CheckBox> box = new TitledItem<>(new CheckBox(), t.getName(), TitledItem.TitledItemOrientation.EAST);
				box.getElement().setUserObject(t);
				
				addOptionsItem(new CheckBoxAnalysisItem(box, t.getName()));
				this.allBoxes.add(box.getElement());
			}
			// The invoiced box has a null user object, so when checked it adds a null entry to the
			// type list sent to the server.
			TitledItem<CheckBox> box = new TitledItem<>(new CheckBox(), Words.InvoicedPax, TitledItem.TitledItemOrientation.EAST);
			box.getElement().setUserObject(null);
			this.allBoxes.add(box.getElement());
			addOptionsItem(new CheckBoxAnalysisItem(box, "invoiced"));


			this.selected = new TitledItem<>(new CheckBox(), Words.Selected, TitledItem.TitledItemOrientation.EAST);
			this.selected.getElement().setUserObject(null);
			// Selected starts checked and is also in allBoxes. createReport skips it when
			// collecting types and sends its state as a separate flag.
			this.selected.getElement().setChecked(true);
			this.allBoxes.add(this.selected.getElement());
			addOptionsItem(new CheckBoxAnalysisItem(this.selected, "selected"));
		} catch (ClientServerCallException e) {
			// If loading fails, an error dialog is shown and the type, invoiced and selected boxes
			// are missing, while the controls below are still built.
			InnerPopupFactory.showErrorDialog(e, this);
		}
		addOptionsItem(new NotPersistedAnalysisItem(new HorizontalSeparator()));

		this.allClasses = new TitledItem<>(new RadioButton(), Words.All, TitledItem.TitledItemOrientation.EAST);
		this.onlyMainClasses = new TitledItem<>(new RadioButton(), Words.OnlyMainClasses, TitledItem.TitledItemOrientation.EAST);
		this.groupNotMainClasses = new TitledItem<>(new RadioButton(), Words.GroupNotMainClasses,
				TitledItem.TitledItemOrientation.EAST);
		// Group not main classes is the preselected class option.
		this.groupNotMainClasses.getElement().setChecked(true);
		this.groupAll = new TitledItem<>(new RadioButton(), Words.GroupAll, TitledItem.TitledItemOrientation.EAST);

		this.sortDirection = new TitledItem<>(new ComboBox(), Words.SortBy, TitledItem.TitledItemOrientation.NORTH);
		this.sortDirection.getElement().addItem(Words.ByDate);
		this.sortDirection.getElement().addItem(Words.ByOutboundCode);
		// The default sort is by outbound code; createReport checks only for ByDate.
		this.sortDirection.getElement().setSelectedItem(Words.ByOutboundCode);

		addOptionsItem(new RadioButtonAnalysisItem(this.allClasses, "allClasses"));
		addOptionsItem(new RadioButtonAnalysisItem(this.onlyMainClasses, "onlyMain"));
		addOptionsItem(new RadioButtonAnalysisItem(this.groupNotMainClasses, "groupNotMain"));
		addOptionsItem(new RadioButtonAnalysisItem(this.groupAll, "groupAll"));
		addOptionsItem(new NotPersistedAnalysisItem(new HorizontalSeparator()));
		this.splitSPML = new TitledItem<>(new CheckBox(), Words.SplitSpml, TitledItem.TitledItemOrientation.EAST);
		this.splitAlaCarte = new TitledItem<>(new CheckBox(), Words.SplitAlacarte, TitledItem.TitledItemOrientation.EAST);
		this.splitAdditionalOrders = new TitledItem<>(new CheckBox(), Words.SplitAdditionals,
				TitledItem.TitledItemOrientation.EAST);
		addOptionsItem(new CheckBoxAnalysisItem(this.splitSPML, "splitSPML"));
		addOptionsItem(new CheckBoxAnalysisItem(this.splitAlaCarte, "splitAlaCarte"));
		addOptionsItem(new CheckBoxAnalysisItem(this.splitAdditionalOrders, "splitAdditionalOrders"));

		addOptionsItem(new ComboBoxAnalysisItem(this.sortDirection, "sort"));
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	@Override
	public String getTitleString() {
		return Words.PaxDetails;
	}

	@Override
	public String getTitleValue() {
		return Words.All;
	}

	@Override
	public FlightReference createReference(FlightLight item) {
		if (item.getId() != null) {
			return new FlightReference(item.getId());
		}
		return item;
	}

	@Override
	public PegasusFileComplete createReport() throws ServiceException {
		List<FlightReference> references = loadItemReferences();

		FlightProductionResourceTypeE type = null;
		// The first checked radio button wins, in the order all, only main, group not main, group
		// all. type stays null if none is checked.
		if (this.allClasses.getElement().isChecked()) {
			type = FlightProductionResourceTypeE.ALL;
		} else if (this.onlyMainClasses.getElement().isChecked()) {
			type = FlightProductionResourceTypeE.ONLY_MAIN_CLASSES;
		} else if (this.groupNotMainClasses.getElement().isChecked()) {
			type = FlightProductionResourceTypeE.GROUP_NOT_MAIN;
		} else if (this.groupAll.getElement().isChecked()) {
			type = FlightProductionResourceTypeE.GROUP_ALL;
		}

		List<PaxFigureTypeComplete> usedTypes = new ArrayList<>();
		for (CheckBox b : this.allBoxes) {
			// Compares by identity to leave out the selected box. For example, checked type A,
			// unchecked type B and a checked invoiced box give the list [A, null].
			if ((this.selected == null || b != this.selected.getElement()) && b.isChecked()) {
				usedTypes.add((PaxFigureTypeComplete) b.getUserObject());
			}
		}

		boolean selectedOnly = this.selected == null || this.selected.getElement().isChecked();

		// The current search configuration is passed along with the explicit flight references.
		ASearchConfiguration<FlightLight, ?> searchConfiguration = getSearchConfiguration();

		// True only when ByDate is selected; the default ByOutboundCode gives false.
		boolean sortByDate = this.sortDirection.getElement().getSelectedItem().equals(Words.ByDate);

		// Arguments in order: references, selected flag, chosen types, class handling, search
		// configuration, the split flags for SPML, à la carte and additional orders, then the date
		// sort flag.
		PegasusFileComplete file = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
				.createPaxExport(new ListWrapper<>(references), selectedOnly, new ListWrapper<>(usedTypes),
						type, searchConfiguration, this.splitSPML.getElement().isChecked(),
						this.splitAlaCarte.getElement().isChecked(),
						this.splitAdditionalOrders.getElement().isChecked(),
						sortByDate).getValue();

		return file;
	}

}
