/*
 * Builds a standalone Swing frame for inspecting client service managers: a list of service
 * interfaces on the left, the selected one's methods with DEBUG toggles on the right, and a
 * console below. Selecting a class in the list rebuilds the method panel through loadContent. The
 * window also registers with ProxyInvocationHandler and receives text through debugText, which
 * appends it to the console unless the method name is in the unimportant list.
 */
package ch.selsalia.pegasus.client.gui.debug;

import ch.selsalia.pegasus.client.services.ProxyInvocationHandler;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.GenericServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.file.FileServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.AircraftServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.FlightServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.SalesOnBoardServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.importer.DataImportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.invoice.InvoiceServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.mealplan.MealPlanServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.InvoiceReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.LabelReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.RecipeReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.ReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.SkypexReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.StoreReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.report.TrackingReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.DispositionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.InventoryServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.PurchaseOrderGeneratorServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.StoreServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.AdministrationServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.HostServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.LoggingServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SessionServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.ScanningServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tracking.TruckServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.tradegoods.TradeGoodsServiceManager;
import ch.selsalia.pegasus.client.util.DebugTextListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.DefaultCaret;

public class DebugWindow implements ListSelectionListener, DebugTextListener {

	private JPanel content;
	/**
	 * Service interfaces shown in the list, filled by initClasses and sorted by simple name in
	 * createListArea.
	 */
	private final List<Class<?>> classes = new ArrayList<>();
	private JList list;
	private JTextArea textArea;
	JFrame frame;

	/**
	 * Method names whose debug text is dropped from the console; matched by name only, so that
	 * name is filtered on every class.
	 */
	List<String> unimportant = new ArrayList<>();

