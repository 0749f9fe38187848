/*
 * Builds the options panel of a popup that exports the orders of a three-way match, runs the
 * export, downloads the resulting file and lets the user save it. The check boxes are restored
 * from a stored configuration when they are created, and saved again each time an export starts.
 * startPrinting sends the chosen options to the three-way match service inside a loader job and
 * starts the download with this object as listener. statusChanged reports progress and, once the
 * transfer finishes, opens a save dialog that moves the downloaded file to the chosen path. The
 * fields downloaded, isOverride, errorMSG, sourceFile and destinationFile carry state from the
 * save dialog through the overwrite confirmation in enterPressed to the final message in
 * remoteObjectLoaded.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.twm.order;

import ch.selsalia.pegasus.client.MainFrame;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.file.FileChooserUtil;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.DefaultScrollablePrintPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.print.APrintConfigurationComplete;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferState;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.ThreeWayMatchServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.DownloadState;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.twm.TWMOrdersExportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchLight_;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.ThreeWayMatchReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/**
 * Also acts as the FileTransferListener for its own download, so transfer progress, completion and
 * errors all come back to this instance.
 */
public class ExportTWMOrderComponent extends DefaultScrollablePrintPopupInsert implements FileTransferListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Tree node of the three-way match: the title reads its number and name children, and the
	 * export reads its ThreeWayMatchReference value.
	 */
	private Node<ThreeWayMatchLight> currentNode;
	
    private TextLabel options;
    private TitledItem<CheckBox> includeSummary;
    private TitledItem<CheckBox> includeSupplierOverview;
    private TitledItem<CheckBox> includeAllOrders;
    private TitledItem<CheckBox> useOnlyAttachedOrders;
    private TitledItem<CheckBox> includeApprovedOrders;
    private TitledItem<CheckBox> includeNotApprovedOrders;
    private TitledItem<CheckBox> includeNotCheckedOrders;
    private TitledItem<CheckBox> ignoreUncheckedOrders;
    private TitledItem<ComboBox> sortBy;
    
    /**
     * Null until a transfer event or save step sets it; DOWNLOADED makes remoteObjectLoaded show
     * errorMSG or defer to the superclass, NOT_SAVED makes it show nothing, and any other value
     * leads to "Exported".
     */
    private DownloadState downloaded;
    /**
     * True only between the "file already exists" question and the next Enter, which enterPressed
     * then treats as confirmation to overwrite.
     */
    private boolean isOverride;
    /**
     * Downloaded file and chosen target, kept only so enterPressed can finish the move after the
     * user confirms overwriting.
     */
    private File sourceFile;
    private File destinationFile;
	
	public ExportTWMOrderComponent(Node<ThreeWayMatchLight> currentNode) {
		super(false, false);
		this.currentNode = currentNode;
		// The custom layout is set before createComponents adds the widgets it positions.
		getViewContainer().setLayout(new Layout());
		createComponents();
	}
	
	private void readConfiguration() {
		// The stored settings are keyed by this class's simple name, the current user, the server
		// name and the customer code; writeConfiguration uses the same key. A null result leaves
		// every check box at its default.
		FilterChainConfiguration config = FilterChainConfiguration.loadConfiguration(this.getClass().getSimpleName(), 
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), 
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(), 
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
		if (config != null) {
			for (String[] s : config.getProperties()) {
				String n = s[0];
				String v = s[1];
				// Boolean.valueOf is true only for "true" in any letter case; any other text, or
				// null, gives false. For example "TRUE" checks the box, "yes" clears it.
				Boolean b = Boolean.valueOf(v);
				// Each case label must match the name written by writeConfiguration; unknown names
				// fall to default and are ignored.
				switch (n) {
				case "includeSummary":
					includeSummary.getElement().setChecked(b);
					break;
				case "includeSupplierOverview":
					includeSupplierOverview.getElement().setChecked(b);
					break;
				case "includeAllOrders":
					includeAllOrders.getElement().setChecked(b);
					break;
				case "includeApprovedOrders":
					includeApprovedOrders.getElement().setChecked(b);
					break;
				case "includeNotApprovedOrders":
					includeNotApprovedOrders.getElement().setChecked(b);
					break;
				case "includeNotCheckedOrders":
					includeNotCheckedOrders.getElement().setChecked(b);
					break;
				case "useOnlyAttachedOrders":
					useOnlyAttachedOrders.getElement().setChecked(b);
					break;
				case "ignoreUncheckedOrders":
					ignoreUncheckedOrders.getElement().setChecked(b);
					break;
				default:
					break;
				}
			}
		}
	}
	
	private void writeConfiguration() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		// Concatenating with "" turns the boolean into "true" or "false", exactly the text
		// readConfiguration parses back.
		conf.addProperty("includeSummary", "" + includeSummary.getElement().isChecked());
		conf.addProperty("includeSupplierOverview", "" + includeSupplierOverview.getElement().isChecked());
		conf.addProperty("includeAllOrders", "" + includeAllOrders.getElement().isChecked());
		conf.addProperty("includeApprovedOrders", "" + includeApprovedOrders.getElement().isChecked());
		conf.addProperty("includeNotApprovedOrders", "" + includeNotApprovedOrders.getElement().isChecked());
		conf.addProperty("includeNotCheckedOrders", "" + includeNotCheckedOrders.getElement().isChecked());
		conf.addProperty("useOnlyAttachedOrders", "" + useOnlyAttachedOrders.getElement().isChecked());
		conf.addProperty("ignoreUncheckedOrders", "" + ignoreUncheckedOrders.getElement().isChecked());
		FilterChainConfiguration.saveConfiguration(this.getClass().getSimpleName(), 
				ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser(), 
				conf, 
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getServerName(), 
				ServiceManagerRegistry.getService(DefaultServiceManager.class).getCustomerCode());
	}
	
    @Override
    public void removeInheritedComponents() {
        super.removeInheritedComponents();
        // Hides the export options together with the inherited components, so a message such as
        // the overwrite question or the cancel notice has the panel to itself.
        options.setVisible(false);
        includeSummary.setVisible(false);
        includeSupplierOverview.setVisible(false);
        includeAllOrders.setVisible(false);
        includeApprovedOrders.setVisible(false);
        includeNotApprovedOrders.setVisible(false);
        includeNotCheckedOrders.setVisible(false);
        useOnlyAttachedOrders.setVisible(false);
        ignoreUncheckedOrders.setVisible(false);
        sortBy.setVisible(false);
    }
    
    @Override
    public void showInheritedComponents() {
    	super.showInheritedComponents();
    	options.setVisible(true);
    	includeSummary.setVisible(true);
    	includeSupplierOverview.setVisible(true);
    	includeAllOrders.setVisible(true);
    	includeApprovedOrders.setVisible(true);
    	includeNotApprovedOrders.setVisible(true);
    	includeNotCheckedOrders.setVisible(true);
    	useOnlyAttachedOrders.setVisible(true);
    	ignoreUncheckedOrders.setVisible(true);
    	sortBy.setVisible(true);
    }
    
    @Override
    public void createComponents() {
    	super.createComponents();
    	options = new TextLabel(Words.Options);
    	includeSummary = new TitledItem<>(new CheckBox(), Words.IncludeSummarySheet, TitledItemOrientation.EAST);
    	includeSupplierOverview = new TitledItem<>(new CheckBox(), Words.IncludeSupplierSummerySheet, TitledItemOrientation.EAST);
    	includeAllOrders = new TitledItem<>(new CheckBox(), Words.IncludeAllOrdersSheet, TitledItemOrientation.EAST);
    	includeApprovedOrders = new TitledItem<>(new CheckBox(), Words.IncludeApprovedOrdersSheet, TitledItemOrientation.EAST);
    	includeNotApprovedOrders = new TitledItem<>(new CheckBox(), Words.IncludeNotApprovedOrdersSheet, TitledItemOrientation.EAST);
    	includeNotCheckedOrders = new TitledItem<>(new CheckBox(), Words.IncludeNotCheckedOrdersSheet, TitledItemOrientation.EAST);
    	ignoreUncheckedOrders = new TitledItem<>(new CheckBox(), Words.IgnoreOrderStateCheck, TitledItemOrientation.EAST);
    	useOnlyAttachedOrders = new TitledItem<>(new CheckBox(), Words.UseOnlyAttachedOrders, TitledItemOrientation.EAST);
    	sortBy = new TitledItem<>(new ComboBox(), Words.SortBy, TitledItemOrientation.NORTH);
    	// startPrinting compares the selected entry against these three Words values to choose the
    	// sort flag, so the entries must stay in step with that comparison.
    	sortBy.getElement().addItem(Words.Supplier);
    	sortBy.getElement().addItem(Words.Date);
    	sortBy.getElement().addItem(Words.None);
    	
    	// Has to run after the check boxes exist, because it calls getElement on each of them.
    	readConfiguration();
    	
    	this.getViewContainer().add(options);
    	this.getViewContainer().add(includeSummary);
    	this.getViewContainer().add(includeSupplierOverview);
    	this.getViewContainer().add(includeAllOrders);
    	this.getViewContainer().add(includeApprovedOrders);
    	this.getViewContainer().add(includeNotApprovedOrders);
    	this.getViewContainer().add(includeNotCheckedOrders);
    	this.getViewContainer().add(useOnlyAttachedOrders);
    	this.getViewContainer().add(ignoreUncheckedOrders);
    	this.getViewContainer().add(sortBy);
    }
    
    @Override
    public List<Component> getFocusComponents() {
    	return super.getFocusComponents();
    }
    
    @Override
    public void kill() {
    	// Makes repeated kill calls do nothing.
    	if (isKilled()) {
    		return;
    	}
    	super.kill();
    	// Each widget is null-checked before being killed and then nulled, so kill also copes with
    	// fields that were never created.
    	if (options != null) {
    		options.kill();
    	}
    	options = null;
    	if (includeSummary != null) {
    		includeSummary.kill();
    	}
    	includeSummary = null;

    	if (includeSupplierOverview != null) {
    		includeSupplierOverview.kill();
    	}
    	includeSupplierOverview = null;

    	if (includeAllOrders != null) {
    		includeAllOrders.kill();
    	}
    	includeAllOrders = null;

    	if (includeApprovedOrders != null) {
    		includeApprovedOrders.kill();
    	}
    	includeApprovedOrders = null;

    	if (includeNotApprovedOrders != null) {
    		includeNotApprovedOrders.kill();
    	}
    	includeNotApprovedOrders = null;

    	if (includeNotCheckedOrders != null) {
    		includeNotCheckedOrders.kill();
    	}
    	includeNotCheckedOrders = null;

    	if (sortBy != null) {
    		sortBy.kill();
    	}
    	sortBy = null;
    	
    	if (useOnlyAttachedOrders != null) {
    		useOnlyAttachedOrders.kill();
    	}
    	useOnlyAttachedOrders = null;
    	
    	if (ignoreUncheckedOrders != null) {
    		ignoreUncheckedOrders.kill();
    	}
    	ignoreUncheckedOrders = null;
    	
    }
	
	@Override
	public APrintConfigurationComplete<?> getPrintConfiguration() {
		// No print configuration is supplied; the export settings are built from the check boxes
		// in startPrinting.
		return null;
	}
	
	public void downloadFile(PegasusFileComplete fileReference) throws Exception {
		// Passing this as listener routes the transfer's progress, completion and failures to
		// statusChanged and exceptionOccurred.
		FileTransferUtil.download(fileReference, this);
	}
	
	@Override
	public String getTitleString() {
		return "Three Way Match No";
	}
	
	@Override
	public String getTitleValue() {
		// Shown when the node has no number value.
		String t = "???";
		if (currentNode.getChildNamed("number").getValue() != null) {
			// Joins number and name; a number 17 with name "Q1" gives "17 - Q1".
			t = currentNode.getChildNamed(ThreeWayMatchLight_.number).getValue() + " - " + currentNode.getChildNamed(ThreeWayMatchLight_.name).getValue();
		}
		return t;
	}
	
	@Override
	protected String getProgressText() {
		return "Create Purchase Orders Export"; 
	}
	
	@Override
	protected String getFinishedText() {
		return "Export finished";
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	@Override
	public boolean withSecondSeparator() {
		return true;
	}
	
	/**
	 * Stacks the options vertically beneath the inherited components, with a full border between
	 * groups and a quarter border between related check boxes.
	 */
	private class Layout extends DefaultLayout {

        @Override
        public void layoutContainer(Container parent) {
            // Starts at the y position returned for the inherited components.
            int y = layoutInheritedComponents(parent);

            // Every row starts at x = border and spans the parent width minus a border on each
            // side, with its height taken from the preferred size.
            options.setLocation(border, y + border);
            options.setSize(parent.getWidth() - 2 * border, (int) options.getPreferredSize().getHeight());
            
            y = options.getY() + options.getHeight();
            includeSummary.setLocation(border, y + border);
            includeSummary.setSize(parent.getWidth() - 2 * border, (int) includeSummary.getPreferredSize().getHeight());
            
            y = includeSummary.getY() + includeSummary.getHeight();
            // Integer division: a border of 10 gives a gap of 2, a border of 3 gives 0.
            includeSupplierOverview.setLocation(border, y + border / 4);
            includeSupplierOverview.setSize(parent.getWidth() - 2 * border, (int) includeSupplierOverview.getPreferredSize().getHeight());
            
            y = includeSupplierOverview.getY() + includeSupplierOverview.getHeight();
            includeAllOrders.setLocation(border, y + border);
            includeAllOrders.setSize(parent.getWidth() - 2 * border, (int) includeAllOrders.getPreferredSize().getHeight());
            
            y = includeAllOrders.getY() + includeAllOrders.getHeight();
            includeApprovedOrders.setLocation(border, y + border / 4);
            includeApprovedOrders.setSize(parent.getWidth() - 2 * border, (int) includeApprovedOrders.getPreferredSize().getHeight());
            
            y = includeApprovedOrders.getY() + includeApprovedOrders.getHeight();
            includeNotApprovedOrders.setLocation(border, y + border / 4);
            includeNotApprovedOrders.setSize(parent.getWidth() - 2 * border, (int) includeNotApprovedOrders.getPreferredSize().getHeight());
            
            y = includeNotApprovedOrders.getY() + includeNotApprovedOrders.getHeight();
            includeNotCheckedOrders.setLocation(border, y + border / 4);
            includeNotCheckedOrders.setSize(parent.getWidth() - 2 * border, (int) includeNotCheckedOrders.getPreferredSize().getHeight());
            
            y = includeNotCheckedOrders.getY() + includeNotCheckedOrders.getHeight();
            useOnlyAttachedOrders.setLocation(border, y + border);
            // The height is taken from this item's own preferred size, as in preferredLayoutSize.
            useOnlyAttachedOrders.setSize(parent.getWidth() - 2 * border, (int) useOnlyAttachedOrders.getPreferredSize().getHeight());
            
            y = useOnlyAttachedOrders.getY() + useOnlyAttachedOrders.getHeight();
            ignoreUncheckedOrders.setLocation(border, y + border);
            ignoreUncheckedOrders.setSize(parent.getWidth() - 2 * border, (int) ignoreUncheckedOrders.getPreferredSize().getHeight());
            
            y = ignoreUncheckedOrders.getY() + ignoreUncheckedOrders.getHeight();
            sortBy.setLocation(border, y + border);
            // The sort combo keeps a fixed width of 200 pixels instead of the full row width.
            sortBy.setSize(200, (int) sortBy.getPreferredSize().getHeight());
            
            y = sortBy.getY() + sortBy.getHeight();
        }

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Must add the same gaps in the same order as layoutContainer, or the scrollable area
            // would not fit the laid-out widgets; the width is left at 0.
            int h = getInheritedComponentsHeight();
            h += border;
            // Compound assignment of a double to the int h narrows the sum on each step,
            // truncating any fraction.
            h += options.getPreferredSize().getHeight();
            h += border;
            h += includeSummary.getPreferredSize().getHeight();
            h += border / 4;
            h += includeSupplierOverview.getPreferredSize().getHeight();
            h += border;
            h += includeAllOrders.getPreferredSize().getHeight();
            h += border / 4;
            h += includeApprovedOrders.getPreferredSize().getHeight();
            h += border / 4;
            h += includeNotApprovedOrders.getPreferredSize().getHeight();
            h += border / 4;
            h += includeNotCheckedOrders.getPreferredSize().getHeight();
            h += border;
            h += useOnlyAttachedOrders.getPreferredSize().getHeight();
            h += border;
            h += ignoreUncheckedOrders.getPreferredSize().getHeight();
            h += border;
            h += sortBy.getPreferredSize().getHeight();
            // Adds a trailing border below the sort combo, which layoutContainer does not place.
            h += border;
            return new Dimension(0, h);
        }

    }

	@Override
	protected void startPrinting() {
		super.startPrinting();
		// The export runs as a ThreadSafeExecutable handed to ThreadSafeLoader, with this popup as
		// its invoker.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				
				// Saving before the service call keeps the chosen options even if the export then
				// fails.
				writeConfiguration();
				
				ThreeWayMatchReference r = currentNode.getValue(ThreeWayMatchReference.class);
				TWMOrdersExportConfiguration config = new TWMOrdersExportConfiguration();
				config.setIncludeAllOrders(includeAllOrders.getElement().isChecked());
				config.setIncludeApprovedOrders(includeApprovedOrders.getElement().isChecked());
				config.setIncludeNotApprovedOrders(includeNotApprovedOrders.getElement().isChecked());
			    config.setIncludeNotCheckedOrders(includeNotCheckedOrders.getElement().isChecked());
			    config.setIncludeSummary(includeSummary.getElement().isChecked());
			    config.setIncludeSupplierOverview(includeSupplierOverview.getElement().isChecked());
			    config.setShowOnlyAttachedOrders(useOnlyAttachedOrders.getElement().isChecked());
			    config.setIgnoreUncheckedOrders(ignoreUncheckedOrders.getElement().isChecked());
			    // At most one sort flag is set, matching the selected entry: Supplier, Date or
			    // None.
			    if (sortBy.getElement().getSelectedItem().equals(Words.Supplier)) {
			    	config.setSortBySupplier(true);
			    } else if (sortBy.getElement().getSelectedItem().equals(Words.Date)) {
			    	config.setSortByDate(true);
			    } else if (sortBy.getElement().getSelectedItem().equals(Words.None)) {
			    	config.setSortByNone(true);
			    }
				// The service builds the export for this reference and returns a file reference,
				// which is then downloaded through FileTransferUtil.
				PegasusFileComplete file = ServiceManagerRegistry.getService(ThreeWayMatchServiceManager.class).createOrderExportByReference(r, config).getValue();
				downloadFile(file);
				// No node is returned; the outcome is reported through the download listener
				// callbacks and the state fields.
				return null;
			}
			@Override
			public RemoteLoader getInvoker() {
				return ExportTWMOrderComponent.this;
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
        // Removes the progress animation before the outcome is shown.
        removeAnimation(false);
        // DOWNLOADED with an error shows the error and turns the popup into a single CLOSE button;
        // DOWNLOADED without an error leaves the result to the superclass.
        if (downloaded == DownloadState.DOWNLOADED) {
            if (errorMSG != null) {
                showMessage(errorMSG);
                popup.setOkButtonText("CLOSE");
                popup.hideCancelButton();
            } else {
            	super.remoteObjectLoaded(node);
            }
        } else if (downloaded != DownloadState.NOT_SAVED) {
            showMessage("Exported");
        }
        
        // Runs on every path, including after enterPressed disables the cancel button just before
        // calling this method.
        popup.enableCancelButton(true);
    }
	
	@Override
    public void statusChanged(File file, FileTransferState state) {
        // FINISHED opens the save dialog, NEW is ignored, and every other state is shown as a
        // progress percentage.
        if (state.getState() == FileTransferState.State.FINISHED) {
            downloaded = DownloadState.DOWNLOADED;
            showSaveDialog(file);
        } else if (state.getState() == FileTransferState.State.NEW) {
            // ignore
        } else {
            // The fraction is truncated after scaling: 512 of 2048 bytes gives 25.0, shown as
            // "Download 25%". With size 0, 0/0 is NaN and casts to 0, while a positive count over
            // 0 is Infinity and casts to Integer.MAX_VALUE.
            double d = ((double) state.getTransferred()) / state.getSize();
            d *= 100;
            int i = (int) d;
            animation.stateChanged("Download " + i + "%");
        }
    }
	
	@Override
    public void exceptionOccurred(Exception exception) {
        // A null exception message is replaced by the fixed text, so errorMSG is set on every
        // failure.
        String msg = exception.getMessage();
        processReturnValue(msg != null ? msg : "Unable to download file");
        // The loader calls remoteObjectLoaded once the job returns; DOWNLOADED makes it show the
        // error instead of "Exported".
        downloaded = DownloadState.DOWNLOADED;
    }
	
	@Override
    public void enterPressed(PopupAction isOK) {
        // Without a pending overwrite question, Enter is handled by the superclass.
        if (!isOverride) {
            super.enterPressed(isOK);
        } else {
            // user confirmed overwriting the existing file
            isOverride = false;
            // The old file is deleted before the move.
            if (destinationFile.exists()) {
                destinationFile.delete();
            }
            // Clears the overwrite question from errorMSG, so after the move errorMSG holds only a
            // move failure.
            processReturnValue(null);
            moveFile(sourceFile, destinationFile);
            // Restores the cancel caption and disables the button; remoteObjectLoaded enables it
            // again at its end.
            popup.setCancelButtonText("Cancel");
            popup.enableCancelButton(false);
            // If moveFile set errorMSG, the DOWNLOADED state makes remoteObjectLoaded show it.
            // Otherwise the state is cleared and the popup then shows "Exported".
            downloaded = errorMSG != null ? DownloadState.DOWNLOADED : null;
            // Reuses the normal completion path to show either the move error or "Exported".
            remoteObjectLoaded(currentNode);
        }
    }
    
    private void showSaveDialog(File file) {
        // MainFrame.isTempRelease is set only while the file chooser is open and is reset after
        // every branch.
        MainFrame.isTempRelease = true;
        // A null result means the user closed the chooser without choosing a file.
        File fileName = FileChooserUtil.saveFile(".xlsx");
        if (fileName != null) {
            File selectedFile = fileName;
            // An existing target is not replaced here; the move waits until the user confirms with
            // Enter, which enterPressed handles because isOverride is now true.
            if (selectedFile.exists()) {
                sourceFile = file;
                destinationFile = selectedFile;
                isOverride = true;
                // NOT_SAVED stops remoteObjectLoaded from reporting "Exported" while the question
                // is open.
                downloaded = DownloadState.NOT_SAVED;
                errorMSG = "File already exists. Do you want to override it?";
                removeInheritedComponents();
                processReturnValue(errorMSG);
                showMessage(errorMSG);
            } else {
                // A new path is written immediately; moveFile shows "Exported" or stores the
                // error.
                moveFile(file, selectedFile);
            }
        } else {
            // On cancel the downloaded file is not moved, and NOT_SAVED keeps remoteObjectLoaded
            // from reporting success.
            downloaded = DownloadState.NOT_SAVED;
            removeInheritedComponents();
            popup.enableCancelButton(false);
            showMessage("<b>Operation canceled!</b>");
        }
        MainFrame.isTempRelease = false;
    }
    
    private void processReturnValue(String t) {
        // An empty message counts as no error: "" clears isError and errorMSG just as null does.
        if (t != null && t.isEmpty()) {
            t = null;
        }
        if (t == null) {
            isError = false;
            errorMSG = null;
        } else {
            isError = true;
            errorMSG = t;
        }
    }
    
    private void moveFile(File source, File destination) {
        try {
            // The downloaded file is moved; across file systems Files.move copies it instead. On
            // failure the temporary download stays at its source path.
            Files.move(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            showMessage("Exported");
        } catch (Exception e) {
            errorMSG = e.getMessage();
        }
        // Cleared after both success and failure, so a later Enter no longer takes the overwrite
        // branch.
        isOverride = false;
    }
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		// This popup supplies no values to the caller.
		return null;
	}

}
