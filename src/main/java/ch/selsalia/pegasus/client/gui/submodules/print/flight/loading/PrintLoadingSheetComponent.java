/*
 * Builds a print popup in which the user can pick a department (cost center) and a label color,
 * then asks the flight report service for a loading sheet for the flight held in the transfer
 * object's node and passes the returned file to processFile. The constructor queues a load of both
 * master-data lists before the popup shows, and insertElements then builds the option title and
 * two combo boxes that the inner Layout places below the inherited components. kill nulls those
 * three fields, so the layout, visibility and focus methods check for null first. getJob reads the
 * combo selections only when the job runs, not when the popup opens.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.flight.loading;

import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TransferObject;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDataReportConfig;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

public class PrintLoadingSheetComponent extends
		DefaultScrollablePrintPopup2<FlightLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	protected TextLabel printOptionTitle;

	private TitledItem<ComboBox> department;

	private TitledItem<ComboBox> colors;

	private Node<FlightLight> node;

	public PrintLoadingSheetComponent(TransferObject<FlightLight> transferObject) {
		// Passes the stowing-list report type to the base popup, together with fixed base-class
		// flags.
		super(true, false, false, false, ReportTypeE.STOWINGLIST_REPORT);
		node = transferObject.getNode();
		// Both return values are discarded; the calls run only for their effect, and this runnable
		// is handed to loadBeforeShowing so they finish before the combo boxes are built.
		Runnable r = () -> {
			try {
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(CostCenterComplete.class);
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
						.getAllCached(ColorComplete.class);
			} catch (ClientServerCallException e) {
				// A failed load only shows an error dialog, and the popup still opens.
				InnerPopupFactory.showErrorDialog(e, this);
			}
		};
		loadBeforeShowing(r);
	}

	public boolean showCustomerSearch() {
		return false;
	}

	@Override
	public void insertElements() {
		// The custom layout must be installed before components are added so that it positions
		// every one of them.
		getViewContainer().setLayout(new Layout());
		createComponents();
		// f and fb are the plain default font and color, applied to both combo titles, while the
		// options heading uses the titled-item font type and foreground instead.
		Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader()
				.getAttribute("default_font"), LafLoader
				.getLafLoader()
				.getAttribute("default_font_size"), LafLoader
				.getLafLoader().getAttribute("default_font_type"));
		Color fb = AttributesConverter.getColor4String(LafLoader
				.getLafLoader().getAttribute(
						"default_foreground_color"));
		this.printOptionTitle = new TextLabel(Words.Options);
		printOptionTitle
				.setFont(AttributesConverter
						.getFont4String(
								LafLoader
										.getLafLoader()
										.getAttribute(
												"default_font"),
								LafLoader
										.getLafLoader()
										.getAttribute(
												"default_font_size"),
								LafLoader
										.getLafLoader()
										.getAttribute(
												"default_titled_item_font_type")));
		printOptionTitle.setForeground(AttributesConverter
				.getColor4String(LafLoader.getLafLoader().getAttribute(
						"default_titled_item_foreground")));
		getViewContainer().add(printOptionTitle);
		// Each combo gets its choices from the affix list of its DTO class and renders them
		// through the registered converter for that class.
		this.department = new TitledItem<ComboBox>(new ComboBox(
				new DTOProxyNode(), NodeToolkit.getAffixList(
						CostCenterComplete.class),
				ConverterRegistry.getConverter(CostCenterConverter.class),
				true, true), WordsToolkit.toCapitalLetter(Words.Department),
				TitledItem.TitledItemOrientation.NORTH);
		this.colors = new TitledItem<ComboBox>(new ComboBox(
				new DTOProxyNode(), NodeToolkit.getAffixList(
						ColorComplete.class),
				ConverterRegistry.getConverter(ColorConverter.class), true,
				true), WordsToolkit.toCapitalLetter(Words.LabelColor, true),
				TitledItem.TitledItemOrientation.NORTH);
		department.getTitle().setForeground(fb);
		department.getTitle().setFont(f);
		colors.getTitle().setForeground(fb);
		colors.getTitle().setFont(f);
		getViewContainer().add(department);
		getViewContainer().add(colors);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		printOptionTitle.setEnabled(isEnabled);
		department.setEnabled(isEnabled);
		colors.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		// Returns an empty configuration, so no filters apply to this popup.
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return Words.LoadingSheet;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[2];
	}

	@Override
	public List<Component> getFocusComponents() {
		// Appends department, then colors, after the inherited focus order.
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder.addToList(focusList, department);
		CheckedListAdder.addToList(focusList, colors);
		return focusList;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		boolean b = super.isInnerComponent(c);
		if (b) {
			return b;
		}
		if (department != null && department.isInnerComponent(c)) {
			return true;
		}
		if (colors != null && colors.isInnerComponent(c)) {
			return true;
		}
		return false;
	}

	@Override
	public void kill() {
		// The isKilled guard makes repeated calls do nothing; children are killed after the base
		// and the fields are then nulled, which the null checks in this class rely on.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		if (this.printOptionTitle != null) {
			this.printOptionTitle.kill();
		}
		if (this.department != null) {
			this.department.kill();
		}
		if (this.colors != null) {
			this.colors.kill();
		}
		this.department = null;
		this.colors = null;
		this.printOptionTitle = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Starts below the base components, at the y returned by layoutInheritedComponents.
			int y = layoutInheritedComponents(parent);
			if (printOptionTitle != null) {
				printOptionTitle.setLocation(border, y + border);
				// Every row spans the parent width minus both borders at its preferred height,
				// with half a border between rows, e.g. border 10 and width 300 give rows 280
				// wide.
				printOptionTitle.setSize(parent.getWidth() - 2 * border,
						(int) printOptionTitle.getPreferredSize().getHeight());
				y = printOptionTitle.getY() + printOptionTitle.getHeight()
						+ border / 2;
			}
			if (department != null) {
				department.setLocation(border, y + border);
				department.setSize(parent.getWidth() - 2 * border,
						(int) department.getPreferredSize().getHeight());
				// colors is placed under the department check alone, since both are created in
				// insertElements and cleared together in kill.
				colors.setLocation(border,
						department.getY() + department.getHeight() + border
								/ 2);
				colors.setSize(parent.getWidth() - 2 * border,
						(int) colors.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Width is only the two borders; height stacks the rows, e.g. inherited 100, border
			// 10, title 20, each combo 40 gives 100+10+20+5+40+5+40+10+10 = 240.
			int h = getInheritedComponentsHeight();
			h += border;
			if (printOptionTitle != null) {
				h += printOptionTitle.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (department != null) {
				h += department.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (colors != null) {
				h += colors.getPreferredSize().getHeight();
				h += border;
			}

			h += border;
			int w = 2 * border;
			return new Dimension(w, h);
		}

	}

	@Override
	public void addInheritedComponents() {
		// Shows this popup's own components whenever the base shows its components.
		super.addInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(true);
		}
		if (department != null) {
			department.setVisible(true);
		}
		if (colors != null) {
			colors.setVisible(true);
		}

		// Rebuilding the focus cycle after the combos become visible puts them into the popup's
		// focus order.
		if (popup != null) {
			popup.createFocusCycle();
		}
	}

	@Override
	public void removeInheritedComponents() {
		// Hides the title and both combos along with the base components.
		super.removeInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(false);
		}
		if (department != null) {
			department.setVisible(false);
		}
		if (colors != null) {
			colors.setVisible(false);
		}
	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// Copies the base results into a new list and adds no checks of its own; a null from the
		// base becomes an empty list.
		List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
		List<ScreenValidationObject> a = super.validateBeforePrint();
		if (a != null) {
			l.addAll(a);
		}
		return l;
	}

	@Override
	public BatchJob<FlightLight> createBatchJob(Node<FlightLight> value,
			ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable() {

			@Override
			public Node<?> loadData() throws Exception {
				CostCenterComplete costCenter = null;
				// Any selection that is not a Node leaves costCenter null, so both the department
				// and the color filter are optional.
				if (department.getElement().getSelectedItem() instanceof Node) {
					@SuppressWarnings({ "unchecked", "rawtypes" })
					Node<CostCenterComplete> d = (Node) department
							.getElement().getSelectedItem();
					costCenter = d.getValue();
				}
				ColorComplete color = null;
				if (colors.getElement().getSelectedItem() instanceof Node) {
					@SuppressWarnings({ "unchecked", "rawtypes" })
					Node<ColorComplete> c = (Node) colors.getElement()
							.getSelectedItem();
					color = c.getValue();
				}
				FlightDataReportConfig config = new FlightDataReportConfig();
				config.setDepartment(costCenter);
				config.setColor(color);
				// The report is keyed only by the id of the flight in the node captured at
				// construction.
				config.setFlightReference(new FlightReference(node.getValue()
						.getId()));
				FlightReportServiceManager service = ServiceManagerRegistry
						.getService(FlightReportServiceManager.class);
				// The service result's value is cast to a file, which processFile then handles.
				PegasusFileComplete t = service
						.generateLoadingSheet(config).getValue();
				processFile(t);
				// A Node holding true is returned only as a completion result.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// Ties the job to this popup as its invoker.
				return PrintLoadingSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
	}

	@Override
	public String getTitleValue() {
		// Uses the flight's outbound code as the popup's title value.
		return node.getValue().getOutboundCode();
	}

	@Override
	public Node<FlightLight> getCurrentNode() {
		return node;
	}
}
