/*
 * Builds a print popup that makes an article loading sheet for one stowing list template, after
 * the user picks a department (cost center) and a due date. The constructor queues a cost center
 * load for before the popup appears. insertElements creates the options title, the department
 * combo and the date chooser, and the inner Layout stacks them below the inherited print controls.
 * At print time getJob reads the chosen cost center, the PDF radio state and the due date, calls
 * the flight report service with the template id and selected report, and passes the returned file
 * to processFile. kill releases the three widgets and nulls them, so later null-guarded calls skip
 * them.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.stowinglist.loading;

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
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDataReportConfig;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintStwArticleLoadingSheetComponent extends
		DefaultScrollablePrintPopup2<StowingListTemplateLight> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	protected TextLabel printOptionTitle;

	private TitledItem<ComboBox> department;

	private TitledItem<DateChooser> dueDate;

	private Node<StowingListTemplateLight> node;

	public PrintStwArticleLoadingSheetComponent(TransferObject<StowingListTemplateLight> transferObject) {
		super(true, false, false, true, ReportTypeE.ARTICLE_LOADING_SHEET);
		node = transferObject.getNode();
		// Fetches every CostCenterComplete through the cached master-data call without keeping the
		// result, so the call only fills the cache; a server failure shows an error dialog on this
		// popup instead of propagating.
		Runnable loader = () -> {
			try {
				ServiceManagerRegistry
						.getService(MasterDataServiceManager.class)
								.getAllCached(CostCenterComplete.class);
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}
		};
		loadBeforeShowing(loader);
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();

		// This font and colour style only the department title; the options title below uses the
		// titled-item font type and foreground instead.
		final Font font = AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		final Color foreground = AttributesConverter.getColor4String(LafLoader
				.getLafLoader().getAttribute("default_foreground_color"));

		this.printOptionTitle = new TextLabel(Words.Options);
		this.printOptionTitle
				.setFont(AttributesConverter
						.getFont4String(
								LafLoader.getLafLoader().getAttribute(
										"default_font"),
								LafLoader.getLafLoader().getAttribute(
										"default_font_size"),
								LafLoader.getLafLoader().getAttribute(
										"default_titled_item_font_type")));
		this.printOptionTitle
				.setForeground(AttributesConverter.getColor4String(LafLoader
						.getLafLoader().getAttribute(
								"default_titled_item_foreground")));
		getViewContainer().add(printOptionTitle);

		// The combo's entries come from the CostCenterComplete affix list and are displayed
		// through CostCenterConverter.
		this.department = new TitledItem<ComboBox>(new ComboBox(
				new DTOProxyNode(), NodeToolkit.getAffixList(
						CostCenterComplete.class),
				ConverterRegistry.getConverter(CostCenterConverter.class), true,
				true), WordsToolkit.toCapitalLetter(Words.Department),
				TitledItem.TitledItemOrientation.NORTH);
		this.department.getTitle().setForeground(foreground);
		this.department.getTitle().setFont(font);
		getViewContainer().add(department);

		this.dueDate = new TitledItem<DateChooser>(new DateChooser(), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// The due date defaults to the current moment, wrapped in a node as a java.sql.Date so
		// getJob can cast the value straight back.
		this.dueDate.getElement().setNode(
				INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false));
		getViewContainer().add(dueDate);

	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		printOptionTitle.setEnabled(isEnabled);
		department.setEnabled(isEnabled);
		dueDate.setEnabled(isEnabled);
	}

	/**
	 * No filter options exist for this report, so there is nothing to apply and the created
	 * configuration stays empty.
	 */
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {

	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return Words.LoadingSheet;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 innerPopUp) {
		super.setInnerPopUp(innerPopUp);
		innerPopUp.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Both slots stay null; the chosen options are read straight from the widgets in getJob
		// instead.
		return new Object[2];
	}

	@Override
	public List<Component> getFocusComponents() {
		// Only the department combo joins the focus cycle after the inherited components; the date
		// chooser is not added.
		List<Component> focusList = super.getFocusComponents();
		CheckedListAdder
				.addToList(focusList, department);
		return focusList;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// Inherited parts are checked first, then the department combo, which also answers for its
		// own inner parts.
		boolean isInner = super.isInnerComponent(c);
		if (isInner) {
			return isInner;
		}

		if (department != null
				&& department.isInnerComponent(c)) {
			return true;
		}

		return false;
	}

	@Override
	public void kill() {
		// Makes kill idempotent: a second call returns before touching the already nulled widgets.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (printOptionTitle != null) {
			printOptionTitle.kill();
		}

		if (department != null) {
			department.kill();
		}
		if (dueDate != null) {
			dueDate.kill();
		}
		// Nulling the fields makes the null checks in the layout, the visibility methods and
		// isInnerComponent skip the released widgets.
		department = null;
		printOptionTitle = null;
		dueDate = null;
	}

	/**
	 * Stacks the options title, due date and department vertically under the inherited print
	 * controls, each as wide as the parent minus a border on both sides.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Each widget goes a full border below y, and y then moves to its bottom plus half a
			// border; e.g. border 10 and inherited end 100 put the title at 110, and a 20-high
			// title makes y 135, so the due date sits at 145.
			int y = layoutInheritedComponents(parent);

			if (printOptionTitle != null) {
				printOptionTitle.setLocation(border, y + border);
				printOptionTitle.setSize(parent.getWidth() - (2 * border),
						(int) printOptionTitle.getPreferredSize().getHeight());
				y = printOptionTitle.getY() + printOptionTitle.getHeight()
						+ (border / 2);
			}

			if (dueDate != null) {
				dueDate.setLocation(border, y
						+ border);
				dueDate.setSize(parent.getWidth() - (2 * border),
						(int) dueDate.getPreferredSize().getHeight());
				y = dueDate.getY() + dueDate.getHeight()
						+ (border / 2);
			}

			if (department != null) {
				department.setLocation(border, y
						+ border);
				department
						.setSize(parent.getWidth() - (2 * border),
								(int) department.getPreferredSize().getHeight());
			}

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Sums the inherited height, a top and bottom border, each widget's preferred height
			// and a border and a half after the title and the due date.
			int h = getInheritedComponentsHeight();
			h += border;

			if (printOptionTitle != null) {
				h += printOptionTitle.getPreferredSize().getHeight();
				h += border + border / 2;
			}

			if (dueDate != null) {
				h += dueDate.getPreferredSize().getHeight();
				h += border + border / 2;
			}

			if (department != null) {
				h += department.getPreferredSize().getHeight();
			}
			h += border;

			// Width counts only the two side borders, so the popup width is left to the inherited
			// parts or the parent.
			int w = 2 * border;

			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(true);
		}

		if (department != null) {
			department.setVisible(true);
		}
		// The focus cycle is rebuilt right after the department combo becomes visible, since the
		// combo is part of getFocusComponents.
		if (this.popup != null) {
			popup.createFocusCycle();
		}

		if (dueDate != null) {
			dueDate.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(false);
		}

		if (department != null) {
			department.setVisible(false);
		}
		if (dueDate != null) {
			dueDate.setVisible(false);
		}

	}

	@Override
	public List<ScreenValidationObject> validateBeforePrint() {
		// Copies the inherited validation results and adds none of its own; a null inherited list
		// counts as empty.
		List<ScreenValidationObject> result = new ArrayList<>();
		List<ScreenValidationObject> inherited = super.validateBeforePrint();
		if (inherited != null) {
			result.addAll(inherited);
		}
		return result;
	}

	@Override
	public BatchJob<StowingListTemplateLight> createBatchJob(Node<StowingListTemplateLight> value,
			ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable() {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				CostCenterComplete costCenter = null;
				// When no Node is selected, costCenter stays null and the config is sent with no
				// department.
				if (department.getElement().getSelectedItem() instanceof Node) {
					Node<CostCenterComplete> d = (Node<CostCenterComplete>) department
							.getElement().getSelectedItem();
					costCenter = d.getValue();
				}
				// When the popup has no asPDF option, the report is requested as non-PDF.
				boolean isPdf = asPDF != null ? asPDF.getElement().isChecked() : false;
				Date date = (Date) dueDate.getElement().getNode().getValue();

				FlightDataReportConfig config = new FlightDataReportConfig();
				config.setDepartment(costCenter);

				// The template is passed only by its id in a reference, with the selected report
				// type and the due date wrapped for transport; the file is taken from the returned
				// node's value.
				PegasusFileComplete file = ServiceManagerRegistry
						.getService(FlightReportServiceManager.class)
								.generateArticleLoadingSheetFromStowingList(
										new StowingListTemplateReference(
												node.getValue().getId()),
										config,
										getSelectedReport(), isPdf,
										new DateWrapper(date)).getValue();
				processFile(file);
				// A Node holding true is returned as the job's result once the file has been
				// handed to processFile.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				// The enclosing popup acts as the invoker, so the job reports back to this
				// component.
				return PrintStwArticleLoadingSheetComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public String getTitleValue() {
		// The title is the current variant's name, so the node must hold a template with a current
		// variant.
		return node.getValue().getCurrentVariant().getName();
	}

	@Override
	public Node<StowingListTemplateLight> getCurrentNode() {
		return node;
	}

}
