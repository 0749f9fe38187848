/*
 * Builds a print popup for one article's price report, where the user chooses a validity date,
 * whether to include all variants, and which tender type to include. insertElements creates the
 * three controls after the inherited ones, and the inner Layout class stacks them in a column
 * below those inherited components. kill, addInheritedComponents, removeInheritedComponents and
 * both layout methods check validityDate for null, because the controls exist only once
 * insertElements has run. The job from getJob reads the controls when it executes and sends the
 * request to the supply service. It hands the returned file to processFile and returns a Boolean
 * node set to true.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.prices;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.TenderTypeE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

public class PrintArticlePricesComponent extends DefaultScrollablePrintPopup2<BasicArticleLight> {

	private static final long serialVersionUID = 1L;

	private Node<BasicArticleLight> node;
	private TitledItem<DateChooser> validityDate;
	private TitledItem<CheckBox> includeAllVariants;
	private TitledItem<ComboBox> includedTypes;

	/**
	 * The node's value supplies the popup title and the article id sent in the report request.
	 */
	public PrintArticlePricesComponent(Node<BasicArticleLight> flightNode) {
		super(false, false, false, false, false, ReportTypeE.IRREGULARITY);
		this.node = flightNode;
	}

	@Override
	public List<Component> getFocusComponents() {
		// Appends the three own controls to the focus list the superclass built, so they follow
		// the inherited ones in that list.
		List<Component> a = super.getFocusComponents();
		CheckedListAdder.addToList(a, validityDate);
		CheckedListAdder.addToList(a, includeAllVariants);
		CheckedListAdder.addToList(a, includedTypes);
		return a;
	}

	@Override
	public String getTitleString() {
		return Words.Article;
	}

	@Override
	public String getTitleValue() {
		return node.getValue().getName();
	}

	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Enables the preview button on the popup after the superclass has registered it.
		ip.enablePreviewButton();
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		return new Object[12];
	}

	@Override
	public boolean isClosableWithEnter() {
		return false;
	}

	@Override
	public void kill() {
		// A second kill returns here, so the controls are never killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		// All three controls are created together in insertElements, so checking validityDate
		// alone tells whether any exist; before insertElements they are all null.
		if (validityDate != null) {
			validityDate.kill();
			validityDate = null;
			includeAllVariants.kill();
			includeAllVariants = null;
			includedTypes.kill();
			includedTypes = null;
		}
	}

	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
		// The date chooser starts at the current system time, wrapped in a node through the
		// default node creator.
		validityDate = new TitledItem<DateChooser>(new DateChooser(INodeCreator
				.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()),
						false, false)), Words.Validity,
				TitledItem.TitledItemOrientation.NORTH);
		includeAllVariants = new TitledItem<>(new CheckBox(), Words.IncludeAllVariants, TitledItem.TitledItemOrientation.EAST);
		includedTypes = new TitledItem<>(new ComboBox(), Words.Tender, TitledItem.TitledItemOrientation.NORTH);
		// loadData maps these entries back by comparing the selected text: "Productive" becomes
		// TenderTypeE.Productive, "Tender" becomes TenderTypeE.Tender, and anything else becomes
		// TenderTypeE.Both. Any label added or changed here needs a matching branch there.
		includedTypes.getElement().addItem(Words.All);
		includedTypes.getElement().addItem(Words.Tender);
		includedTypes.getElement().addItem(Words.Productive);
		getViewContainer().add(validityDate);
		getViewContainer().add(includeAllVariants);
		getViewContainer().add(includedTypes);
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			// Places the controls in a column starting at the y that layoutInheritedComponents
			// returns, with each control one border below the one above. The combo box has a fixed
			// width of 180.
			int y = layoutInheritedComponents(parent);
			if (validityDate != null) {
				validityDate.setLocation(border, y);
				validityDate.setSize(validityDate.getPreferredSize());
				includeAllVariants.setLocation(border, validityDate.getY() + validityDate.getHeight() + border);
				includeAllVariants.setSize(includeAllVariants.getPreferredSize());
				includedTypes.setLocation(border, includeAllVariants.getY() + includeAllVariants.getHeight() + border);
				includedTypes.setSize(180, (int) includedTypes.getPreferredSize().getHeight());
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The width is fixed at 250. The height is the inherited height plus a border, then
			// each control's preferred height followed by a border. For example, with a border of
			// 5, an inherited height of 100 and controls of 40, 20 and 40, the height is
			// 100+5+40+5+20+5+40+5 = 220.
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if (validityDate != null) {
				h += validityDate.getPreferredSize().getHeight();
				h += border;
				h += includeAllVariants.getPreferredSize().getHeight();
				h += border;
				h += includedTypes.getPreferredSize().getHeight();
				h += border;
			}
			return new Dimension(w, h);
		}
	}

	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		// Shows or hides the own controls together with the inherited components. The null guard
		// covers calls made before insertElements.
		if (validityDate != null) {
			validityDate.setVisible(true);
			includeAllVariants.setVisible(true);
			includedTypes.setVisible(true);
		}
	}

	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (validityDate != null) {
			validityDate.setVisible(false);
			includeAllVariants.setVisible(false);
			includedTypes.setVisible(false);
		}
	}

	@Override
	public ThreadSafeExecutable getJob() {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// The date chooser's node value is cast to java.sql.Date, which the DateWrapper
				// request takes.
				Date date = (Date) validityDate.getElement().getNode().getValue();
				List<BasicArticleReference> arts = new ArrayList<>();
				// The report is requested for a single article, the one in this popup's node.
				arts.add(new BasicArticleReference(node.getValue().getId()));
				boolean allV = includeAllVariants.getElement().isChecked();
				TenderTypeE tender = null;
				if (includedTypes.getElement().getSelectedItem().equals(Words.Productive)) {
					tender = TenderTypeE.Productive;
				} else if (includedTypes.getElement().getSelectedItem().equals(Words.Tender)) {
					tender = TenderTypeE.Tender;
				} else {
					tender = TenderTypeE.Both;
				}
				// The service call is synchronous inside loadData. Its unwrapped file goes to
				// processFile before the success node is built.
				PegasusFileComplete t = ServiceManagerRegistry.getService(SupplyServiceManager.class).createArticlePriceReport(new ListWrapper<>(arts), new DateWrapper(date), tender, allV).getValue();
				processFile(t);
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0L);
				return b;
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintArticlePricesComponent.this;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		return run;
	}

	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
	}

	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		return null;
	}

	@Override
	public Node<BasicArticleLight> getCurrentNode() {
		return null;
	}

	@Override
	public BatchJob<BasicArticleLight> createBatchJob(Node<BasicArticleLight> value, ThreadSafeExecutable job) {
		return null;
	}
}
