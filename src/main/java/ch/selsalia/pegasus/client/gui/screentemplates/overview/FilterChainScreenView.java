/*
 * An abstract Swing screen that stacks a title, an optional filter chain and a subclass-supplied
 * content component, and runs a search again whenever a filter value, sort column or page changes.
 * The first setMainFrame call installs the screen. remoteObjectLoaded then restores the saved
 * filter-chain configuration and starts the first search. A search runs either on the calling
 * thread or through ThreadSafeLoader. In the loader mode, a request that arrives while another is
 * running is held in lastSearch and replayed once the running one ends, so only the newest waiting
 * request survives. Results are merged into node by the search algorithm. Subclasses build the
 * search parameters and supply the content component and the default configuration.
 */
package ch.selsalia.pegasus.client.gui.screentemplates.overview;

import ch.selsalia.pegasus.client.ApplicationSettingsLoader;
import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.attributes.AttributeListener;
import ch.selsalia.pegasus.client.attributes.AttributeLoader;
import ch.selsalia.pegasus.client.gui.hud.ConnectionToOutside;
import ch.selsalia.pegasus.client.gui.hud.smartscreen.RowSmartScreen;
import ch.selsalia.pegasus.client.gui.screentemplates.TitledScreenInsert;
import ch.selsalia.pegasus.client.gui.table.RowPanel;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChain;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainListener;
import ch.selsalia.pegasus.client.gui.utils.pagination.PaginationPanel;
import ch.selsalia.pegasus.client.gui.utils.pagination.PaginationPanelListener;
import ch.selsalia.pegasus.client.gui.utils.panels.FrameIconBar;
import ch.selsalia.pegasus.client.gui.utils.panels.LoadingAnimation;
import ch.selsalia.pegasus.client.gui.utils.panels.ScreenMessagePanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchfield.SearchTextField;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.search.SearchAlgorithm;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.HUDToolkit;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.AccessDefinitionComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.general.ASearchConfiguration;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * T is the DTO type shown in the rows. E is the enum whose constants sortColumn receives as the
 * sorted column.
 */
