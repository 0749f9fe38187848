/*
 * Shows a popup where the user sets label options for one purchase order (barcode, start position,
 * an optional charge-only flag and a receiving group) and then builds and hands on the
 * article-label report. Before the popup is shown, the constructor reloads the full order so that
 * its receiving groups exist when createComponents builds one radio button per group. The private
 * Layout stacks the option rows under the inherited components. When the job runs, getJob reads
 * the same widgets into a PurchaseOrderLabelConfiguration, asks the report service for the file
 * and passes it to processFile.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.purchase.articlelabels;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButtonBox;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.DTONode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.OrderReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight_;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReceivingGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderReference;
import ch.selsalia.pegasus.server.core.dtos.report.PurchaseOrderLabelConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Print popup for a single purchase order; the report type passed to the superclass is
 * ARTICLE_STORE_INFO_SHEET, and isReportAllowed narrows the selectable report files further.
 */
public class PrintArticleLabelsComponent extends DefaultScrollablePrintPopup2<PurchaseOrderLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Node shared with the caller; the constructor's reload swaps its light value for a
	 * PurchaseOrderComplete, which createComponents then reads back.
	 */
	private Node<PurchaseOrderLight> order;

	private TitledItem<TextField> startPosition;

	private TitledItem<CheckBox> includeBarCode;

	private TitledItem<CheckBox> printOnlyChargeLabels;

	/**
	 * Radio buttons whose user objects are the order's receiving groups; loadData casts the
	 * selected button's user object back to PurchaseOrderReceivingGroupComplete.
	 */
	private TitledItem<RadioButtonBox> checkinGroupSelection;

	public PrintArticleLabelsComponent(Node<PurchaseOrderLight> currentNode) {
		super(true, true, false, false, ReportTypeE.ARTICLE_STORE_INFO_SHEET);
		this.order = currentNode;
		// The old values are cleared before the complete order is set, and updateNode is called
		// afterwards; a failed server call surfaces as an IllegalStateException carrying only the
		// message.
		loadBeforeShowing(() -> {
			PurchaseOrderLight orderLight = order.getValue();
			// Reload PO to get checkin groups
			try {
				OptionalWrapper<PurchaseOrderComplete> complete = ServiceManagerRegistry
						.getService(OrderServiceManager.class).getPurchaseOrder(
								new PurchaseOrderReference(orderLight.getId()));
				order.removeExistingValues();
				order.setValue(complete.getValue(), 0L);
				order.updateNode();
			} catch (ClientServerCallException e) {
				throw new IllegalStateException(e.getMessage());
			}
		});
	}

	@Override
	public boolean isReportAllowed(ReportFileComplete reportFile) {
		// The match is case-sensitive and anywhere in the description, so "Article Label A4" is
		// offered while "article label" is not.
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
		// Called after the superclass has stored the popup, so the preview button belongs to the
		// popup this view is placed in.
		ip.enablePreviewButton();
	}

	@Override
	public String getTitleString() {
		return Words.Order;
	}

	@Override
	public String getTitleValue() {
		// String concatenation turns the order number value into text for the title.
		return "" + order.getChildNamed(PurchaseOrderLight_.number).getValue();
	}

	@Override
	public void createComponents() {
		super.createComponents();

		getViewContainer().setLayout(new Layout());

		includeBarCode = new TitledItem<>(new CheckBox(), Words.IncludeBarCode, TitledItemOrientation.EAST);
		// Defaults: barcode on and start position 1, which is also the value loadData falls back
		// to.
		includeBarCode.getElement().setChecked(true);
		startPosition = new TitledItem<>(new TextField(new DTONode(), TextFieldType.INT), Words.StartPosition,
				TitledItemOrientation.NORTH);
		startPosition.getElement().setText("1");
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();

		// The charge-only row is created only when isFPB is false; otherwise the field stays null,
		// and both the layout and loadData rely on that same check.
		if (!CompanyUtil.isFPB(settings)) {
			printOnlyChargeLabels = new TitledItem<>(new CheckBox(), Words.PrintOnlyChargeLabels,
					TitledItemOrientation.EAST);
			printOnlyChargeLabels.getElement().setChecked(true);
		}

		checkinGroupSelection = new TitledItem<>(new RadioButtonBox(), Words.ReceivingGroup,
				TitledItemOrientation.NORTH);

		SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		// Depends on the reload in the constructor having put a PurchaseOrderComplete into the
		// node; the light value has no receiving groups.
		PurchaseOrderComplete purchase = order.getValue(PurchaseOrderComplete.class);
		for (PurchaseOrderReceivingGroupComplete group : purchase.getCheckinGroups()) {
			RadioButton b = new RadioButton();
			b.setUserObject(group);
			// Each group is labelled by its creation date in day.month.year hour:minute:second
			// form, so groups created on the same day can still be told apart.
			TitledItem<RadioButton> rtitle = new TitledItem<>(b, "Group " + df.format(group.getCreationDate()),
					TitledItemOrientation.EAST);
			checkinGroupSelection.getElement().addBox(rtitle, b);
		}
		if (!checkinGroupSelection.getElement().getButtons().isEmpty()) {
			// With groups present, the first one is preselected so a receiving group is always
			// sent unless the user clears it.
			checkinGroupSelection.getElement().getButtons().get(0).setChecked(true);
		} else {
			// no checkin groups found
			RadioButton b = new RadioButton();
			// The placeholder button gets no setUserObject call and is left unchecked; it only
			// tells the user that there are no receivings.
			TitledItem<RadioButton> rtitle = new TitledItem<>(b, Words.NoReceivings2, TitledItemOrientation.EAST);
			checkinGroupSelection.getElement().addBox(rtitle, b);
		}

		getViewContainer().add(includeBarCode);
		getViewContainer().add(startPosition);
		if (printOnlyChargeLabels != null) {
			getViewContainer().add(printOnlyChargeLabels);
		}
		getViewContainer().add(checkinGroupSelection);

		// Revalidates so the new rows are laid out by the Layout set above.
		validate();
	}

	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = super.getFocusComponents();

		CheckedListAdder.addToList(focusList, startPosition);
		CheckedListAdder.addToList(focusList, includeBarCode);
		CheckedListAdder.addToList(focusList, printOnlyChargeLabels);
		CheckedListAdder.addToList(focusList, checkinGroupSelection);

		return focusList;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {

		return new Object[] {};
	}

	@Override
	public void kill() {
		// Repeated calls return here, so each child is killed at most once; fields are nulled
		// afterwards so the layout and the job cannot use disposed widgets.
		if (isKilled())
			return;
		super.kill();

		if (startPosition != null) {
			startPosition.kill();
		}
		startPosition = null;

		if (includeBarCode != null) {
			includeBarCode.kill();
		}
		includeBarCode = null;

		if (printOnlyChargeLabels != null) {
			printOnlyChargeLabels.kill();
		}
		printOnlyChargeLabels = null;

		if (checkinGroupSelection != null) {
			checkinGroupSelection.kill();
		}
		checkinGroupSelection = null;
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	/**
	 * Stacks the rows vertically below the inherited components, each row spanning the width minus
	 * a border on both sides, with a border gap between rows.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int y = layoutInheritedComponents(parent);

			includeBarCode.setLocation(border, border + y);
			includeBarCode.setSize(parent.getWidth() - 2 * border,
					(int) includeBarCode.getPreferredSize().getHeight());

			startPosition.setLocation(border, includeBarCode.getY() + includeBarCode.getHeight() + border);
			startPosition.setSize(parent.getWidth() - 2 * border,
					(int) startPosition.getPreferredSize().getHeight());

			int currentY = startPosition.getY() + startPosition.getHeight() + border;
			// When the charge-only row is absent, the receiving-group row moves up into its place.
			if (printOnlyChargeLabels != null) {
				printOnlyChargeLabels.setLocation(border, currentY);
				printOnlyChargeLabels.setSize(parent.getWidth() - 2 * border,
						(int) printOnlyChargeLabels.getPreferredSize().getHeight());
				currentY = printOnlyChargeLabels.getY() + printOnlyChargeLabels.getHeight() + border;
			}

			checkinGroupSelection.setLocation(border, currentY);
			checkinGroupSelection.setSize(parent.getWidth() - 2 * border,
					(int) checkinGroupSelection.getPreferredSize().getHeight());
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			if (animation != null) {
				return animation.getPreferredSize();
			}
			// Example: inherited height 40, border 5, row heights 20, 30, 20 and 50 give
			// 40+25+35+25+55+5 = 185.
			int h = getInheritedComponentsHeight();
			h += border + (int) includeBarCode.getPreferredSize().getHeight();
			h += border + (int) startPosition.getPreferredSize().getHeight();
			if (printOnlyChargeLabels != null) {
				h += border + (int) printOnlyChargeLabels.getPreferredSize().getHeight();
			}
			h += border + (int) checkinGroupSelection.getPreferredSize().getHeight() + border;
			// The width of 100 is only a preferred minimum; the height counts the inherited
			// components and the rows added here.
			return new Dimension(100, h);
		}

	}

	@Override
	public ThreadSafeExecutable getJob() {
		// The invoker is this component, and the returned Node holding true only signals that the
		// file was created and processed.
		return new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				ReportFileComplete selectedReport = getSelectedReport();
				int startPosition = 1;
				// Empty or non-numeric text, and also " 3" with a space since Integer.valueOf does
				// not trim, falls back to 1; a value such as "-2" is passed through as it is.
				try {
					startPosition = Integer.valueOf(PrintArticleLabelsComponent.this.startPosition.getElement()
							.getText());
				} catch (NumberFormatException e) {
					startPosition = 1;
				}
				boolean inclBarCode = PrintArticleLabelsComponent.this.includeBarCode.getElement().isChecked();
				PurchaseOrderLabelConfiguration conf = new PurchaseOrderLabelConfiguration();
				conf.setOrderReference(new PurchaseOrderReference(order.getValue().getId()));
				conf.setStyleSheet(selectedReport);
				conf.setIncludeBarCode(inclBarCode);
				conf.setStartPosition(startPosition);
				// With no selected button the receiving group is sent as null.
				conf.setReceivingGroup(checkinGroupSelection.getElement()
						.getSelectedButton() != null
								? (PurchaseOrderReceivingGroupComplete) checkinGroupSelection.getElement()
										.getSelectedButton()
										.getUserObject()
								: null);
				SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
				// Same isFPB test as in createComponents; in the FPB case the checkbox was never
				// created, so false is sent instead.
				if (CompanyUtil.isFPB(settings)) {
					conf.setOnlyChargeLabels(false);
				} else {
					conf.setOnlyChargeLabels(printOnlyChargeLabels.getElement().isChecked());
				}
				// The server builds the label file from the configuration, and processFile then
				// hands the result on as the superclass defines.
				PegasusFileComplete t = ServiceManagerRegistry
						.getService(OrderReportServiceManager.class)
								.createArticleLabelsForPurchase(conf).getValue();
				processFile(t);
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintArticleLabelsComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
	}

	@Override
	public Node<PurchaseOrderLight> getCurrentNode() {
		return order;
	}

	@Override
	public BatchJob<PurchaseOrderLight> createBatchJob(Node<PurchaseOrderLight> value,
			ThreadSafeExecutable optionalTask) {
		return null;
	}

	@Override
	public void insertElements() {
		// Building the components is all that inserting elements does for this popup.
		createComponents();
	}

}