	public DebugWindow() {
		// Closing this frame ends the whole JVM because of EXIT_ON_CLOSE, not just the debug
		// window.
		frame = new JFrame("Debug Window");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Must run before createListArea, which builds the list model from classes.
		initClasses();
		// Created before the list because selecting index 0 in createListArea fires valueChanged,
		// which calls loadContent and needs content to exist.
		JScrollPane content = createContentArea();
		JScrollPane list = createListArea();
		JScrollPane console = createConsole();
		JSplitPane innerSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, list, content);
		innerSplitPane.setPreferredSize(new Dimension(1200, 800));
		JSplitPane outerSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, innerSplitPane, console);
		// The divider at 800 pixels matches the preferred height of the upper split and leaves the
		// rest of the 1000-pixel frame to the console.
		outerSplitPane.setDividerLocation(800);
		frame.add(outerSplitPane, BorderLayout.CENTER);
		frame.setSize(1200, 1000);
		frame.setVisible(true);
		// Registered last, once textArea exists, so incoming text arrives only after the console
		// is created.
		ProxyInvocationHandler.registerDebugListener(this);
	}

	private JScrollPane createContentArea() {
		// Black panel stacking children top to bottom; loadContent keeps exactly one
		// DebugCheckBoxPanel in it at a time.
		content = new JPanel();
		content.setBackground(Color.black);
		content.setLayout(new BoxLayout(content, BoxLayout.PAGE_AXIS));
		content.setSize(500, 500);
		JScrollPane jScrollPane = new JScrollPane(content);
		jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane.setOpaque(false);
		return jScrollPane;
	}

	private JScrollPane createListArea() {
		// Sorted by simple name, so the list reads alphabetically whatever order initClasses used.
		Collections.sort(classes, new Comparator<Class<?>>() {
			@Override
			public int compare(final Class<?> o1, final Class<?> o2) {
				return o1.getSimpleName().compareTo(o2.getSimpleName());
			}
		});
		// The list holds the Class objects themselves; the renderer below turns each into its
		// simple name.
		list = new JList<>(classes.toArray());
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setLayoutOrientation(JList.VERTICAL);
		list.setVisibleRowCount(-1);
		list.setCellRenderer(new ListCellRenderer() {

			@Override
			public Component getListCellRendererComponent(final JList list, final Object value, final int index,
					final boolean isSelected, final boolean cellHasFocus) {
				// A new label per call; selected rows get a light gray background and others
				// white, and both are opaque so the color is painted.
				JLabel label = new JLabel(((Class<?>) value).getSimpleName());
				label.setBorder(new EmptyBorder(2, 2, 2, 2));
				if (isSelected) {
					label.setBackground(Color.LIGHT_GRAY);
					label.setOpaque(true);
				} else {
					label.setBackground(Color.WHITE);
					label.setOpaque(true);
				}
				return label;
			}
		});
		JScrollPane listScroller = new JScrollPane(list);
		listScroller.setPreferredSize(new Dimension(340, 750));
		list.addListSelectionListener(this);
		// Selecting the first class fires the listener added just above, so the window opens with
		// that class's methods already loaded.
		list.setSelectedIndex(0);
		return listScroller;
	}

	private JScrollPane createConsole() {
		textArea = new JTextArea(30, 90);
		final DefaultCaret caret = (DefaultCaret) textArea.getCaret();
		// ALWAYS_UPDATE moves the caret with every append, even off the event thread, so the
		// console keeps scrolling to the newest line.
		caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		textArea.setEditable(false);
		textArea.setFont(new Font("SansSerif", Font.BOLD, 14));
		return new JScrollPane(textArea);
	}

	public void loadContent(final Class<?> clazz) {
		// Only methods declared on the interface itself are listed, not inherited ones;
		// Arrays.asList gives a fixed-size list, which sorting may still reorder.
		List<Method> methods = Arrays.asList(clazz.getDeclaredMethods());
		// Sorted by name; the sort is stable, so overloads sharing a name keep the order
		// reflection returned.
		Collections.sort(methods, new Comparator<Method>() {
			@Override
			public int compare(final Method o1, final Method o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});
		DebugCheckBoxPanel dcp = new DebugCheckBoxPanel(clazz, methods);
		// Replaces any earlier class panel; revalidate then recomputes the layout so the new panel
		// is sized and the scroll pane updates.
		content.removeAll();
		content.repaint();
		content.add(dcp);
		dcp.setVisible(true);
		content.revalidate();
		content.repaint();
	}

	@Override
	public void valueChanged(final ListSelectionEvent e) {
		// Skips events with no index and the intermediate events fired while a selection is still
		// changing, so a class loads once per final selection.
		if (e.getFirstIndex() != -1 && !e.getValueIsAdjusting()) {
			loadContent((Class<?>) list.getSelectedValue());
		}
	}

	/**
	 * Fills the class list and the filtered names; the order here does not matter since
	 * createListArea sorts the classes.
	 */
	private void initClasses() {
		classes.add(AircraftServiceManager.class);
		classes.add(FlightServiceManager.class);
		classes.add(SalesOnBoardServiceManager.class);
		classes.add(StowingListServiceManager.class);
		classes.add(ThreeWayMatchServiceManager.class);
		classes.add(DataImportServiceManager.class);
		classes.add(InvoiceServiceManager.class);
		classes.add(MasterDataServiceManager.class);
		classes.add(MealPlanServiceManager.class);
		classes.add(RecipeServiceManager.class);
		classes.add(FlightReportServiceManager.class);
		classes.add(InventoryReportServiceManager.class);
		classes.add(InvoiceReportServiceManager.class);
		classes.add(OrderReportServiceManager.class);
		classes.add(ProductReportServiceManager.class);
		classes.add(RecipeReportServiceManager.class);
		classes.add(ReportServiceManager.class);
		classes.add(SkypexReportServiceManager.class);
		classes.add(StoreReportServiceManager.class);
		classes.add(TrackingReportServiceManager.class);
		classes.add(SearchServiceManager.class);
		classes.add(DispositionServiceManager.class);
		classes.add(InventoryServiceManager.class);
		classes.add(OrderServiceManager.class);
		classes.add(PurchaseOrderGeneratorServiceManager.class);
		classes.add(StoreServiceManager.class);
		classes.add(SupplyServiceManager.class);
		classes.add(AdministrationServiceManager.class);
		classes.add(HostServiceManager.class);
		classes.add(LoggingServiceManager.class);
		classes.add(SessionServiceManager.class);
		classes.add(SystemSettingsServiceManager.class);
		classes.add(UserServiceManager.class);
		classes.add(FileServiceManager.class);
		classes.add(LabelReportServiceManager.class);
		classes.add(ScanningServiceManager.class);
		classes.add(TruckServiceManager.class);
		classes.add(TradeGoodsServiceManager.class);
		classes.add(DefaultServiceManager.class);
		classes.add(GenericServiceManager.class);

		unimportant.add("getCurrentUser");
		unimportant.add("getAffixNameForClass");
		unimportant.add("getAllLocationsCached");
		unimportant.add("getAllCached");
		unimportant.add("getCurrentLocation");
		unimportant.add("getSettingsCached");

	}

	/**
	 * Called with each debug message and the method and class it concerns; only the method name is
	 * checked, and each kept message gets its own console line.
	 */
	public void debugText(final String text, final Method method, final Class<?> clazz) {
		if (!unimportant.contains(method.getName())) {
			textArea.append(text + "\n");
		}
	}
}
