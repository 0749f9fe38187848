/*
 * Popup for printing an article loading sheet from a stowing-list template. The constructor keeps
 * the template node and hands loadBeforeShowing a cost-centre fetch. insertElements then adds an
 * options title, a due-date chooser that defaults to today and a department combo of cost centres
 * below the inherited print controls. The job from getJob reads the chosen department, due date
 * and PDF flag, asks the flight report service for the sheet, and passes the returned file to
 * processFile. kill disposes of the three widgets and nulls them, and the layout and visibility
 * methods check for that.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.stowinglist;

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
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete;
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

public class PrintStwArticleLoadingSheetComponent extends DefaultScrollablePrintPopup2<StowingListTemplateComplete>
		implements ButtonListener {

	private static final long serialVersionUID = 1L;

	protected TextLabel printOptionTitle;
	private TitledItem<ComboBox> department;
	private TitledItem<DateChooser> dueDate;
	/**
	 * Template node from the transfer object. Its value supplies the id sent with the report
	 * request and the variant name shown in the title.
	 */
	private Node<StowingListTemplateComplete> node;

	public PrintStwArticleLoadingSheetComponent(TransferObject<StowingListTemplateComplete> transferObject) {
		// Hands report type ARTICLE_LOADING_SHEET to the inherited print popup; the boolean flags
		// are interpreted there.
		super(true, false, false, true, ReportTypeE.ARTICLE_LOADING_SHEET);
		node = transferObject.getNode();
		// Loads all cost centres through the master data service's cached lookup before the popup
		// is shown; the result is not kept here. A failed call is caught and shown as an error
		// dialog with this component as parent.
		Runnable r = () -> {
			try {
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CostCenterComplete.class);
			} catch (ClientServerCallException e) {
				InnerPopupFactory.showErrorDialog(e, this);
			}
		};
		loadBeforeShowing(r);
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
		// Default font and foreground from the look-and-feel attributes. Both are applied below to
		// the department combo's title.
		Font f = AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_font_type"));
		Color fb = AttributesConverter.getColor4String(
				LafLoader.getLafLoader().getAttribute("default_foreground_color"));
		printOptionTitle = new TextLabel(Words.OPTIONS);
		// The options heading uses the titled-item font type and foreground, so it differs from
		// the department title.
		printOptionTitle.setFont(AttributesConverter.getFont4String(
				LafLoader.getLafLoader().getAttribute("default_font"),
				LafLoader.getLafLoader().getAttribute("default_font_size"),
				LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
		printOptionTitle.setForeground(AttributesConverter.getColor4String(
				LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));
		getViewContainer().add(printOptionTitle);

		// The combo starts from an empty DTOProxyNode, lists cost centres through
		// NodeToolkit.getAffixList and renders them with CostCenterConverter.
		department = new TitledItem<ComboBox>(new ComboBox(new DTOProxyNode<>(),
				NodeToolkit.getAffixList(CostCenterComplete.class),
				ConverterRegistry.getConverter(CostCenterConverter.class), true, true),
				WordsToolkit.toCapitalLetter(Words.DEPARTMENT), TitledItem.TitledItemOrientation.NORTH);
		department.getTitle().setForeground(fb);
		department.getTitle().setFont(f);
		getViewContainer().add(department);
		dueDate = new TitledItem<DateChooser>(new DateChooser(), Words.DUE_DATE, TitledItem.TitledItemOrientation.NORTH);
		// The due date starts at today and is held as a java.sql.Date. loadData casts the node's
		// value back to that type, so any value set here must stay a java.sql.Date.
		dueDate.getElement()
				.setNode(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false));
		getViewContainer().add(dueDate);
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		printOptionTitle.setEnabled(isEnabled);
		department.setEnabled(isEnabled);
		dueDate.setEnabled(isEnabled);
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return new FilterChainConfiguration();
	}

	@Override
	public String getTitleString() {
		return Words.LOADING_SHEET;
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
		List<Component> focusList = super.getFocusComponents();
		// Only the department combo is appended to the inherited focus order.
		CheckedListAdder.addToList(focusList, department);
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
		// department is null after kill, so the null check must stay before the call.
		if (department != null && department.isInnerComponent(c)) {
			return true;
		}
		return false;
	}

	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		// The inherited parts are killed first, then each of this popup's widgets. A widget is
		// skipped if insertElements never created it.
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
		// The fields are nulled so that the layout, visibility and isInnerComponent methods, which
		// test for null, ignore the killed widgets.
		department = null;
		printOptionTitle = null;
		dueDate = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Stacks the widgets below the inherited components. Each is placed at x = border with
			// a width of the parent width minus 2*border and its preferred height, with border
			// above it and border/2 below. With border 10, an inherited bottom of 100 and heights
			// 20, 30 and 30, the title goes at 110, the due date at 145 and the department at 190.
			int y = layoutInheritedComponents(parent);
			if (printOptionTitle != null) {
				printOptionTitle.setLocation(border, y + border);
				printOptionTitle.setSize(parent.getWidth() - 2 * border,
						(int) printOptionTitle.getPreferredSize().getHeight());
				y = printOptionTitle.getY() + printOptionTitle.getHeight() + border / 2;
			}
			if (dueDate != null) {
				dueDate.setLocation(border, y + border);
				dueDate.setSize(parent.getWidth() - 2 * border, (int) dueDate.getPreferredSize().getHeight());
				y = dueDate.getY() + dueDate.getHeight() + border / 2;
			}
			if (department != null) {
				department.setLocation(border, y + border);
				department.setSize(parent.getWidth() - 2 * border, (int) department.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Mirrors layoutContainer. With border 10, an inherited height of 100 and heights 20,
			// 30 and 30, the sum is 100+35+45+40 plus a closing border, which gives 230. Each +=
			// of a double height narrows back to int, so fractions are dropped at every step.
			int h = getInheritedComponentsHeight();

			if (printOptionTitle != null) {
				h += border;
				h += printOptionTitle.getPreferredSize().getHeight();
				h += border / 2;
			}

			if (dueDate != null) {
				h += border;
				h += dueDate.getPreferredSize().getHeight();
				h += border / 2;
			}
			if (department != null) {
				h += border;
				h += department.getPreferredSize().getHeight();
			}
			h += border;

			// Only the side margins are claimed as width. The field widths come from
			// parent.getWidth() in layoutContainer.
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
		// The focus cycle is rebuilt after the title and department are shown but before the due
		// date becomes visible.
		if (popup != null) {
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
		List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
		// The inherited results are copied into a fresh list, so a null from super yields an empty
		// list. No checks of this popup's own are added.
		List<ScreenValidationObject> a = super.validateBeforePrint();
		if (a != null) {
			l.addAll(a);
		}
		return l;
	}

	@Override
	public BatchJob<StowingListTemplateComplete> createBatchJob(Node<StowingListTemplateComplete> value,
			ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public ThreadSafeExecutable getJob() {
		// Unlike the TuiFly export job, this one is built without passing the component to its
		// constructor; getInvoker still returns the component.
		return new ThreadSafeExecutable() {
			@Override
			public Node<?> loadData() throws Exception {
				CostCenterComplete costCenter = null;
				// Any selection that is not a Node, including no selection at all, leaves
				// costCenter null, and the config is then sent without a department.
				if (department.getElement().getSelectedItem() instanceof Node) {
					Node<CostCenterComplete> d = (Node<CostCenterComplete>) department.getElement().getSelectedItem();
					costCenter = d.getValue();
				}
				// If the inherited popup has no PDF checkbox, the output is not PDF.
				boolean isPdf = PrintStwArticleLoadingSheetComponent.this.asPDF != null
						? PrintStwArticleLoadingSheetComponent.this.asPDF.getElement().isChecked()
						: false;
				Date date = (Date) dueDate.getElement().getNode().getValue();
				FlightDataReportConfig config = new FlightDataReportConfig();
				config.setDepartment(costCenter);
				// The template is sent by id only, together with the inherited getSelectedReport
				// choice, the PDF flag and the wrapped due date. getValue unwraps the returned
				// file.
				PegasusFileComplete t = ServiceManagerRegistry.getService(FlightReportServiceManager.class)
						.generateArticleLoadingSheetFromStowingList(
								new StowingListTemplateReference(PrintStwArticleLoadingSheetComponent.this.node
										.getValue().getId()),
								config, getSelectedReport(),
								isPdf, new DateWrapper(date)).getValue();
				processFile(t);
				// A node holding true at index 0 marks success; the file has already been handled
				// by processFile.
				Node<Boolean> b = new Node<Boolean>();
				b.setValue(true, 0);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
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
		// Requires the node's value and its current variant to be non-null.
		return node.getValue().getCurrentVariant().getName();
	}

	@Override
	public Node<StowingListTemplateComplete> getCurrentNode() {
		return node;
	}

}
