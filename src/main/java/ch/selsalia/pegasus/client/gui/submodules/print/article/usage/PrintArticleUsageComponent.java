/*
 * Shows where one basic article is used on a chosen date, and prints that usage as a spreadsheet.
 * Attaching the popup starts a background load. It runs four searches for the article (product,
 * recipe, handling cost and stowing list template variants), fetches parent records the results
 * lack, and merges everything under one node. remoteObjectLoaded then puts that node into a table,
 * and TableRowImpl builds each row according to its result type. Changing the date reloads the
 * data, and startPrinting asks the report service for an XLSX file for the article and date. The
 * isLoadingRemains flag tells remoteObjectLoaded whether a callback belongs to the usage load or
 * to the inherited printing flow.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.article.usage;

import ch.selsalia.pegasus.client.converter.CustomerConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.table.TableColumnInfo;
import ch.selsalia.pegasus.client.gui.table2.Table2;
import ch.selsalia.pegasus.client.gui.table2.Table2Model;
import ch.selsalia.pegasus.client.gui.table2.Table2RowModel;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.DeleteButton;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooserListener;
import ch.selsalia.pegasus.client.gui.utils.icons.ToogleSkinIcon;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.BasicArticlePrintConfigurationComplete;
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.recipe.RecipeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyReportServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientExceptionCollection;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete_;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete_;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.HandlingCostVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.ProductVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.RecipeVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.StowingListTemplateVariantSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLadapter.XmlCache;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as listener on its own date chooser, so each date change runs dateChanged and
 * reloads the table for the new day.
 */
public class PrintArticleUsageComponent extends DefaultScrollablePrintPopupInsert implements DateChooserListener  {

	private static final long serialVersionUID = 1L;
	/**
	 * Article node given by the caller. Its value supplies the article id for every search, its
	 * "name" child supplies the title value, and startPrinting casts the value to a
	 * BasicArticleReference for the report call.
	 */
	private final Node<BasicArticleLight> currentArticle;
	/**
	 * Created by createInners on the first successful load, so it is null before that. The layout
	 * and removeInheritedComponents check for null for this reason.
	 */
	private TitledItem<Table2> table;
	/**
	 * Set by loadItems before the background job starts and cleared in remoteObjectLoaded. While
	 * it is true, callbacks are handled here and the progress text reads as a data load; otherwise
	 * they go to the superclass.
	 */
	private boolean isLoadingRemains = false;
	/**
	 * Also created in createInners. While it is still null, loadData searches for the current time
	 * instead of a selected date.
	 */
	private TitledItem<DateChooser> dateChooser;