public abstract class FilterChainScreenView<T extends ADTO, E extends Enum<E>> extends TitledScreenInsert<T> implements					AttributeListener,
																																		FilterChainListener,
																																		RemoteLoader,
																																		ConnectionToOutside<T, E>,
																																		PaginationPanelListener,
																																		InnerPopUpListener2 {


	private static final long serialVersionUID = 1L;

	protected FilterChain filterChain;
	protected FrameIconBar otherTitleThing;
	/**
	 * Passed unchanged to the title bar by configureHUDButtons, whereas setLoadData uses its own
	 * fixed value.
	 */
	protected int titleIconsConfiguration = 6545;

	/**
	 * These gaps are refreshed from the attribute loader by attributeChanged. TableViewLayout
	 * reads vertical_gap_to_screenTitle and vertical_gap_to_filterChain.
	 */
	protected int vertical_gap_to_title;
	protected int vertical_gap_to_screenTitle;
	protected int vertical_gap_to_chain_Title;
	protected int vertical_gap_to_filterChain;
	protected int vertical_gap_to_tableTitle;

	/**
	 * Set on the first loader search that completes or fails, so the loading animation is hidden
	 * just once.
	 */
	boolean firstLoadingDone;

	/**
	 * Receives the results that mergeValues merges in. The loader branch of filterValueChanged
	 * does nothing while this is null.
	 */
	protected Node<List<T>> node;

	protected LoadingAnimation loadingAnimation;

	/**
	 * Stored by sortColumn just before it triggers a new search.
	 */
	protected E currentColumnAttribute;
	protected boolean isAsc;

	protected static final String sortedColumnAttName = "sortedColumn";

	/**
	 * The newest request that arrived while a loader search was running. doSearch's callbacks take
	 * it, clear it and run it.
	 */
	ASearchConfiguration<T, E> lastSearch;

	/**
	 * True runs the search inside filterValueChanged itself; false hands it to ThreadSafeLoader
	 * through doSearch.
	 */
	protected boolean isSynchronSearch = true;

	protected int numberOfShownResults = 10;

	protected SearchResult< ? > currentResult;

	private ScreenMessagePanel screenMessage;
	/**
	 * Guards setMainFrame so install and the screen setup happen only on its first call.
	 */
	protected boolean isInstalled = false;
	/**
	 * Taken from the clock at construction and handed to createFilterChain.
	 */
	protected long loadingId;

	protected SearchAlgorithm<T> searchAlgorithm;

	protected boolean isLoadingData;
	protected boolean hasFilterChain;

	/**
	 * isInit is true during construction and loadConfiguration, and filterValueChanged returns
	 * before searching while it holds. notYetLoaded marks remote data that arrived before a search
	 * algorithm was set.
	 */
	protected boolean isInit = false;
	protected boolean notYetLoaded = false;

	protected boolean dontSaveConfig;

	/**
	 * Allows only one error dialog at a time; popUpClosed clears it.
	 */
	protected boolean errorIsShown;

	public FilterChainScreenView() {
		this(true);
	}

	/**
	 * isInit stays true until loadConfiguration or remoteObjectLoaded clears it, so filter events
	 * raised while the screen is being built start no search.
	 */
	public FilterChainScreenView(boolean withFilterChain) {
		this.isInit = true;
		this.firstLoadingDone = false; // Make sure firstLoadingDone is set to
										// false in the beginning of the while
										// initialising
		this.hasFilterChain = withFilterChain;
		this.loadingId = System.currentTimeMillis();
		this.numberOfShownResults = AttributesConverter.getInteger4String(ApplicationSettingsLoader.getLoader()
					.getAttribute("number_of_shown_results"));
	}

	public void setScreenName(String name) {
	}

	protected abstract ASearchConfiguration< ? extends ADTO, ? extends Enum< ? >> getEmptySortedSearchConfiguration();

	public ADTO reloadDTO(ADTO dto) {
		return dto;
	}

	public abstract FilterChainConfiguration getDefaultConfiguration();

	/**
	 * Looks up the saved configuration under the top screen's invoker name, the current user, the
	 * server name and the customer code, and falls back to getDefaultConfiguration when none is
	 * found.
	 */
	public void loadConfiguration() {
		this.isInit = true;
		if (this.filterChain != null) {
			FilterChainConfiguration c = FilterChainConfiguration.loadConfiguration(
						HUDToolkit.getInvokerNameForTopScreenClass(this.getClass().getName()), ServiceManagerRegistry
									.getService(UserServiceManager.class).getCurrentUser(),
						ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
						ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
			if (c == null) {
				c = getDefaultConfiguration();
			}
			// Each property is a pair. Index 0 is passed as the element key and index 1 as its
			// value.
			for (String[] e : c.getProperties()) {
				this.filterChain.updateElement(e[0], e[1]);
			}
		}
		// The waiting state ends here even without a filter chain, so the next filter change may
		// search.
		this.notYetLoaded = false;
		this.isInit = false;

	}

	public FilterChainConfiguration getCurrentConfiguration() {
		return this.filterChain.getCurrentConfiguration();
	}

	public void saveConfiguration() {
		// The field is read once into a local. The method is also called from the loader's
		// loadData while kill may null the field, so the null check and the later use see the same
		// chain.
		FilterChain chain = this.filterChain;
		if (chain == null) {
			return;
		}
		String t = HUDToolkit.getInvokerNameForTopScreenClass(this.getClass().getName());
		FilterChainConfiguration.saveConfiguration(
					t,
					ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(),
					chain.getCurrentConfiguration(),
					ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(),
					ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());

	}

	public Node getNode() {
		return this.node;
	}

	/**
	 * setLoadData(true) disables the HUD buttons now. The callbacks enable them again only when no
	 * queued request follows.
	 */
	final void doSearch(final ASearchConfiguration<T, E> o, final Component source) {
		if (source instanceof SearchTextField) {
			((SearchTextField) source).startAnimation();
		}
		setLoadData(true);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node< ? > loadData() throws Exception {
				// Runs on the loader. The node value is cast to SearchResult, kept as
				// currentResult, and the chain configuration is saved unless dontSaveConfig is
				// set.
				Node nn = FilterChainScreenView.this.searchAlgorithm.search(o);
				SearchResult res = ((SearchResult) nn.getValue());
				FilterChainScreenView.this.currentResult = res;
				if (!FilterChainScreenView.this.dontSaveConfig) {
					saveConfiguration();
				}
				return nn;
			}

			@Override
			public RemoteLoader getInvoker() {
				return new RemoteLoader() {

					@Override
					public void remoteObjectLoaded(Node< ? > node) {
						if ((FilterChainScreenView.this.searchAlgorithm != null) && (node != null)) {
							// A newer request takes over and this result is dropped without
							// merging. For example, typing "a", "ab", "abc" quickly: "a" runs,
							// "ab" is queued and then replaced by "abc", and when "a" ends its
							// result is skipped and "abc" runs.
							if (FilterChainScreenView.this.lastSearch != null) {
								ASearchConfiguration x = FilterChainScreenView.this.lastSearch;
								FilterChainScreenView.this.lastSearch = null;
								doSearch(x, source);
								return;
							}
							if ((node != null) && (node.getValue() != null) && (node.getValue() instanceof SearchResult)) {
								FilterChainScreenView.this.searchAlgorithm.mergeValues(FilterChainScreenView.this.node,
											((SearchResult) node.getValue()).getResults());
							}
							if (!FilterChainScreenView.this.firstLoadingDone) {
								FilterChainScreenView.this.firstLoadingDone = true;
								hideAnimation();
							}
							if (source instanceof SearchTextField) {
								((SearchTextField) source).stopAnimation();
							}
							// Reached only when no queued request was replayed, so the buttons
							// stay disabled across chained searches.
							setLoadData(false);

						}

					}

					@Override
					public void errorOccurred(ClientException exception) {
						// Further errors are not shown while a dialog is open; this screen is the
						// popup's listener and clears the flag in popUpClosed.
						if (!FilterChainScreenView.this.errorIsShown) {
							FilterChainScreenView.this.errorIsShown = true;
							InnerPopUp2 pop = InnerPopupFactory.showErrorDialog(exception, FilterChainScreenView.this);
							pop.setListener(FilterChainScreenView.this);
						}
						if (FilterChainScreenView.this.searchAlgorithm != null) {
							if (!FilterChainScreenView.this.firstLoadingDone) {
								FilterChainScreenView.this.firstLoadingDone = true;
								hideAnimation();
							}
							if (source instanceof SearchTextField) {
								((SearchTextField) source).stopAnimation();
							}
							// A queued request still runs after a failure. Only when none is
							// waiting are the HUD buttons enabled again.
							if (FilterChainScreenView.this.lastSearch != null) {
								ASearchConfiguration x = FilterChainScreenView.this.lastSearch;
								FilterChainScreenView.this.lastSearch = null;
								doSearch(x, source);
							} else {
								setLoadData(false);
							}
						}

					}
				};
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	private void ensureAnimation() {

	}

	@Override
	public void popUpClosed(InnerPopUp2 source, Object... xargs) {
		this.errorIsShown = false;
	}

	protected void showScreenMessage(String msg) {
		// The panel is created once and reused. Adding it at index 0 makes Swing paint it above
		// the other children, and TableViewLayout gives it the content component's bounds, so it
		// covers the content.
		if (this.screenMessage == null) {
			this.screenMessage = new ScreenMessagePanel(msg);
		} else {
			this.screenMessage.setText(msg);
		}
		add(this.screenMessage, 0);
		this.screenMessage.fadeIn();
		validate();
	}

	public void setTitleComponent(FrameIconBar com) {
		this.otherTitleThing = com;
		add(this.otherTitleThing);
		this.otherTitleThing.fadeIn();
	}

	public FrameIconBar getTitleComponent() {
		return this.otherTitleThing;
	}

	@Override
	public void kill() {
		// The isKilled check makes a second kill do nothing. After kill, node and searchAlgorithm
		// are null, so search callbacks that arrive later skip merging.
		if (isKilled()) {
			return;
		}
		super.kill();
		if (this.filterChain != null) {
			this.filterChain.kill();
			this.filterChain = null;
		}
		if (this.otherTitleThing != null) {
			this.otherTitleThing.kill();
			this.otherTitleThing = null;
		}
		if (this.screenMessage != null) {
			this.screenMessage.kill();
			this.screenMessage = null;
		}
		this.node = null;
		if (this.loadingAnimation != null) {
			this.loadingAnimation.kill();
		}
		this.loadingAnimation = null;
		this.currentColumnAttribute = null;

		this.lastSearch = null;
		this.currentResult = null;
		this.searchAlgorithm = null;

	}

	@Override
	public void setMainFrame(MainFrame mainFrame) {
		super.setMainFrame(mainFrame);
		if (!this.isInstalled) {
			this.isInstalled = true;
			// setLoadingData uses filterChain, so it must follow addThings2Screen, which creates
			// the chain.
			install();
			addThings2Screen();
			setLoadingData(true);
			if (!(this instanceof RowSmartScreen)) {
				startDownload();
			}
		}
	}

	/**
	 * Overridable start of the download. setMainFrame skips this call for RowSmartScreen
	 * instances.
	 */
	protected void startDownload() {
		ensureAnimation();
	}

	protected abstract void install();

	protected abstract void createFilterChain(long id);

	@Override
	public void filterValueChanged(Object name, Object value, boolean isReset, Component source) {
		if (this.searchAlgorithm != null) {
			if (this.isSynchronSearch) {
				{
					// The parameters are built before the isInit and notYetLoaded guard, so
					// getSearchParameters runs even for suppressed events.
					ASearchConfiguration<T, E> o = getSearchParameters(this.node, name, value, isReset, source);
					if (this.isInit || this.notYetLoaded) {
						return;
					}
					ViewNode<SearchResult<T>> nn = null;
					List<ScreenValidationObject> rets = new ArrayList<>();
					// Search failures become FATAL validation entries. A null node then shows them
					// in an error dialog rather than merging.
					try {
						nn = this.searchAlgorithm.search(o);
					} catch (SearchException e) {
						rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getEmbeddedException().getMessage()));
					} catch (ClientServerCallException e) {
						rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
					}
					if (nn != null) {

						List<T> retVAlue = null;
						// Accepts either a SearchResult wrapper or a plain List as the node value;
						// any other value merges null.
						if (nn.getValue() instanceof SearchResult) {
							retVAlue = ((SearchResult) nn.getValue()).getResults();
						} else if (nn.getValue() instanceof List) {
							retVAlue = ((List) nn.getValue());
						}
						this.searchAlgorithm.mergeValues(this.node, retVAlue);
					} else {
						InnerPopupFactory.showErrorDialog(rets, "Enable to search", this);
					}
				}
			} else {
				if (this.node == null) {
					return;
				}
				ASearchConfiguration<T, E> o = getSearchParameters(this.node, name, value, isReset, source);
				if (this.isInit || this.notYetLoaded) {
					return;
				}
				// When the loader reports no running operation, the search starts now and any
				// queued one is dropped. Otherwise this request replaces any earlier queued one
				// and waits for doSearch's callbacks.
				if (ThreadSafeLoader.isOperationFinished()) {
					this.lastSearch = null;
					doSearch(o, source);
				} else {
					this.lastSearch = o;
				}
			}
		}
	}

	public SearchAlgorithm getSearchAlgorithm() {
		return this.searchAlgorithm;
	}

	/**
	 * Starts no search. If remote data already arrived, the waiting state is cleared so that later
	 * filter changes search.
	 */
	public void setSearchAlgorithm(SearchAlgorithm searchAlgorithm) {
		this.searchAlgorithm = searchAlgorithm;
		if (this.notYetLoaded) {
			this.notYetLoaded = false;
			this.lastSearch = null;
		}
	}

	public abstract ASearchConfiguration<T, E> getSearchParameters(Node< ? > node, Object name, Object value, boolean isReset, Component source);

	@Override
	public void setEnabled(boolean isEnabled) {
		// Enables or disables the filter chain, the title component and the main frame's title bar
		// together. getMainFrame must therefore already be set.
		if (this.hasFilterChain) {
			this.filterChain.setEnabled(isEnabled);
		}
		if (this.otherTitleThing != null) {
			this.otherTitleThing.setEnabled(isEnabled);
		}
		getMainFrame().getTitleBar().setEnabled(isEnabled);
	}

	public void setLoadData(boolean isLoading) {
		if (isLoading) {
			getMainFrame().getTitleBar().setHUDButtonsEnabled(false, 7735);
		} else {
			getMainFrame().getTitleBar().setHUDButtonsEnabled(true, 7735);
		}
	}

	/**
	 * Disables the screen and starts the chain's loading animation, or hides the animation and
	 * stops the chain's. The flag returned by isLoadingData follows the argument.
	 */
	public void setLoadingData(boolean isLoadingData) {
		if (isLoadingData) {
			setEnabled(false);
			ensureAnimation();
			if (this.hasFilterChain) {
				this.filterChain.activateDataLoadingAnimation(null, null, null);
			}
		} else {
			hideAnimation();
			if (this.hasFilterChain) {
				this.filterChain.deactivateDataLoadingAnimation();
			}
		}
		this.isLoadingData = isLoadingData;
	}

	public boolean isLoadingData() {
		return this.isLoadingData;
	}

	@Override
	public void stopAnimationsImmediately() {
		hideAnimation();
		if (this.hasFilterChain) {
			this.filterChain.stopAnimationImmediately();
		}
	}

	/**
	 * Returns the loadingAnimation field, which hideAnimation and kill set to null.
	 */
	public LoadingAnimation startAnimation(String t) {
		setEnabled(false);
		ensureAnimation();
		return this.loadingAnimation;
	}

	public void hideAnimation() {
		setEnabled(true);
		// The reference is dropped after fading and stopping, so a second call finds nothing to
		// stop.
		if (this.loadingAnimation != null) {
			this.loadingAnimation.fadeOut(true);
			this.loadingAnimation.stop();
			this.loadingAnimation = null;
		}
	}

	/**
	 * The order matters. The chain must exist before attributeChanged sizes it, and
	 * createFilterChain runs before the chain is added to the screen.
	 */
	protected void addThings2Screen() {
		setLayout(new TableViewLayout());
		if (this.hasFilterChain) {
			this.filterChain = new FilterChain(getClass());
			this.filterChain.addFilterChainListener(this);
		}
		attributeChanged("All attributes changed");
		createFilterChain(this.loadingId);
		if (this.hasFilterChain) {
			add(this.filterChain);
		}
	}

	@Override
	public String getScreenTitle() {
		return getInvoker().getDisplayName();
	}

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = ((Graphics2D) g);
		// The antialiasing hint is set on the same Graphics that paintChildren hands to the
		// children, after the whole area is filled with the background colour.
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		g2.fillRect(0, 0, getWidth(), getHeight());
		paintChildren(g2);
	}

	@Override
	public void attributeChanged(String attributeName) {
		// Only this name reloads the chain height and the gaps from the attribute loader. Any
		// other name leads straight to setSize with the current dimensions.
		if ("All attributes changed".equals(attributeName)) {
			if (this.hasFilterChain) {
				this.filterChain.setSize(this.filterChain.getWidth(), AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader()
							.getAttribute("screen_filter_chain_height")).intValue());
			}
			this.vertical_gap_to_chain_Title = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"screen_vertical_border_to_chaintitle"));
			this.vertical_gap_to_filterChain = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"screen_vertical_border_to_filter_chain"));
			this.vertical_gap_to_screenTitle = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"screen_vertical_border_to_screentitle"));
			this.vertical_gap_to_tableTitle = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"screen_vertical_border_to_tabletitle"));
			this.vertical_gap_to_title = AttributesConverter.getInteger4String(AttributeLoader.getAttributeLoader().getAttribute(
						"screen_vertical_border_to_apptitle"));
		}
		setSize(getWidth(), getHeight());
	}

	public abstract JComponent getContentComponent();

	/**
	 * Stacks the children from the top. With a title ending at 40, vertical_gap_to_screenTitle 10,
	 * a chain preferred height of 60 and vertical_gap_to_filterChain 5, the chain sits at y 50
	 * with height 60 and the content at y 115 with height h minus 115.
	 */
	public class TableViewLayout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int w = parent.getWidth();
			int h = parent.getHeight();

			int currentY = 0;
			currentY = layoutTitle(parent);
			if (FilterChainScreenView.this.hasFilterChain) {
				currentY += FilterChainScreenView.this.vertical_gap_to_screenTitle;
				FilterChainScreenView.this.filterChain.setLocation(0, currentY);
				FilterChainScreenView.this.filterChain.setSize(w, (int) FilterChainScreenView.this.filterChain.getLayout()
							.preferredLayoutSize(FilterChainScreenView.this).getHeight());
				currentY += FilterChainScreenView.this.filterChain.getHeight();
			} else if (FilterChainScreenView.this.otherTitleThing != null) {
				// Without a filter chain, the title component is placed 10 pixels below the title.
				// currentY then advances by vertical_gap_to_screenTitle plus the component's
				// height.
				FilterChainScreenView.this.otherTitleThing.setLocation(0, currentY + 10);
				FilterChainScreenView.this.otherTitleThing.setSize(w, (int) FilterChainScreenView.this.otherTitleThing.getPreferredSize().getHeight());

				currentY += FilterChainScreenView.this.vertical_gap_to_screenTitle + FilterChainScreenView.this.otherTitleThing.getHeight();
			}

			currentY += FilterChainScreenView.this.vertical_gap_to_filterChain;

			int toolGap = 0;

			JComponent contentComponent = getContentComponent();

			contentComponent.setLocation(0, currentY);
			// The content fills the rest of the height. toolGap is always zero here.
			contentComponent.setSize(w, h - (contentComponent.getY() + toolGap));
			if (FilterChainScreenView.this.screenMessage != null) {
				FilterChainScreenView.this.screenMessage.setLocation(0, currentY);
				FilterChainScreenView.this.screenMessage.setSize(contentComponent.getSize());
			}

		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			return null;
		}
	}

	@Override
	public void configureHUDButtons(boolean isEnabled) {
		getMainFrame().getTitleBar().setHUDButtonsEnabled(isEnabled, this.titleIconsConfiguration);
	}

	@Override
	public void remoteObjectLoaded(Node< ? > node) {
		this.isInit = false;
		if (this.hasFilterChain) {
			this.filterChain.deactivateDataLoadingAnimation();
		}
		if (this.searchAlgorithm != null) {
			this.lastSearch = null;
			loadConfiguration();
			doSearch(getSearchParameters(null, null, null, false, null), this);
		} else {
			this.notYetLoaded = true;
			configureHUDButtons(true);
		}
	}

	@Override
	public void redo() {
	}

	@Override
	public void undo() {
	}

	public void commitSent() {
	}

	@Override
	public void escapeKeyPressed() {
	}

	@Override
	public void saveKeyPressed() {
	}

	/**
	 * The filter chain is passed as the source, so no search-field animation is started.
	 */
	@Override
	public void sortColumn(E att, boolean isAsc) {
		this.currentColumnAttribute = att;
		this.isAsc = isAsc;
		filterValueChanged(null, null, false, this.filterChain);
	}

	@Override
	public Object getValidationAttributes(RowPanel p) {
		return null;
	}

	@Override
	public void pageChanged(PaginationPanel source, int currentPage) {
		// A page change starts a search with no filter name or value, passing the pagination panel
		// as the source.
		filterValueChanged(null, null, false, source);
	}

	public abstract AccessDefinitionComplete getInvoker();

	/**
	 * Calls doSearch directly, bypassing the isInit and notYetLoaded guards and the lastSearch
	 * queue.
	 */
	public void reloadData() {
		doSearch(getSearchParameters(null, null, null, false, null), this);
	}

	public void showMessage(List<ScreenValidationObject> res) {
		// Null or empty lists show nothing.
		if ((res != null) && !res.isEmpty()) {
			InnerPopupFactory.showErrorDialog(res, "Unable to open all Flights, please review Flights:", this);
		}
	}

	@Override
	public Object getCurrentSearchConfig() {
		// Builds the parameters with a null node and this screen as the source, as the initial
		// search does.
		return getSearchParameters(null, null, null, false, this);
	}

}
