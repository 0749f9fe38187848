/*
 * Popup content for printing article labels for one stock check-in group whose node is kept from
 * the constructor. createComponents adds a bar-code checkbox and a start-position field below the
 * inherited components, and the private Layout stacks them. When the job runs, loadData reads both
 * inputs and asks OrderReportServiceManager to create labels for the group's id with the selected
 * report. It passes the returned file to processFile and returns a node holding true.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.store.checkin.labels;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupLight_;
import ch.selsalia.pegasus.server.core.dtos.store.StockCheckinGroupReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.List;

public class PrintArticleLabelsComponent extends DefaultScrollablePrintPopup2<StockCheckinGroupLight> {

	/** serialVersionUID. */
	private static final long serialVersionUID = 1L;

	private Node<StockCheckinGroupLight> order;

	private TitledItem<TextField> startPosition;
	private TitledItem<CheckBox> includeBarCode;

	public PrintArticleLabelsComponent(Node<StockCheckinGroupLight> currentNode) {
		// The four flags are passed to the print popup base as given, and ARTICLE_STORE_INFO_SHEET
		// is the report type handed to it.
		super(true, true, false, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET);
		this.order = currentNode;
	}

	/**
	 * Only reports whose description mentions "Label" are offered.
	 */
	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		// The match is case-sensitive, so a description containing only lower-case "label" is
		// rejected.
		if (reportFile.getDescription().contains("Label")) {
			return true;
		}
		return false;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// This runs after the base class has taken the popup, so the preview button is enabled on
		// the popup this component is attached to.
		ip.enablePreviewButton();
	}

	@Override
	public String getTitleString() {
		return Words.ORDER;
	}

	@Override
	public String getTitleValue() {
		// Concatenating with an empty string turns the number into text, and yields "null" if the
		// number is unset.
		return "" + order.getChildNamed(StockCheckinGroupLight_.number).getValue();
	}

	@Override
	public void createComponents() {
		super.createComponents();
		// The custom Layout is installed after the base components exist, because it places them
		// itself through layoutInheritedComponents.
		getViewContainer().setLayout(new Layout());

		includeBarCode = new TitledItem<CheckBox>(new CheckBox(), Words.INCLUDE_BAR_CODE,
				TitledItem.TitledItemOrientation.EAST);
		getViewContainer().add(includeBarCode);
		// Bar codes are included unless the user unchecks the box.
		includeBarCode.getElement().setChecked(true);

		startPosition = new TitledItem<TextField>(new TextField(new DTONode(), TextFieldType.INT),
				Words.START_POSITION, TitledItem.TitledItemOrientation.NORTH);
		// Position 1 is the default start; the field is typed INT, but loadData still guards
		// against text that will not parse.
		startPosition.getElement().setText("1");
		getViewContainer().add(startPosition);

		validate();
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = super.getFocusComponents();
		// The checkbox and then the start field are appended after the inherited focus components,
		// the same order in which the layout stacks them.
		CheckedListAdder.addToList(focusList, includeBarCode);
		CheckedListAdder.addToList(focusList, startPosition);
		return focusList;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[0];
	}

	@Override
	public void kill() {
		// The isKilled guard turns a repeat call into a no-op; without it a second call would
		// dereference the fields nulled below and throw.
		if (isKilled()) {
			return;
		}
		super.kill();

		startPosition.kill();
		// After kill, the layout, the focus list and the job must not run, since each of them
		// dereferences these fields.
		startPosition = null;
		includeBarCode.kill();
		includeBarCode = null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// The returned value is used as the y offset below which the two items are placed.
			int y = layoutInheritedComponents(parent);

			// Each item spans the parent width minus a border on both sides; with width 300 and
			// border 5 the items are 290 wide, and the start field sits one border below the
			// checkbox's bottom edge.
			includeBarCode.setLocation(border, y + border);
			includeBarCode.setSize(parent.getWidth() - 2 * border, (int) includeBarCode.getPreferredSize().getHeight());
			startPosition.setLocation(border, includeBarCode.getY() + includeBarCode.getHeight() + border);
			startPosition.setSize(parent.getWidth() - 2 * border, (int) startPosition.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// While animation is set, its preferred size replaces the computed one.
			if (animation != null) {
				return animation.getPreferredSize();
			}
			int h = getInheritedComponentsHeight();
			// Width 100 is a minimum; the two items added here are stacked below the inherited
			// components, each separated by border.
			h += border + (int) includeBarCode.getPreferredSize().getHeight();
			h += border + (int) startPosition.getPreferredSize().getHeight() + border;
			// For an inherited height of 200, a border of 5 and item heights of 20 and 25, h =
			// 200+5+20+5+25+5 = 260.
			return new Dimension(100, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		return new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete selectedReport = getSelectedReport();

				// falls back to the first position if the input is not a number
				int count = 1;
				try {
					// Any parsed integer, including zero or a negative value, is passed on
					// unchanged; "3" starts at 3, while "abc" or empty text starts at 1.
					count = Integer.valueOf(startPosition.getElement().getText());
				} catch (NumberFormatException e) {
					count = 1;
				}
				// Both inputs are read inside loadData, so the values present when the job runs
				// are used, not those present when the popup was created.
				boolean inclBarCode = includeBarCode.getElement().isChecked();
				OrderReportServiceManager mgr = ServiceManagerRegistry.getService(OrderReportServiceManager.class);
				// The request carries only the group's id wrapped in a reference, and getValue
				// unwraps the returned node into the generated file.
				PegasusFileComplete pegasusFile = mgr.createArticleLabels(
						new StockCheckinGroupReference(
								order.getValue().getId()), selectedReport, count, inclBarCode)
						.getValue();
				processFile(pegasusFile);
				// The result node only signals completion with true; the file itself is handled by
				// processFile.
				Node<Boolean> result = new Node<Boolean>();
				result.setValue(true, 0L);
				return result;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// The enclosing component, not the anonymous job, is reported as the invoker.
				return PrintArticleLabelsComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<StockCheckinGroupLight> getCurrentNode() {
		return order;
	}

	@Override
	public BatchJob<StockCheckinGroupLight> createBatchJob(Node<StockCheckinGroupLight> value, ThreadSafeExecutable job) {
		return null;
	}

	@Override
	public void insertElements() {
		// Each call builds a fresh checkbox and start field and adds them to the view container.
		createComponents();
	}

}