	public PrintArticleUsageComponent(Node<BasicArticleLight> currentNode) {
		super(false, false);
		currentArticle = currentNode;
		// Only the layout is set here. The table and date chooser are added to the view container
		// later, in createInners.
		getViewContainer().setLayout(new Layout());
	}

	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		// A new, empty configuration object is built on every call.
		return new BasicArticlePrintConfigurationComplete();
	}

	/**
	 * load items from server
	 */
	private void loadItems(boolean fromCheckBox) {
		// The flag is raised before the job starts so the callback is routed to the usage
		// handling. The OK and Cancel buttons are disabled while loading. When fromCheckBox is
		// true (a date change), the inherited components are kept and not removed.
		isLoadingRemains = true;
		popup.enableOKButton(false);
		popup.enableCancelButton(false);
		if (!fromCheckBox) {
			removeInheritedComponents();
		}
		ensureAnimation(Words.LoadData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@Override
			public Node<?> loadData() throws Exception {
				PeriodComplete searchPeriod = new PeriodComplete();
				// On the first load the chooser does not exist yet, so today's time is used. Later
				// loads take the chooser's selected date.
				searchPeriod.setStartDate(new Date(dateChooser != null ? dateChooser.getElement().getSelectedDate().getTime() : System.currentTimeMillis()));
				// The end date is a separate Date with the same time, so the search period covers
				// a single day. Start and end do not share one mutable object.
				searchPeriod.setEndDate(new Date(searchPeriod.getStartDate().getTime()));
				
				BasicArticleLight artL = currentArticle.getValue(BasicArticleLight.class);
				ProductVariantSearchConfiguration pvsc = new ProductVariantSearchConfiguration();
				pvsc.setArticle(new BasicArticleReference(artL.getId()));
				// Integer.MAX_VALUE asks for every match in one result, with no paging.
				pvsc.setNumResults(Integer.MAX_VALUE);
				pvsc.setPeriod(searchPeriod);
				pvsc.setUsePeriod(true);
				List<Exception> exceptions = new ArrayList<>();
				SearchResult<ProductVariantLight> productResult = ServiceManagerRegistry.getService(SearchServiceManager.class).search(pvsc);
				if (productResult.getResults() != null) {
					productResult.getResults().forEach(productVariantLight -> {
						productVariantLight.afterUnmarshal(null, null);
						// A variant whose product is missing gets it fetched by product id, stored
						// in XmlCache under that id and attached. If the call fails, the product
						// stays null and the row falls back to the flat productNumber and
						// productCustomer fields.
						if (productVariantLight.getProduct() == null) {
							try {
								ProductComplete productByReference = ServiceManagerRegistry.getService(SupplyServiceManager.class).getProductByReference(new ProductReference(productVariantLight.getProductId())).getValue();
								XmlCache.getXmlCache().put(productVariantLight.getProductId(), productByReference);
								productVariantLight.setProduct(productByReference);
							} catch (ClientServerCallException e) {
							}
						}
					});
				}
				
				RecipeVariantSearchConfiguration rsc = new RecipeVariantSearchConfiguration();
				// Both the recipe period and the variant period are limited to the chosen day.
				rsc.setPeriod(searchPeriod);
				rsc.setVariantPeriod(searchPeriod);
				rsc.setUsePeriod(true);
				rsc.setArticle(new BasicArticleReference(artL.getId()));
				rsc.setNumResults(Integer.MAX_VALUE);
				SearchResult<RecipeVariantLight> recipeResult = ServiceManagerRegistry.getService(SearchServiceManager.class).search(rsc);
				if (recipeResult != null && recipeResult.getResults() != null) {
					recipeResult.getResults().forEach(productVariantLight -> {
						productVariantLight.afterUnmarshal(null, null);
						// Same fill-in as for products, here for the recipe, through
						// RecipeServiceManager. A failed fetch leaves the recipe null, and the row
						// then uses recipeNumber and the variant's own deleted flag.
						if (productVariantLight.getRecipe() == null) {
							try {
								RecipeComplete productByReference = ServiceManagerRegistry.getService(RecipeServiceManager.class).getRecipe(new RecipeReference(productVariantLight.getRecipeId())).getValue();
								XmlCache.getXmlCache().put(productVariantLight.getRecipeId(), productByReference);
								productVariantLight.setRecipe(productByReference);
							} catch (ClientServerCallException e) {
							}
						}
					});
				}
				
				// The handling cost search sets only the period. It does not call setUsePeriod,
				// unlike the product and recipe searches.
				HandlingCostVariantSearchConfiguration hcs = new HandlingCostVariantSearchConfiguration();
				hcs.setArticle(new BasicArticleReference(artL.getId()));
				hcs.setPeriod(searchPeriod);
				hcs.setNumResults(Integer.MAX_VALUE);
				SearchResult<HandlingCostVariantComplete> handlingCostResult = ServiceManagerRegistry.getService(SearchServiceManager.class).search(hcs);
				if (handlingCostResult.getResults() != null) {
					handlingCostResult.getResults().forEach(productVariantLight -> {
						productVariantLight.afterUnmarshal(null, null);
						// Fetches the missing handling cost base by base id, caches it and
						// attaches it. A failed fetch leaves the base null, and the row then reads
						// baseNumber, baseCustomer and baseDeleted.
						if (productVariantLight.getBase() == null) {
							try {
								HandlingCostComplete productByReference = ServiceManagerRegistry.getService(SupplyServiceManager.class).getHandlingCost(new HandlingCostComplete(productVariantLight.getBaseId())).getValue();
								XmlCache.getXmlCache().put(productVariantLight.getBaseId(), productByReference);
								productVariantLight.setBase(productByReference);
							} catch (ClientServerCallException e) {
							}
						}
					});
				}
				
				// Deleted templates are included here, and only the variant period restricts the
				// stowing search. The Deleted column then shows their state.
				StowingListTemplateVariantSearchConfiguration slsc = new StowingListTemplateVariantSearchConfiguration();
				slsc.setArticle(new BasicArticleReference(artL.getId()));
				slsc.setNumResults(Integer.MAX_VALUE);
				slsc.setIncludeDeleted(true);
				slsc.setVariantPeriod(searchPeriod);
				SearchResult<StowingListTemplateVariantLight> stowingResult = ServiceManagerRegistry.getService(SearchServiceManager.class).search(slsc);
				List<StowingListTemplateVariantLight> stwlist = stowingResult.getResults();
				if (stwlist != null) {
					stwlist.forEach(productVariantLight -> {
						productVariantLight.afterUnmarshal(null, null);
						if (productVariantLight.getBase() == null) {
							try {
								StowingListTemplateLight productByReference = ServiceManagerRegistry.getService(StowingListServiceManager.class).getStowingListTemplateComplete(new StowingListTemplateReference(productVariantLight.getBaseId())).getValue();
								XmlCache.getXmlCache().put(productVariantLight.getBaseId(), productByReference);
								productVariantLight.setBase(productByReference);
							} catch (ClientServerCallException e) {
							}
						}
					});
					// A base that failed to load in the loop above stays null; such variants are
					// sorted after those with a base, and their rows use the flat fields.
					Collections.sort(stwlist, Comparator.comparing(StowingListTemplateVariantLight::getBase,
							Comparator.nullsLast(Comparator.comparing(StowingListTemplateLight::getNumber))));
				}
				ViewNode node = new ViewNode("");
				if (exceptions.size() == 0) {
					// A null result list is replaced by an empty list, so createNodes always
					// receives a list and a missing result just adds no rows.
					List<ProductVariantLight> results = productResult.getResults() != null ? productResult.getResults() : new ArrayList<>();
					List<RecipeVariantLight> results2 = recipeResult.getResults() != null ? recipeResult.getResults() : new ArrayList<>();
					List<HandlingCostVariantComplete> results3 = handlingCostResult.getResults() != null ? handlingCostResult.getResults() : new ArrayList<>();
					List<StowingListTemplateVariantLight> results4 = stwlist != null ? stwlist : new ArrayList<>();
					// prevent NPE and add all results to result node
					Node<?> productNodes = INodeCreator.getDefaultImpl().createNodes(results, false);
					Node<?> recipeNodes = INodeCreator.getDefaultImpl().createNodes(results2, false);
					Node<?> handlingCostNodes = INodeCreator.getDefaultImpl().createNodes(results3, false);
					Node<?> stowingNodes = INodeCreator.getDefaultImpl().createNodes(results4, false);
					Iterator<Node<?>> it = productNodes.getChilds();
					while (it.hasNext()) {
						node.addChild((Node) it.next(), 0);
					}
					it = recipeNodes.getChilds();
					while (it.hasNext()) {
						node.addChild((Node) it.next(), 0);
					}
					it = handlingCostNodes.getChilds();
					while (it.hasNext()) {
						node.addChild((Node) it.next(), 0);
					}
					it = stowingNodes.getChilds();
					while (it.hasNext()) {
						node.addChild((Node) it.next(), 0);
					}
					
					
					
					return node;
				} else {
					throw new ClientExceptionCollection("Unable to search Article Usage", exceptions);
				}
			}

			@Override
			public RemoteLoader getInvoker() {
				// Names this component as the RemoteLoader for the job. remoteObjectLoaded below
				// handles the loaded result.
				return PrintArticleUsageComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		
	}
	
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		// loadItems reaches the popup's buttons, so it runs only after the super call has attached
		// the popup and the components are built.
		super.setInnerPopUp(ip);
		createComponents();
		loadItems(false);
	}
	
	@Override
	public void remoteObjectLoaded(Node node) {
		// A callback that arrives while no usage load is pending, such as the end of printing, is
		// passed to the superclass unchanged.
		if (isLoadingRemains) {
			// A node without a value counts as success. If errorMSG is already set from an earlier
			// failure, only the animation is removed, with true.
			if (node.getValue() == null) {
				if (errorMSG == null) {
					removeAnimation(false);
					popup.enableCancelButton(true);
					// The table is null only on the first success. createInners builds the table
					// and the date chooser together, so dateChooser is not null two lines later.
					if (table == null) {
						createInners();
					}
					// The merged result node replaces the table content, and the table builds one
					// TableRowImpl per child.
					table.getElement().getModel().setNode(node);
					table.setVisible(true);
					dateChooser.setVisible(true);
					createComponents();
				} else {
					removeAnimation(true);
				}
			} else {
				// A node with a value is treated as a list of SearchException. Each one becomes a
				// FATAL validation entry, and together they form errorMSG under one heading.
				List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
				for (SearchException e : (List<SearchException>)node.getValue()) {
					rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
				}
				isError = true;
				errorMSG = ScreenValidationObject.createMessageString(rets, "Unable to load article usage:");
				removeAnimation(true);
			}
			// The flag is cleared in every branch, so the next callback, for example from
			// printing, goes to the superclass.
			isLoadingRemains = false;
		} else {
			super.remoteObjectLoaded(node);
		}
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (table != null) {
			table.setVisible(false);
		}
		if (dateChooser != null) {
			dateChooser.setVisible(false);
		}
	}
	
	private void createInners() {
		// Builds the six columns in the same order TableRowImpl lays out its cells: Type, Number,
		// Name, Customer, Period, Deleted.
		table = new TitledItem<Table2>(new Table2(false, null, true, false), Words.ArticleIsUsedIn,
				TitledItem.TitledItemOrientation.NORTH);
		table.setIgnorePrefHeight(true);
		table.getElement().setRequestFocusOnAdd(true);
		List<TableColumnInfo> columns = new ArrayList<>();
		columns.add(new TableColumnInfo(Words.Type, null, null, null, "", 80, 80, 80));
		columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "", 60, 60, 60));
		columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 10, 10, 10));
		// The period column gets the shared period width plus padding on both sides. For example,
		// a padding of 4 adds 8 pixels.
		int tw = TableColumnInfo.periodColumnWidth;
		tw += 2 * table.getElement().getCellPadding(); // add cell padding
		columns.add(new TableColumnInfo(Words.Customer, null, null, null, "", 120, 120, 120));
		columns.add(new TableColumnInfo(Words.Period, null, null, null, "", tw, tw, tw));
		// The Deleted column is sized to a small delete button plus padding on both sides. This
		// constructor gets only one width value.
		columns.add(new TableColumnInfo(Words.Deleted, null, null, null, "", DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + (2 * table.getElement().getCellPadding())));

		// Only Name (0.8) and Customer (0.2) get non-zero expand weights. The other four columns
		// keep weight 0.
		columns.get(0).setxExpand(0);
		columns.get(1).setxExpand(0);
		columns.get(2).setxExpand(0.8);
		columns.get(3).setxExpand(0.2);
		columns.get(4).setxExpand(0);
		columns.get(5).setxExpand(0);

		// The row factory builds a TableRowImpl for each row model the table creates.
		table.getElement().setModel(new Table2Model(columns, model -> new TableRowImpl(model)));
		
		// The chooser starts on today's date and works with dates only, not timestamps.
		// Registering this component makes every change call dateChanged.
		dateChooser = new TitledItem<>(new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false)), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		dateChooser.getElement().setIsTimestamp(false);
		dateChooser.getElement().addDateChooserListener(this);
		// Both are added to the view container once. The inner Layout class places them on every
		// layout pass.
		getViewContainer().add(table);
		getViewContainer().add(dateChooser);
	}
	
	@Override
	public String getTitleString() {
		// Fixed heading text. getTitleValue supplies the article's name that goes with it.
		return "ARTICLE NAME";
	}
	
	@Override
	protected String getProgressText() {
		// The text depends on whether a usage load is pending or the inherited printing is
		// running.
		if (isLoadingRemains) {
			return "Load Article Data";
		} else {
			return "Print Article Usage";
		}
	}

	@Override
	public String getTitleValue() {
		// Reads the "name" child of the article node and casts it to String.
		return (String) currentArticle.getChildNamed("name").getValue();
	}

	@Override
	public boolean withSecondSeparator() {
		return true;
	}

	@Override
	public Object[] getValues(PopupAction isOK) {
		// Every popup action returns an empty array, so the popup result carries no values.
		return new Object[] {};
	}

	@Override
	public boolean isClosableWithEnter() {
		return true;
	}
	
	@Override
	protected void startPrinting() {
		// The super call runs first. Then a background job builds the report. Because
		// isLoadingRemains is false by then, the job's result goes to super.remoteObjectLoaded.
		super.startPrinting();
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The due date is taken from the chooser's node value, cast to java.sql.Date.
				// createInners creates the chooser on the first successful load.
				Date dueDate = (Date)dateChooser.getElement().getNode().getValue();
				// The article value is passed as a reference together with the due date, and the
				// report is requested in XLSX format. The returned file is shown with previewFile.
				PegasusFileComplete file = ServiceManagerRegistry.getService(SupplyReportServiceManager.class).printArticleUsage((BasicArticleReference) currentArticle.getValue(), new DateWrapper(dueDate), ReportingOutputFormatE.XLSX).getValue();
				PrintPopupToolkit.previewFile(file);
				return new ViewNode("");
			}

			@Override
			public RemoteLoader getInvoker() {
				return PrintArticleUsageComponent.this;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}
	
	/**
	 * Stacks the inherited components, then the date chooser at its preferred size, then the table
	 * filling what is left. For example, with border 5, inherited height 50, a chooser 40 high and
	 * a 600x400 parent: the chooser is at y 55, the table at y 100 with size 590x295.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(Container parent) {
			int cy = layoutInheritedComponents(parent);
			cy += border;
			if (dateChooser != null) {
				dateChooser.setLocation(border, cy);
				dateChooser.setSize(dateChooser.getPreferredSize());
				cy = dateChooser.getY() + dateChooser.getHeight() + border;
			}
			
			if (table != null) {
				table.setLocation(border, cy);
				table.setSize(parent.getWidth() - (2 * border), parent.getHeight() - (cy + border));
			}
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// The preferred size counts only the inherited components plus one border, with width
			// 0. The chooser and table take whatever space the parent gives.
			int h = getInheritedComponentsHeight() + border;
			return new Dimension(0, h);
		}

	}
	
	/**
	 * One table row. The value type picks which node children fill the labels. Number, customer
	 * and the deleted state come from the loaded parent record when it is present, otherwise from
	 * the variant's flat fields.
	 */
	private class TableRowImpl extends Table2RowPanel {

		private static final long serialVersionUID = 1L;
		private TextLabel type;
		private TextLabel number;
		private TextLabel name;
		private TextLabel customer;
		private TextLabel validityPeriod;
		private ToogleSkinIcon skin;

		public TableRowImpl(Table2RowModel rowModel) {
			super(rowModel);
			// Starts as false and is set in each type branch. The skin below shows a checked box
			// when the item is not deleted.
			boolean deleted = false;
			type = new TextLabel();

			// Product variant rows read number and customer from the nested product when it was
			// loaded, using CustomerConverter. Otherwise they use the flat productNumber and
			// productCustomer with StringConverter.
			if (rowModel.getNode().getValue() instanceof ProductVariantLight) {
				if (rowModel.getNode().getChildNamed(ProductVariantLight_.product).getValue() != null) {
					number = new TextLabel(rowModel.getNode().getChildNamed(ProductVariantLight_.product, ProductComplete_.number), ConverterRegistry.getConverter(IntegerConverter.class));
					customer = new TextLabel(rowModel.getNode().getChildNamed(ProductVariantLight_.product, ProductComplete_.customer), ConverterRegistry.getConverter(CustomerConverter.class));
					deleted = ((ProductVariantLight)rowModel.getNode().getValue()).getProduct().getIsDeleted();
				} else {
					number = new TextLabel(rowModel.getNode().getChildNamed(ProductVariantLight_.productNumber), ConverterRegistry.getConverter(IntegerConverter.class));
					customer = new TextLabel(rowModel.getNode().getChildNamed(ProductVariantLight_.productCustomer), ConverterRegistry.getConverter(StringConverter.class));
					deleted = ((ProductVariantLight)rowModel.getNode().getValue()).getProductDeleted();
				}
				name = new TextLabel(rowModel.getNode().getChildNamed(ProductVariantLight_.name), ConverterRegistry.getConverter(StringConverter.class));
				validityPeriod = new TextLabel(rowModel.getNode().getChildNamed(ProductVariantLight_.validityPeriod), ConverterRegistry.getConverter(PeriodConverter.class));
				
				type.setText(Words.Product);
				
			} else if (rowModel.getNode().getValue() instanceof StowingListTemplateLight) {
				// Template rows take their name from the current variant and show an empty period
				// label. The deleted state comes from the template itself.
				number = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateComplete_.number), ConverterRegistry.getConverter(IntegerConverter.class));
				name = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateComplete_.currentVariant, StowingListTemplateVariantLight_.name));
				customer = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateComplete_.customer), ConverterRegistry.getConverter(CustomerConverter.class));
				validityPeriod = new TextLabel();
				type.setText(Words.Stowing);
				deleted = ((StowingListTemplateLight) rowModel.getNode().getValue()).getIsDeleted();
			} else if (rowModel.getNode().getValue() instanceof StowingListTemplateVariantLight) {
				// Stowing variant rows follow the product pattern: base fields when the base was
				// loaded, otherwise baseNumber, baseCustomer and baseDeleted.
				if (rowModel.getNode().getChildNamed(StowingListTemplateVariantLight_.base).getValue() != null) {
					number = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateVariantLight_.base, StowingListTemplateComplete_.number), ConverterRegistry.getConverter(IntegerConverter.class));
					customer = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateVariantLight_.base, StowingListTemplateComplete_.customer), ConverterRegistry.getConverter(CustomerConverter.class));
					deleted = ((StowingListTemplateVariantLight) rowModel.getNode().getValue()).getBase().getIsDeleted();
				} else {
					number = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateVariantLight_.baseNumber), ConverterRegistry.getConverter(IntegerConverter.class));
					customer = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateVariantLight_.baseCustomer), ConverterRegistry.getConverter(StringConverter.class));
					deleted = ((StowingListTemplateVariantLight) rowModel.getNode().getValue()).getBaseDeleted();
				}
				name = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateVariantLight_.name));
				validityPeriod = new TextLabel(rowModel.getNode().getChildNamed(StowingListTemplateVariantLight_.validityPeriod), ConverterRegistry.getConverter(PeriodConverter.class));
				type.setText(Words.Stowing);
			} else if (rowModel.getNode().getValue() instanceof RecipeVariantLight) {
				// Recipe rows always get an empty customer label. The deleted state comes from the
				// recipe when it was loaded, otherwise from the variant's own flag.
				if (rowModel.getNode().getChildNamed(RecipeVariantLight_.recipe).getValue() != null) {
					number = new TextLabel(rowModel.getNode().getChildNamed(RecipeVariantLight_.recipe, RecipeComplete_.number), ConverterRegistry.getConverter(IntegerConverter.class));
					deleted = ((RecipeVariantLight) rowModel.getNode().getValue()).getRecipe().getIsDeleted();
				} else {
					number = new TextLabel(rowModel.getNode().getChildNamed(RecipeVariantLight_.recipeNumber), ConverterRegistry.getConverter(IntegerConverter.class));
					deleted = ((RecipeVariantLight) rowModel.getNode().getValue()).getDeleted();
				}
				
				name = new TextLabel(rowModel.getNode().getChildNamed(RecipeVariantLight_.name), ConverterRegistry.getConverter(StringConverter.class));
				validityPeriod = new TextLabel(rowModel.getNode().getChildNamed(RecipeVariantLight_.validityPeriod), ConverterRegistry.getConverter(PeriodConverter.class));
				customer = new TextLabel();
				type.setText(Words.Recipe);
			} else if (rowModel.getNode().getValue() instanceof HandlingCostVariantComplete) {
				// Handling cost rows follow the base-or-flat pattern and show an empty period
				// label.
				if (rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.base).getValue() != null) {
					number = new TextLabel(rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.base, HandlingCostComplete_.number), ConverterRegistry.getConverter(IntegerConverter.class));
					customer = new TextLabel(rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.base, HandlingCostComplete_.customer), ConverterRegistry.getConverter(CustomerConverter.class));
					deleted = ((HandlingCostVariantComplete) rowModel.getNode().getValue()).getBase().getIsDeleted();
				} else {
					number = new TextLabel(rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.baseNumber), ConverterRegistry.getConverter(IntegerConverter.class));
					customer = new TextLabel(rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.baseCustomer), ConverterRegistry.getConverter(StringConverter.class));
					deleted = ((HandlingCostVariantComplete) rowModel.getNode().getValue()).getBaseDeleted();
				}
				name = new TextLabel(rowModel.getNode().getChildNamed(HandlingCostVariantComplete_.name), ConverterRegistry.getConverter(StringConverter.class));
				validityPeriod = new TextLabel();
				type.setText(Words.Handling);
			}
			// The icon is built with the inverse of deleted, so a live item shows the checked
			// state.
			skin = new ToogleSkinIcon(DefaultSkins.CheckCrossBoxIcon, !deleted);
			
			type.setProgress(1.0f);
			number.setProgress(1.0f);
			name.setProgress(1.0f);
			validityPeriod.setProgress(1.0f);
			customer.setProgress(1.0f);
			skin.setProgress(1.0f);
			setLayout(new Layout());
			add(type);
			add(number);
			add(name);
			add(validityPeriod);
			add(customer);
			add(skin);
		}

		@Override
		public void kill() {
			// The guard makes a second call a no-op. Without it, the labels would already be null
			// and the kill calls below would fail.
			if (isKilled()) {
				return;
			}
			super.kill();
			type.kill();
			number.kill();
			name.kill();
			validityPeriod.kill();
			customer.kill();
			skin.kill();
			// References are cleared only after every child has been killed.
			type = null;
			number = null;
			name = null;
			validityPeriod = null;
			skin = null;
			customer = null;
		}

		@Override
		public List<Component> getFocusComponents() {
			// Rows offer no focusable components.
			return null;
		}

		/**
		 * Returns the value used to sort or compare a column. The number column may be null when
		 * the node has no direct "number" child. Only product rows give a period, and that value
		 * is returned under index 4, which is the Period column.
		 */
		@Override
		public Object getObject4Column(int column) {
			switch (column) {
			case 0:
				return type.getText();
			case 1:
				// The "number" child is looked up directly on the row's node, so this falls back
				// to null when the node has no such child.
				return model.getNode().getChildNamed("number") != null ? model.getNode().getChildNamed("number").getValue() : null;
			case 2:
				return model.getNode().getChildNamed("name").getValue();
			case 3:
				// Type and customer sort by the text shown in their labels, not by the underlying
				// value.
				return customer.getText();
			case 4:
				if (model.getNode().getValue() instanceof ProductVariantLight) {
					return model.getNode().getChildNamed("validityPeriod").getValue();
				} else {
					return null;
				}
			case 5:
				return null;
			default:
				return null;
			}
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// Forwards the enabled state to all six cell components.
			type.setEnabled(isEnabled);
			number.setEnabled(isEnabled);
			name.setEnabled(isEnabled);
			validityPeriod.setEnabled(isEnabled);
			customer.setEnabled(isEnabled);
			skin.setEnabled(isEnabled);
		}

		/**
		 * Fixed-height row layout. Each cell starts at the sum of the widths of the columns before
		 * it.
		 */
		private class Layout extends DefaultLayout {

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The height is always the table's default row height. The width is left to the
				// table.
				return new Dimension(0, getDefaultRowHeight());
			}

			@Override
			public void layoutContainer(Container parent) {
				int currentX = 0;
				int w = model.getParentModel().getColumnWidth(0);
				// Each cell is inset by the padding and centred vertically. For example, with
				// column widths 80 and 60, padding 2, row height 24 and a label 16 high: type sits
				// at x 2, y 4, width 76, and number at x 82, width 56.
				type.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - type.getPreferredSize().getHeight()) / 2.0));
				type.setSize(w - (2 * getCellPadding()), (int) type.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(1);
				number.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2.0));
				number.setSize(w - (2 * getCellPadding()), (int) number.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(2);
				name.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
				name.setSize(w - (2 * getCellPadding()), (int) name.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(3);
				customer.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - customer.getPreferredSize().getHeight()) / 2.0));
				customer.setSize(w - (2 * getCellPadding()), (int) customer.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(4);
				validityPeriod.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - validityPeriod.getPreferredSize().getHeight()) / 2.0));
				validityPeriod.setSize(w - (2 * getCellPadding()), (int) validityPeriod.getPreferredSize().getHeight());
				currentX += w;
				w = model.getParentModel().getColumnWidth(5);
				skin.setLocation(currentX + getCellPadding(), (int) ((parent.getHeight() - skin.getPreferredSize().getHeight()) / 2.0));
				skin.setSize(w - (2 * getCellPadding()), (int) skin.getPreferredSize().getHeight());
			}

		}

	}

	@Override
	public void dateChanged(DateChooser source, java.util.Date selectedDate) {
		// true keeps the inherited components visible while the table reloads for the new date.
		loadItems(true);
	}

}
