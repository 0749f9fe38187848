/*
 * Edits the flight catalog section of the system settings through a scrollable form of text
 * fields, check boxes and a number field. loadData fetches the settings in the background, and
 * remoteObjectLoaded hands the resulting node to setNode. setNode binds each editor to a child of
 * the node under flightCatalogSettings. saveIt commits those edits, sends the settings to the
 * service and puts the returned copy back into the same node. insertElements must run before
 * anything else touches the editors, because most methods check isInserted before using them.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.label.AllergenInfoSheetSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.label.AllergenInfoSheetSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class SettingsFlightCatalogConfig extends DefaultDataInsert {

	private static final long serialVersionUID = 1L;

	/**
	 * Settings node kept by setNode even before insertion, read by getNode, saveIt and
	 * validateInsert. It stays null until a load finishes.
	 */
	private Node<SystemSettingsComplete> node;

	/**
	 * Sole child of the panel, placed by Layout2; all editors live in its viewport and are
	 * positioned by Layout.
	 */
	private ScrollableBackground scrollPane;

	/**
	 * Free-text disclaimer. It is given a fixed 200-pixel height by Layout rather than its
	 * preferred height.
	 */
	private TitledItem<ScrollableTextArea> allergenDisclaimer;
	
	/**
	 * Labelled with the show-image word and bound to the showImages property by setNode.
	 */
	private TitledItem<CheckBox> showProductsInFlightCatalog;
	
	private TitledItem<TextField> defaultNoAllegenSymbol;
	
	private TitledItem<TextField> defaultNotApprovedText;
	
	/**
	 * Help button shown beside the not-approved text field; it has no bound value and is left out
	 * of the focus list.
	 */
	private InfoButton defaultNotApprovedInfo;
	
	private TitledItem<CheckBox> showDraftOnGroupedSheet;

	private TitledItem<CheckBox> showDraftOnDetailedSheet;

	private TitledItem<CheckBox> useProductAllergenDeclaration;

	private TitledItem<CheckBox> showAllergenTraces;

	private TitledItem<NumberTextField> allergenCodeDescriptionPrintCount;
	
	/**
	 * Static label only; it is neither bound to the node nor part of the focus list.
	 */
	private TextLabel articleCategoriesTable;

	public SettingsFlightCatalogConfig(AbstractDataInsertModule parent) {
		super(parent);
		// Layout2 sizes the outer panel, while Layout, installed in insertElements, arranges the
		// editors inside the scroll viewport.
		setLayout(new Layout2());
	}

	@Override
	public void insertElements() {

		scrollPane = new ScrollableBackground(false);
		// TextFieldType.INT restricts the print count to whole numbers.
		allergenCodeDescriptionPrintCount = new TitledItem<NumberTextField>(new NumberTextField(TextFieldType.INT), Words.AllergenCodeDescriptionSheetPrintCount, TitledItem.TitledItemOrientation.NORTH);
		allergenDisclaimer = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(), Words.AllergenDisclaimer,
				TitledItem.TitledItemOrientation.NORTH);
		// Ignoring the preferred height and lifting the length limit to Integer.MAX_VALUE let the
		// disclaimer hold long text in the fixed area set by Layout.
		allergenDisclaimer.setIgnorePrefHeight(true);
		allergenDisclaimer.getElement().setMaxStringLength(Integer.MAX_VALUE);
		showProductsInFlightCatalog = new TitledItem<CheckBox>(new CheckBox(), Words.ShowImage,
				TitledItem.TitledItemOrientation.EAST);

		defaultNoAllegenSymbol = new TitledItem<TextField>(new TextField(), Words.DefaultNoAllegenSymbol,
				TitledItem.TitledItemOrientation.NORTH);

		defaultNotApprovedText = new TitledItem<TextField>(new TextField(), Words.NotApprovedText,
				TitledItem.TitledItemOrientation.NORTH);

		showAllergenTraces = new TitledItem<CheckBox>(new CheckBox(), Words.ShowTraces,
				TitledItem.TitledItemOrientation.EAST);
		
		defaultNotApprovedInfo = new InfoButton();
		// The help text comes from ArticleToolkit, not from the node, so it does not change when
		// another settings node is loaded.
		defaultNotApprovedInfo.installStringViewer(ArticleToolkit.getAllergenNotApprovedTextDescription());
		
		articleCategoriesTable = new TextLabel(Words.RelevantCategoryDefinedInMasterData);

		showDraftOnDetailedSheet = new TitledItem<CheckBox>(new CheckBox(), Words.ShowDraftOnDetailedSheet,
				TitledItem.TitledItemOrientation.EAST);

		showDraftOnGroupedSheet = new TitledItem<CheckBox>(new CheckBox(), Words.ShowDraftOnGroupedSheet,
				TitledItem.TitledItemOrientation.EAST);

		useProductAllergenDeclaration = new TitledItem<CheckBox>(new CheckBox(), Words.UseProductAllergenDeclaration,
				TitledItem.TitledItemOrientation.EAST);
		
		scrollPane.getViewPort().setLayout(new Layout());
		// The order of adding does not set the on-screen order; Layout places every component by
		// explicit coordinates.
		scrollPane.getViewPort().add(this.allergenDisclaimer);
		scrollPane.getViewPort().add(this.showProductsInFlightCatalog);
		scrollPane.getViewPort().add(this.articleCategoriesTable);
		scrollPane.getViewPort().add(this.defaultNoAllegenSymbol);
		scrollPane.getViewPort().add(this.defaultNotApprovedText);
		scrollPane.getViewPort().add(this.defaultNotApprovedInfo);
		scrollPane.getViewPort().add(this.showDraftOnDetailedSheet);
		scrollPane.getViewPort().add(this.showDraftOnGroupedSheet);
		scrollPane.getViewPort().add(this.allergenCodeDescriptionPrintCount);
		scrollPane.getViewPort().add(this.useProductAllergenDeclaration);
		scrollPane.getViewPort().add(this.showAllergenTraces);
		add(this.scrollPane);
		// Set only after every editor exists; kill, setEnabled, setNode and both layouts rely on
		// this flag to avoid touching null fields.
		isInserted = true;
	}

	@Override
	public String getInsertName() {
		return "Flight Catalog Settings";
	}

	@Override
	public Node getNode() {
		return this.node;
	}

	@Override
	public void kill() {
		// Makes a repeated kill a no-op.
		if (isKilled()) {
			return;
		}
		super.kill();
		// Before insertion the editors were never created, so only the field clearing below is
		// safe to run.
		if (isInserted) {
			allergenDisclaimer.kill();
			showProductsInFlightCatalog.kill();
			articleCategoriesTable.kill();
			defaultNoAllegenSymbol.kill();
			defaultNotApprovedText.kill();
			defaultNotApprovedInfo.kill();
			showDraftOnDetailedSheet.kill();
			showDraftOnGroupedSheet.kill();
			allergenCodeDescriptionPrintCount.kill();
			useProductAllergenDeclaration.kill();
			showAllergenTraces.kill();
		}
		// Cleared even when not inserted; after this the panel must not be laid out or bound
		// again.
		allergenDisclaimer = null;
    	showProductsInFlightCatalog = null;
    	articleCategoriesTable = null;
    	defaultNoAllegenSymbol = null;
    	defaultNotApprovedText = null;
    	defaultNotApprovedInfo = null;
    	showDraftOnDetailedSheet = null;
    	showDraftOnGroupedSheet = null;
    	allergenCodeDescriptionPrintCount = null;
    	useProductAllergenDeclaration = null;
    	showAllergenTraces = null;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Before insertion only the base panel state changes; editors created later are not
		// updated by this call.
		if (isInserted) {
			allergenDisclaimer.setEnabled(isEnabled);
			showProductsInFlightCatalog.setEnabled(isEnabled);
			articleCategoriesTable.setEnabled(isEnabled);
			defaultNoAllegenSymbol.setEnabled(isEnabled);
			defaultNotApprovedText.setEnabled(isEnabled);
			defaultNotApprovedInfo.setEnabled(isEnabled);
			showDraftOnDetailedSheet.setEnabled(isEnabled);
			showDraftOnGroupedSheet.setEnabled(isEnabled);
			allergenCodeDescriptionPrintCount.setEnabled(isEnabled);
			useProductAllergenDeclaration.setEnabled(isEnabled);
			showAllergenTraces.setEnabled(isEnabled);
		}
	}

	@Override
	public java.util.List<Component> getFocusComponents() {
		// The list order follows the calls below, not the on-screen order. The help button and the
		// category label are not included.
		if (isInserted) {
			java.util.List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.allergenDisclaimer);
			CheckedListAdder.addToList(focusList, this.showProductsInFlightCatalog);
			CheckedListAdder.addToList(focusList, this.showDraftOnGroupedSheet);
			CheckedListAdder.addToList(focusList, this.showDraftOnDetailedSheet);
			CheckedListAdder.addToList(focusList, this.defaultNoAllegenSymbol);
			CheckedListAdder.addToList(focusList, this.defaultNotApprovedText);
			CheckedListAdder.addToList(focusList, this.allergenCodeDescriptionPrintCount);
			CheckedListAdder.addToList(focusList, this.useProductAllergenDeclaration);
			CheckedListAdder.addToList(focusList, this.showAllergenTraces);
			return focusList;
		}
		// Callers get null rather than an empty list while the editors do not yet exist.
		return null;
	}

	@Override
	public void setVisibleContainer(VisibleContainer pane) {
	}

	@Override
	public void requestFocusInWindowNow() {
		// The disclaimer, the topmost editor, receives initial focus.
		if (isInserted) {
			allergenDisclaimer.requestFocusInWindowNow();
		}
	}

	@Override
	public void saveIt() {
		// The work is packaged as a ThreadSafeExecutable and handed to ThreadSafeLoader.run, with
		// this panel as invoker and id 0.
		super.saveIt();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Editor changes are written into the SystemSettingsComplete value first, so the
				// value sent below includes them.
				node.commitThis(SystemSettingsComplete.class);
				SystemSettingsComplete s = node.getValue(SystemSettingsComplete.class);
				s = ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).updateSystemSettings(s).getValue();
				// The old value is removed and the server's returned copy is stored under id 0L.
				// updateNode then refreshes the bound editors, so later saves start from the
				// server state.
				node.removeExistingValues();
				node.setValue(s, 0L);
				node.updateNode();
				// The node already holds the result, so null is returned.
				return null;
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsFlightCatalogConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void loadData() {
		// Runs through ThreadSafeLoader like saveIt, reporting three progress steps.
		super.loadData();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				// Steps 1 and 2 only fill the product and article category caches; their results
				// are not used here.
				changeLoadingState("Load 1/3 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllSuperProductCategoriesCached();
				changeLoadingState("Load 2/3 Modules");
				ServiceManagerRegistry.getService(MasterDataServiceManager.class)
						.getAllSuperArticleCategoriesCached();
				changeLoadingState("Load 3/3 Modules");
				// Settings are fetched uncached so the form shows the current server state, not a
				// cached copy.
				return ServiceManagerRegistry
						.getService(SystemSettingsServiceManager.class).getSettingsUnCached();
			}

			@Override
			public RemoteLoader getInvoker() {
				return SettingsFlightCatalogConfig.this;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public void remoteObjectLoaded(Node<?> node) {
		super.remoteObjectLoaded(node);
		// Only a node delivered while currentState is LOAD is bound; other deliveries just reach
		// the base class.
		if (currentState == LoadingState.LOAD) {
			setNode(node);
		}
	}

	@SuppressWarnings("unchecked")
	private void setNode(Node<?> node) {
		// Stored before the isInserted check, so a node that arrives before insertion is kept but
		// its editors stay unbound.
		this.node = (Node<SystemSettingsComplete>) node;
		if (!isInserted) {
			return;
		}
		SystemSettingsComplete s  = (SystemSettingsComplete) node.getValue();
		// Older settings may lack the flight catalog part. A default one gets a fresh client id,
		// an empty disclaimer and images shown, and updateNode runs so the child paths below exist
		// before getChildNamed looks them up.
		if (s.getFlightCatalogSettings() == null) {
			AllergenInfoSheetSettingsComplete fcs = new AllergenInfoSheetSettingsComplete();
			fcs.setClientOId(ADTO.getNextId());
			fcs.setDisclaimer("");
			fcs.setShowImages(true);
			s.setFlightCatalogSettings(fcs);
			node.updateNode();
		}
		// Each editor is bound to the path flightCatalogSettings then the field, so edits go into
		// the nested settings object, not into SystemSettingsComplete itself.
		this.allergenDisclaimer.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
						AllergenInfoSheetSettingsComplete_.disclaimer));
		this.showProductsInFlightCatalog.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
						AllergenInfoSheetSettingsComplete_.showImages));
		this.defaultNoAllegenSymbol.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
						AllergenInfoSheetSettingsComplete_.defaultNoAllergenSymbol));
		this.defaultNotApprovedText.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
						AllergenInfoSheetSettingsComplete_.defaultNotApprovedArticleText));
		this.showDraftOnDetailedSheet.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
						AllergenInfoSheetSettingsComplete_.showDraftOnDetailedSheet));
		this.showDraftOnGroupedSheet.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
						AllergenInfoSheetSettingsComplete_.showDraftOnGroupedSheet));
		this.allergenCodeDescriptionPrintCount.getElement()
				.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
						AllergenInfoSheetSettingsComplete_.allergenCodeDescriptionPrintCount));
		this.useProductAllergenDeclaration.getElement()
		.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
				AllergenInfoSheetSettingsComplete_.useProductAllergenDeclaration));
		this.showAllergenTraces.getElement()
		.setNode(node.getChildNamed(SystemSettingsComplete_.flightCatalogSettings,
				AllergenInfoSheetSettingsComplete_.showAllergenTraces));
	}

	/**
	 * Lays out the viewport contents as a single column with 10-pixel gaps.
	 */
	private class Layout extends DefaultLayout {

		/**
		 * Width 0 leaves the width to the scroll pane. The height adds two 200-pixel blocks and
		 * three check box heights with gaps; with check boxes 20 high it is
		 * 10+10+200+10+20+10+20+10+20+10+200+10 = 530.
		 */
		public Dimension preferredLayoutSize(Container parent) {
			int border = 10;
			int h = border;
			if (isInserted) {
				h += border;
				h += 200;
				h += border;
				h += showProductsInFlightCatalog.getPreferredSize().getHeight();
				h += border;
				h += useProductAllergenDeclaration.getPreferredSize().getHeight();
				h += border;
				h += showAllergenTraces.getPreferredSize().getHeight();
				h += border;
				h += 200;
				h += border;
			}
			return new Dimension(0, h);
		}

		public void layoutContainer(Container parent) {
			int border = 10;
			// Usable width inside the side borders; for an 800-pixel viewport, w is 780.
			int w = parent.getWidth() - 2 * border;
			if (isInserted) {
				allergenDisclaimer.setLocation(border, border);
				allergenDisclaimer.setSize(w, 200);
				// Each component's y is taken from the one placed just before it, so this sequence
				// must stay top to bottom; moving one line changes the positions of all later
				// components.
				showProductsInFlightCatalog.setLocation(border, allergenDisclaimer.getY() + allergenDisclaimer.getHeight() + border);
				showProductsInFlightCatalog.setSize(showProductsInFlightCatalog.getPreferredSize());
				showDraftOnGroupedSheet.setLocation(border, showProductsInFlightCatalog.getY() + showProductsInFlightCatalog.getHeight() + border);
				showDraftOnGroupedSheet.setSize(showDraftOnGroupedSheet.getPreferredSize());
				showDraftOnDetailedSheet.setLocation(border, showDraftOnGroupedSheet.getY() + showDraftOnGroupedSheet.getHeight() + border);
				showDraftOnDetailedSheet.setSize(showDraftOnDetailedSheet.getPreferredSize());
				useProductAllergenDeclaration.setLocation(border, showDraftOnDetailedSheet.getY() + showDraftOnDetailedSheet.getHeight() + border);
				// These two check boxes span the full width w, unlike the others above, which keep
				// their preferred size.
				useProductAllergenDeclaration.setSize(w, (int) useProductAllergenDeclaration.getPreferredSize().getHeight());
				showAllergenTraces.setLocation(border, useProductAllergenDeclaration.getY() + useProductAllergenDeclaration.getHeight() + border);
				showAllergenTraces.setSize(w, (int) showAllergenTraces.getPreferredSize().getHeight());
				defaultNoAllegenSymbol.setLocation(border, showAllergenTraces.getY() + showAllergenTraces.getHeight() + border);
				// Both text fields get a fixed width of 200 so the help button sits at a
				// predictable x.
				defaultNoAllegenSymbol.setSize(200,
						(int) defaultNoAllegenSymbol.getPreferredSize().getHeight());
				defaultNotApprovedText.setLocation(border, defaultNoAllegenSymbol.getY()
						+ defaultNoAllegenSymbol.getHeight() + border);
				defaultNotApprovedText.setSize(200, (int) defaultNotApprovedText.getPreferredSize().getHeight());
				// The button sits 5 pixels (border / 2) to the right of the text field. Its y is
				// the field item's bottom minus the inner field height plus 2: for an item at y
				// 400 with height 45 and a 22-pixel inner field, y is 400 + 45 − 20 = 425.
				defaultNotApprovedInfo.setLocation( defaultNotApprovedText.getX()
						+ defaultNotApprovedText.getWidth() + border / 2,
						(int) (defaultNotApprovedText.getY() + defaultNotApprovedText.getHeight() 
								- (defaultNotApprovedText.getElement().getPreferredSize().getHeight() - 2.0)));
				defaultNotApprovedInfo.setSize(defaultNotApprovedInfo.getPreferredSize());
				// Positioned from the help button rather than the text field, with a half gap.
				allergenCodeDescriptionPrintCount.setLocation(border, defaultNotApprovedInfo.getY() + defaultNotApprovedInfo.getHeight() + border/2);
				allergenCodeDescriptionPrintCount.setSize(allergenCodeDescriptionPrintCount.getPreferredSize());
				articleCategoriesTable.setLocation(border, allergenCodeDescriptionPrintCount.getY() + allergenCodeDescriptionPrintCount.getHeight() + border);
				// Takes half the width, less one and a half borders; for w = 780 the width is (780
				// − 30) / 2 = 375.
				articleCategoriesTable.setSize((w - border * 3) / 2, (int) articleCategoriesTable.getPreferredSize().getHeight());
				
			}
		}

	}
	
	/**
	 * Lays out the outer panel, letting the scroll pane fill it and handle overflow.
	 */
	private class Layout2 extends DefaultLayout {

		public Dimension preferredLayoutSize(Container parent) {
			// A zero preferred size leaves the outer size entirely to the parent container.
			return new Dimension(0,0);
		}
		
		@Override
		public void layoutContainer(Container parent) {
			// Runs before the insertion check, so the base animation layout happens even for an
			// empty panel.
			layoutAnimation(parent);
			if (isInserted) {
				scrollPane.setLocation(1, 1);
				// The pane is inset by 1 pixel on every side; an 800 × 600 panel gives a 798 × 598
				// pane at (1, 1).
				scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
			}
		}
		
	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> validations = new ArrayList<ScreenValidationObject>();
		node.commitThis(SystemSettingsComplete.class);
		SystemSettingsComplete s = node.getValue(SystemSettingsComplete.class);
		return validations;
	}

	


}
