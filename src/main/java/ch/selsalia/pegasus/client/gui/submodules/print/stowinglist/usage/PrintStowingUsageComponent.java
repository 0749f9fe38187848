/*
 * Lists the flight schedules that use one stowing list template from a chosen date onward, and
 * prints a usage report for that template. Setting the inner popup calls loadItems, which runs a
 * background search through ThreadSafeLoader. The result comes back in remoteObjectLoaded, which
 * builds the table and date chooser on the first success and then fills the table model. Each date
 * change reruns the same load. The isLoadingRemains flag tells remoteObjectLoaded whether a
 * callback belongs to the list load or to the inherited print path, so it must be set before the
 * loader starts.
 */
package ch.selsalia.pegasus.client.gui.submodules.print.stowinglist.usage;

import ch.selsalia.pegasus.client.converter.FlightScheduleDetailedConverter;
import ch.selsalia.pegasus.client.converter.IntegerConverter;
import ch.selsalia.pegasus.client.converter.PeriodConverter;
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
import ch.selsalia.pegasus.client.gui.utils.print.PrintPopupToolkit;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.skins.impls.defaults.DefaultSkins;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.flight.StowingListServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.search.SearchServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.SearchException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightScheduleLight_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.search.ADtoSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.search.FlightScheduleSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.utils.DateUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PrintStowingUsageComponent extends DefaultScrollablePrintPopupInsert implements
	DateChooserListener {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Template node whose value feeds both the flight search and the print request; the name of
     * its current variant is the popup's title value.
     */
    private final Node<StowingListTemplateLight> currentStowing;
    
    private  TitledItem<Table2>     table;
    /**
     * True from the start of loadItems until remoteObjectLoaded handles the search result; while
     * it is true, the progress text shows LoadData instead of Print.
     */
    private boolean                 isLoadingRemains = false;
    /**
     * Stays null until createInners runs on the first successful load; while it is null, the
     * search starts from the current time.
     */
    private TitledItem<DateChooser> afterDate;
    
    public PrintStowingUsageComponent(final Node<StowingListTemplateLight> currentNode) {
	super(true, false);
	currentStowing = currentNode;
	getViewContainer().setLayout(new Layout());
    }
    
    @Override
    public APrintConfigurationComplete<?> getPrintConfiguration() {
	return null;
    }
    
    private void loadItems() {
	createComponents();
	isLoadingRemains = true;
	// Both buttons stay disabled during the load; only the successful branch of remoteObjectLoaded
	// enables Cancel again.
	popup.enableOKButton(false);
	popup.enableCancelButton(false);
	// Hides the table and date chooser while the loading animation runs; later calls reuse the
	// same components.
	removeInheritedComponents();
	ensureAnimation(Words.LoadData);
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    
	    @Override
	    public Node<?> loadData() throws Exception {
		StowingListTemplateLight stowing = currentStowing.getValue();
		// Uses the chosen date when the chooser exists and the current time otherwise, as a
		// java.sql.Date for the period start.
		Date afterDateValue = new Date(afterDate != null ? afterDate.getElement().getSelectedDate()
			.getTime() : System.currentTimeMillis());
		FlightScheduleSearchConfiguration configuration = new FlightScheduleSearchConfiguration();
		configuration.setStowingList(stowing);
		// The period runs from the chosen date to the SQL infinity date, so every flight schedule
		// on or after that date matches.
		configuration.setFlightPeriod(new PeriodComplete(afterDateValue, DateUtil.getSQLInfinityDate()));
		// Integer.MAX_VALUE asks for all matches in one result instead of a limited page.
		configuration.setNumResults(Integer.MAX_VALUE);
		SearchResult<FlightScheduleLight> r = ServiceManagerRegistry.getService(SearchServiceManager.class).search(
			(ADtoSearchConfiguration) configuration);
		ViewNode root = new ViewNode("");
		// Converts the result list into a list node, then moves its children under the root so the
		// table model gets one child per flight schedule.
		Node<List<FlightScheduleLight>> flightNodes = INodeCreator.getDefaultImpl().createNodes(r.getResults(),
			false);
		Iterator<Node<?>> it = flightNodes.getChilds();
		while (it.hasNext()) {
		    Node<?> next = it.next();
		    root.addChild(next, 0);
		}
		return root;
	    }
	    
	    @Override
	    public RemoteLoader getInvoker() {
		return PrintStowingUsageComponent.this;
	    }
	    
	    @Override
	    public long getID() {
		return 0;
	    }
	};
	ThreadSafeLoader.run(run);
    }
    
    @Override
    public void setInnerPopUp(final InnerPopUp2 ip) {
	super.setInnerPopUp(ip);
	loadItems();
    }
    
    @Override
    public void remoteObjectLoaded(final Node node) {
	if (isLoadingRemains) {
	    // A null value means success; any other value is read as a list of SearchException, one
	    // per failure.
	    if (node.getValue() == null) {
		popup.enableCancelButton(true);
		
		// The inherited errorMSG decides the outcome: with no message the list is shown, and
		// otherwise removeAnimation(true) keeps the error visible.
		if (errorMSG == null) {
		    removeAnimation(false);
		    // Only the first successful load builds the table and date chooser; later reloads keep
		    // them and only replace the model's node.
		    if (table == null) {
			createInners();
		    }
		    table.getElement().getModel().setNode(node);
		    createComponents();
		    // Shows again the components that removeInheritedComponents hid when the load started.
		    afterDate.setVisible(true);
		    table.setVisible(true);
		    popup.enableCancelButton(true);
		} else {
		    removeAnimation(true);
		}
	    } else {
		List<ScreenValidationObject> rets = new ArrayList<ScreenValidationObject>();
		for (SearchException e : (List<SearchException>) node.getValue()) {
		    rets.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, e.getMessage()));
		}
		
		isError = true;
		// Joins all search failures into one fatal message; isError and errorMSG are inherited, so
		// the base popup shows it.
		errorMSG = ScreenValidationObject.createMessageString(rets, "Unable to load Product usage:");
		removeAnimation(true);
		
	    }
	    // Cleared so that later callbacks, such as the print result, go to the inherited handler.
	    isLoadingRemains = false;
	} else {
	    super.remoteObjectLoaded(node);
	}
    }
    
    @Override
    public void removeInheritedComponents() {
	super.removeInheritedComponents();
	// Both fields are null before the first successful load, so each is hidden only once it
	// exists.
	if (table != null) {
	    table.setVisible(false);
	}
	if (afterDate != null) {
	    afterDate.setVisible(false);
	}
    }
    
    /**
     * Builds a table with four columns (number, name, period, deleted) and a date chooser that
     * starts at today.
     */
    private void createInners() {
	table = new TitledItem<Table2>(
		new Table2(false, null, true, false),
		Words.StowingListUsedFromGivenDate, TitledItem.TitledItemOrientation.NORTH);
	table.setIgnorePrefHeight(true);
	table.getElement().setRequestFocusOnAdd(true);
	List<TableColumnInfo> columns = new ArrayList<TableColumnInfo>();
	columns.add(new TableColumnInfo(Words.NoNumber, null, null, null, "",
		TableColumnInfo.numberColumnWidth, TableColumnInfo.numberColumnWidth,
		TableColumnInfo.numberColumnWidth));
	columns.add(new TableColumnInfo(Words.Name, null, null, null, "", 80, 80, 80));
	columns.add(new TableColumnInfo(Words.Period, null, null, null, "",
		TableColumnInfo.periodColumnWidth));
	columns.add(new TableColumnInfo(Words.Deleted, null, null, null, "",
		DeleteButton.getPreferredWidth(SizedSkin1Field.SkinSize.SMALL) + 2 * table.getElement().getCellPadding()));
	
	// only the name column takes up extra width
	columns.get(0).setxExpand(0);
	columns.get(1).setxExpand(1);
	columns.get(2).setxExpand(0);
	columns.get(3).setxExpand(0);
	
	// The model calls this factory once per row model, so every row is a TableRowImpl.
	table.getElement().setModel(new Table2Model(columns, (m) -> {
	    return new TableRowImpl(m);
	}));
	table.setProgress(1f);
	afterDate = new TitledItem<DateChooser>(
		new DateChooser(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()),
			false, false)), Words.From, TitledItem.TitledItemOrientation.NORTH);
	// Date only, without time of day; every change reaches dateChanged and so reloads the list.
	afterDate.getElement().setIsTimestamp(false);
	afterDate.getElement().addDateChooserListener(this);
	// The table is added first, but Layout places the date chooser above it.
	getViewContainer().add(table);
	getViewContainer().add(afterDate);
    }
    
    @Override
    public String getTitleString() {
	return Words.StowingList;
    }
    
    @Override
    protected String getProgressText() {
	if (isLoadingRemains) {
	    return Words.LoadData;
	}
	return Words.Print;
    }
    
    @Override
    public void dateChanged(final DateChooser source, final java.util.Date selectedDate) {
	loadItems();
    }
    
    @Override
    public String getTitleValue() {
	// Reads the current variant's name through the path currentVariant then name and casts it to
	// String.
	return (String) currentStowing.getChildNamed(new DtoField[] {
		StowingListTemplateComplete_.currentVariant,
		StowingListTemplateVariantLight_.name }).getValue();
    }
    
    @Override
    public boolean withSecondSeparator() {
	return true;
    }
    
    @Override
    protected void startPrinting() {
	super.startPrinting();
	ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
	    
	    @Override
	    public Node<?> loadData() throws Exception {
		// Reads the date from the chooser's node, so printing depends on a successful load having
		// created afterDate.
		Date dueDate = (Date) afterDate.getElement().getNode().getValue();
		// Sends the template as a one-element list of references with the due date; the service
		// returns a wrapper whose value is the generated file, which is then opened as a preview.
		PegasusFileComplete file = (PegasusFileComplete) ServiceManagerRegistry.getService(StowingListServiceManager.class)
			.printStowingTemplateUsage(
				new ListWrapper(Collections
					.singletonList((StowingListTemplateReference) currentStowing.getValue())),
				new DateWrapper(dueDate)).getValue();
		PrintPopupToolkit.previewFile(file);
		// Returns an empty node; isLoadingRemains is false by now, so remoteObjectLoaded hands it
		// to the inherited handler.
		return new ViewNode("");
	    }
	    
	    @Override
	    public RemoteLoader getInvoker() {
		return PrintStowingUsageComponent.this;
	    }
	    
	    @Override
	    public long getID() {
		return 0;
	    }
	};
	ThreadSafeLoader.run(run);
    }
    
    @Override
    public Object[] getValues(final PopupAction isOK) {
	return new Object[0];
    }
    
    @Override
    public boolean isClosableWithEnter() {
	return true;
    }
    
    @Override
    public boolean isInnerComponent(final Component c) {
	return super.isInnerComponent(c);
    }
    
    private class Layout extends DefaultLayout {
	
	@Override
	public void layoutContainer(final Container parent) {
	    // Inherited components come first, then the date chooser at its preferred size, and the
	    // table fills the rest; for example, parent 400x300, border 10 and inherited end 50 put
	    // the chooser at y 60, and a 40 px chooser puts the table at y 110 with size 380x180.
	    int cy = layoutInheritedComponents(parent);
	    cy += border;
	    if (afterDate != null) {
		afterDate.setLocation(border, cy);
		afterDate.setSize(afterDate.getPreferredSize());
		cy = afterDate.getY() + afterDate.getHeight() + border;
	    }
	    if (table != null) {
		table.setLocation(border, cy);
		table.setSize(parent.getWidth() - 2 * border, parent.getHeight() - (cy + border));
	    }
	}
	
	@Override
	public Dimension preferredLayoutSize(final Container parent) {
	    // The preferred height counts only the inherited components plus one border; the table and
	    // chooser take whatever space the popup gives.
	    int h = getInheritedComponentsHeight();
	    h += border;
	    return new Dimension(0, h);
	}
    }
    
    /**
     * Row for one flight schedule node, with labels for number, detailed name and period plus a
     * check/cross icon.
     */
    private class TableRowImpl extends Table2RowPanel {
	
	private static final long serialVersionUID = 1L;
	
	private TextLabel         number;
	private TextLabel         name;
	private TextLabel         period;
	private ToogleSkinIcon    skin;
	
	public TableRowImpl(final Table2RowModel m) {
	    super(m);
	    // Fixed to false, so the icon is always created with state true.
	    boolean deleted = false;
	    number = new TextLabel(m.getNode().getChildNamed(FlightScheduleLight_.number),
		    ConverterRegistry.getConverter(IntegerConverter.class));
	    name = new TextLabel(m.getNode(), ConverterRegistry.getConverter(FlightScheduleDetailedConverter.class));
	    period = new TextLabel(m.getNode().getChildNamed(FlightScheduleLight_.period),
		    ConverterRegistry.getConverter(PeriodConverter.class));
	    skin = new ToogleSkinIcon(DefaultSkins.CheckCrossBoxIcon, !deleted);
	    
	    number.setProgress(1f);
	    name.setProgress(1f);
	    skin.setProgress(1f);
	    period.setProgress(1f);
	    setLayout(new Layout());
	    add(period);
	    add(number);
	    add(name);
	    add(skin);
	}
	
	@Override
	public void kill() {
	    // A second kill returns early; the child components are killed and then released.
	    if (isKilled()) {
		return;
	    }
	    super.kill();
	    period.kill();
	    number.kill();
	    name.kill();
	    skin.kill();
	    period = null;
	    number = null;
	    name = null;
	    skin = null;
	}
	
	@Override
	public List<Component> getFocusComponents() {
	    return null;
	}
	
	@Override
	public Object getObject4Column(final int column) {
	    // Columns 0 to 2 return the label text; the icon column and any other index give null.
	    switch (column) {
		case 0:
		    return number.getText();
		case 1:
		    return name.getText();
		case 2:
		    return period.getText();
		case 3:
		    return null;
		default:
		    return null;
	    }
	}
	
	@Override
	public void setEnabled(final boolean isEnabled) {
	    period.setEnabled(isEnabled);
	    number.setEnabled(isEnabled);
	    name.setEnabled(isEnabled);
	    skin.setEnabled(isEnabled);
	}
	
	private class Layout extends DefaultLayout {
	    
	    @Override
	    public Dimension preferredLayoutSize(final Container parent) {
		return new Dimension(0, getDefaultRowHeight());
	    }
	    
	    @Override
	    public void layoutContainer(final Container parent) {
		// Each cell starts at the running x plus padding, has the column width minus padding on
		// both sides, and is centred vertically; for example, a 24 px row and a 16 px label give y
		// 4.
		int currentX = 0;
		int w = model.getParentModel().getColumnWidth(0);
		number.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - number.getPreferredSize().getHeight()) / 2.0));
		number.setSize(w - 2 * getCellPadding(), (int) number.getPreferredSize().getHeight());
		currentX += w;
		
		w = model.getParentModel().getColumnWidth(1);
		name.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - name.getPreferredSize().getHeight()) / 2.0));
		name.setSize(w - 2 * getCellPadding(), (int) name.getPreferredSize().getHeight());
		
		currentX += w;
		
		w = model.getParentModel().getColumnWidth(2);
		period.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - period.getPreferredSize().getHeight()) / 2.0));
		period.setSize(w - 2 * getCellPadding(), (int) period.getPreferredSize().getHeight());
		currentX += w;
		
		w = model.getParentModel().getColumnWidth(3);
		skin.setLocation(currentX + getCellPadding(),
			(int) ((parent.getHeight() - skin.getPreferredSize().getHeight()) / 2.0));
		skin.setSize(w - 2 * getCellPadding(), (int) skin.getPreferredSize().getHeight());
	    }
	}
    }
}
