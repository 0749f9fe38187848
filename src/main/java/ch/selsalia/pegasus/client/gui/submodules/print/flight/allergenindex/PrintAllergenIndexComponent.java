/*
 * Shows a print popup for the allergen index sheet, with one checkbox per known language. The
 * constructor registers a load step that fetches all cached LanguageCodeComplete entries.
 * insertElements then reads the language list from NodeToolkit's affix list, sorts it, and adds a
 * checked TitledItem for each entry, keeping the code as its user object. The languages list is
 * shared by layout, enabling, focus, visibility and kill, so all of them treat the checkboxes as
 * one group. On print or preview, loadData collects the checked codes and asks
 * FlightReportServiceManager for a PDF. The flight is used only for the title.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.allergenindex;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.masterdata.LanguageCodeComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrintAllergenIndexComponent extends DefaultScrollablePrintPopup2<FlightLight> {

	private static final long serialVersionUID = 1L;

	private Node<FlightLight> currentFlight;

	/**
	 * Checkbox items in sorted language order, each carrying its LanguageCodeComplete as the user
	 * object. It is emptied and set to null in kill.
	 */
	private List<TitledItem<CheckBox>> languages;

	public PrintAllergenIndexComponent(Node<FlightLight> node) {
		super(false, false, ReportTypeE.ALLERGEN_INDEX_SHEET);
		this.languages = new ArrayList<TitledItem<CheckBox>>();
		currentFlight = node;
		// Server errors while loading languages are shown in an error dialog rather than thrown. A
		// failed load leaves the checkbox list to whatever the affix list then holds.
		loadBeforeShowing(() -> {
			try {
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(LanguageCodeComplete.class, false);
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}
		});
	}

	@Override
	public void insertElements() {
		this.getViewContainer().setLayout(new Layout());
		createComponents();
		// The language list must already be in the affix list when this runs. It is sorted by
		// LanguageCodeComplete's natural order, so the checkbox order follows that order.
		List<LanguageCodeComplete> l = NodeToolkit.getAffixList(LanguageCodeComplete.class).getValue();
		Collections.sort(l);
		for (LanguageCodeComplete code : l) {
			TitledItem<CheckBox> includeCode = new TitledItem<CheckBox>(new CheckBox(), code.getDescription(), TitledItem.TitledItemOrientation.EAST);
			includeCode.setUserObject(code);
			// Every language starts selected, so printing without changes includes all of them.
			includeCode.getElement().setChecked(true);
			languages.add(includeCode);
			getViewContainer().add(includeCode);
		}
	}

	@Override
	public String getTitleString() {
		return Words.Flight;
	}

	@Override
	public String getTitleValue() {
		if (currentFlight.getValue() != null) {
			return currentFlight.getValue().getOutboundCode();
		}
		return "-";
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Checkboxes follow the popup's enabled state together with the inherited components.
		for (TitledItem<CheckBox> item : languages) {
			item.setEnabled(isEnabled);
		}
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = super.getFocusComponents();
		for (TitledItem<CheckBox> item : languages) {
			// Adds the checkboxes after the base components, so focus moves through them in list
			// order.
			CheckedListAdder.addToList(focusList, item);
		}
		return focusList;
	}

	@Override
	public void kill() {
		// A second kill returns at once, so items are not killed twice and the cleared list is not
		// touched again.
		if (isKilled()) {
			return;
		}
		super.kill();
		for (TitledItem<CheckBox> item : languages) {
			item.kill();
		}
		languages.clear();
		languages = null;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	private class Layout extends DefaultLayout {
		@Override
		public void layoutContainer(Container parent) {
			// Items are stacked under the inherited components. For example, if those end at y 100
			// with a border of 10, then y becomes 105, the first 20-pixel item sits at 110 and
			// ends at 130, and the next starts at 135.
			int y = layoutInheritedComponents(parent);
			y += border / 2;
			for (TitledItem<CheckBox> item : languages) {
				item.setLocation(border, y + border / 2);
				item.setSize(item.getPreferredSize());
				y = item.getY() + item.getHeight();
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The size matches layoutContainer's stacking and adds one border at the bottom. With
			// 100 inherited, a border of 10 and two 20-pixel items, this gives 100 + 5 + 25 + 25 +
			// 10 = 165, with the width fixed at 250.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border / 2;
			for (TitledItem<CheckBox> item : languages) {
				h += item.getPreferredSize().getHeight() + border / 2;
			}
			h += border;
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		// Keeps the checkboxes' visibility in step with the inherited components when those are
		// added or removed.
		super.addInheritedComponents();
		for (TitledItem<CheckBox> item : languages) {
			item.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		for (TitledItem<CheckBox> item : languages) {
			item.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete file = getSelectedReport();
				ReportingOutputFormatE f = ReportingOutputFormatE.PDF;
				// Only checked items are sent. If none are checked, an empty list is passed to the
				// server.
				List<LanguageCodeComplete> codes = new ArrayList<LanguageCodeComplete>();
				for (TitledItem<CheckBox> item : languages) {
					if (item.getElement().isChecked()) {
						codes.add((LanguageCodeComplete) item.getUserObject());
					}
				}
				PegasusFileComplete t = null;
				// Unlike the error log, this request carries no flight reference: only the format,
				// the selected report file and the wrapped language codes.
				t = ServiceManagerRegistry.getService(FlightReportServiceManager.class).generateAllergenIndexReport(f, file, new ListWrapper<>(codes))
						.getValue();
				processFile(t);
				Node<Boolean> b = new Node<>();
				// The node with true only marks completion; the generated file goes through
				// processFile.
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintAllergenIndexComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return currentFlight;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

}
