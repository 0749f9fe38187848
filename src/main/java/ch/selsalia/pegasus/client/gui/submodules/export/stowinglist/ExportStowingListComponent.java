/*
 * Builds the popup panel that exports one stowing list as an XLSX specification report. The panel
 * offers a due date, which defaults to today, and three checkboxes. insertElements must run first:
 * it creates the widgets that setEnabled, the layout, the visibility toggles and the export job
 * all read. The checkbox states are saved and restored through a FilterChainConfiguration under
 * fixed keys; the due date is not saved. getJob builds a report configuration from the current
 * widget values and sends the selected list to the product report service. The resulting file goes
 * to the inherited processFile, and kill tears everything down exactly once.
 */
package ch.selsalia.pegasus.client.gui.submodules.export.stowinglist;

import ch.selsalia.pegasus.client.gui.batch.BatchJob;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.FilterChainConfiguration;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.PopupAction;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateComplete_;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateReference;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.report.GenericStowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Collections;

/**
 * A print popup specialised to stowing list templates, which also listens for button events.
 */
public class ExportStowingListComponent extends DefaultScrollablePrintPopup2<StowingListTemplateLight> implements ButtonListener {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The stowing list being exported, fixed at construction; it supplies the popup title and the
	 * list number and reference sent to the report service.
	 */
	private final Node<StowingListTemplateLight> currentStowingList;
	
	protected TextLabel printOptionTitle;
	
	private TitledItem<CheckBox> includeMealPlan;
	private TitledItem<CheckBox> includeStowingListConfig;
	private TitledItem<DateChooser> dueDate;
	private TitledItem<CheckBox> includeAllVariants;
	
	public ExportStowingListComponent(Node<StowingListTemplateLight> node) {
		// Passes four false flags and the PRODUCT report type to the parent popup.
		super(false, false, false, false, ReportTypeE.PRODUCT);
		this.currentStowingList = node;
	}
	
	@Override
	public void insertElements() {
		getViewContainer().setLayout(new Layout());
		createComponents();
		
		// Plain checkbox captions use the default font and foreground, while the options heading
		// uses the titled-item font type and colour read just below.
		Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_font_type"));
		Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_foreground_color"));
		
		printOptionTitle = new TextLabel(Words.Options);
		printOptionTitle.setFont(AttributesConverter.getFont4String(LafLoader.getLafLoader().getAttribute("default_font"), LafLoader.getLafLoader().getAttribute("default_font_size"), LafLoader.getLafLoader().getAttribute("default_titled_item_font_type")));
		printOptionTitle.setForeground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("default_titled_item_foreground")));
		
		includeStowingListConfig = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStowingListConfig, TitledItem.TitledItemOrientation.EAST);
		includeStowingListConfig.setTitleFont(f);
		includeStowingListConfig.setTitleForeground(fb);
		
		includeMealPlan = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMealPlan, TitledItem.TitledItemOrientation.EAST);
		includeMealPlan.setTitleFont(f);
		includeMealPlan.setTitleForeground(fb);
		
		includeAllVariants = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllVariants, TitledItem.TitledItemOrientation.EAST);
		
		dueDate = new TitledItem<DateChooser>(new DateChooser(), Words.DueDate, TitledItem.TitledItemOrientation.NORTH);
		// The date chooser starts on the current day, wrapped in a node, so an untouched dialog
		// exports with today as the due date.
		dueDate.getElement().setNode(INodeCreator.getDefaultImpl().getNode4DTO(new Date(System.currentTimeMillis()), false, false));
		
		getViewContainer().add(printOptionTitle);
		getViewContainer().add(dueDate);
		getViewContainer().add(includeStowingListConfig);
		getViewContainer().add(includeMealPlan);
		getViewContainer().add(includeAllVariants);
		
		// setEnabled reads every widget field without a null check, so this call has to come after
		// all of them are built.
		setEnabled(true);
	}
	
	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		printOptionTitle.setEnabled(isEnabled);
		dueDate.setEnabled(isEnabled);
		includeStowingListConfig.setEnabled(isEnabled);
		includeMealPlan.setEnabled(isEnabled);
		includeAllVariants.setEnabled(isEnabled);
	}
	
	@Override
	public void updateConfiguration(FilterChainConfiguration conf) {
		for (String[] s : conf.getProperties()){
			String n = s[0];
			String v = s[1];
			Boolean b = Boolean.valueOf(v);
			if(n.equals("include_stowing_list_config")){
				includeStowingListConfig.getElement().setChecked(b);
			}
			// The meal plan checkbox is stored under "include_deleted_services", the same key
			// createFilterChainConfig writes, so saved settings come back to the same box.
			if(n.equals("include_deleted_services")){
				includeMealPlan.getElement().setChecked(b);
			}
			if(n.equals("include_all_variants")){
				includeAllVariants.getElement().setChecked(b);
			}
		}
	}
	
	@Override
	public FilterChainConfiguration createFilterChainConfig() {
		FilterChainConfiguration conf = new FilterChainConfiguration();
		// Booleans are turned into the strings "true" or "false" by concatenation, which is what
		// Boolean.valueOf in updateConfiguration reads back.
		conf.addProperty("include_stowing_list_config", "" + includeStowingListConfig.getElement().isChecked());
		conf.addProperty("include_deleted_services", "" + includeMealPlan.getElement().isChecked());
		conf.addProperty("include_all_variants", "" + includeAllVariants.getElement().isChecked());
		return conf;
	}
	
	@Override
	public String getTitleString() {
		return Words.StowingList;
	}
	
	@Override
	public String getTitleValue() {
		// Follows the node path from the current variant to its name and casts the result to
		// String for the title.
		return (String) currentStowingList.getChildNamed(new DtoField[]{StowingListTemplateComplete_.currentVariant, StowingListTemplateVariantLight_.name}).getValue();
	}
	
	@Override
	public void setInnerPopUp(InnerPopUp2 ip) {
		super.setInnerPopUp(ip);
		// Turns on the popup's preview button in addition to the parent's setup.
		ip.enablePreviewButton();
	}
	
	@Override
	public Object[] getValues(PopupAction isOK) {
		// The export runs through getJob rather than through returned values, so the popup gets an
		// empty array.
		Object[] o = new Object[0];
		
		return o;
	}
	
	@Override
	public boolean isClosableWithEnter() {
		return false;
	}
	
	@Override
	public boolean isInnerComponent(Component c) {
		return super.isInnerComponent(c);
	}
	
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		if (printOptionTitle != null) {
			printOptionTitle.kill();
		}
		if (includeStowingListConfig != null) {
			includeStowingListConfig.kill();
		}
		if (includeMealPlan != null) {
			includeMealPlan.kill();
		}
		if(dueDate!=null){
			dueDate.kill();
		}
		
		if (includeAllVariants != null) {
			includeAllVariants.kill();
		}
		printOptionTitle = null;
		
		dueDate = null;
		includeStowingListConfig = null;
		includeMealPlan = null;
		includeAllVariants = null;
	}
	
	/**
	 * Stacks the panel's widgets below whatever the parent has laid out, tracking the running y
	 * offset.
	 */
	private class Layout extends DefaultLayout {
		
		@Override
		public void layoutContainer(Container parent) {
			// Manage Inherited
			int y = layoutInheritedComponents(parent);
			if (printOptionTitle != null) {
				printOptionTitle.setLocation(border, y + border);
				printOptionTitle.setSize(parent.getWidth() - 2 * border, (int) printOptionTitle.getPreferredSize()
						.getHeight());
				y = printOptionTitle.getY() + printOptionTitle.getHeight() + border;
			}
			if (dueDate != null) {
				dueDate.setLocation(border, y + border);
				// Unlike the full-width rows, the date chooser keeps its own preferred width.
				dueDate.setSize((int) dueDate.getPreferredSize().getWidth(), (int) dueDate.getPreferredSize().getHeight());
				y = dueDate.getY() + dueDate.getHeight() + border;
			}
			if (includeStowingListConfig != null) {
				includeStowingListConfig.setLocation(border, y + border / 2);
				includeStowingListConfig.setSize(parent.getWidth() - 2 * border, (int) includeStowingListConfig
						.getPreferredSize().getHeight());
				y = includeStowingListConfig.getY() + includeStowingListConfig.getHeight();
			}
			if (includeMealPlan != null) {
				includeMealPlan.setLocation(border, y + border / 2);
				includeMealPlan.setSize(parent.getWidth() - 2 * border, (int) includeMealPlan.getPreferredSize().getHeight());
				y = includeMealPlan.getY() + includeMealPlan.getHeight();
			}
			if (includeAllVariants != null) {
				includeAllVariants.setLocation(border, y + border / 2);
				includeAllVariants.setSize(parent.getWidth() - 2 * border, (int) includeAllVariants.getPreferredSize()
						.getHeight());
				y = includeAllVariants.getY() + includeAllVariants.getHeight();
			}
		}
		
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			int h = getInheritedComponentsHeight();
			int w = 250;
			h += border;
			if (printOptionTitle != null) {
				h += printOptionTitle.getPreferredSize().getHeight();
				h += border;
			}
			
			if (dueDate != null) {
				h += dueDate.getPreferredSize().getHeight();
				h += border;
			}
			if (includeStowingListConfig != null) {
				h += includeStowingListConfig.getPreferredSize().getHeight();
				h += border;
			}
			if (includeMealPlan != null) {
				h += includeMealPlan.getPreferredSize().getHeight();
				h += border;
			}
			if (includeAllVariants != null) {
				h += includeAllVariants.getPreferredSize().getHeight();
				h += border;
			}
			return new Dimension(w, h);
		}
	}
	
	@Override
	public void addInheritedComponents() {
		super.addInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(true);
		}
		if (dueDate != null) {
			dueDate.setVisible(true);
		}
		if (includeStowingListConfig != null) {
			includeStowingListConfig.setVisible(true);
		}
		if (includeMealPlan != null) {
			includeMealPlan.setVisible(true);
		}
		if (includeAllVariants != null) {
			includeAllVariants.setVisible(true);
		}
	}
	
	@Override
	public void removeInheritedComponents() {
		super.removeInheritedComponents();
		if (printOptionTitle != null) {
			printOptionTitle.setVisible(false);
		}
		if (dueDate != null) {
			dueDate.setVisible(false);
		}
		if (includeStowingListConfig != null) {
			includeStowingListConfig.setVisible(false);
		}
		if (includeMealPlan != null) {
			includeMealPlan.setVisible(false);
		}
		if (includeAllVariants != null) {
			includeAllVariants.setVisible(false);
		}
	}
	
	@Override
	public ThreadSafeExecutable getJob() {
		
		return new ThreadSafeExecutable(this) {
			
			@Override
			public Node<?> loadData() throws Exception {
				GenericStowingListReportConfiguration conf = new GenericStowingListReportConfiguration();
				conf.setDueDate(new Timestamp(((Date) dueDate.getElement().getNode().getValue()).getTime()));
				conf.setIncludeStowingListConfiguration(includeStowingListConfig.getElement().isChecked());
				conf.setIncludeMealPlan(includeMealPlan.getElement().isChecked());
				conf.setStowingListNumber(currentStowingList.getValue().getNumber());
				conf.setIncludeAllVariants(includeAllVariants.getElement().isChecked());
				
				conf.setReportFormatType(ReportingOutputFormatE.XLSX);
				PegasusFileComplete t = (PegasusFileComplete) ServiceManagerRegistry.getService(ProductReportServiceManager.class).exportStowingListSpecification(
						new ListWrapper(Collections.singletonList((StowingListTemplateReference) currentStowingList.getValue())), conf).getValue();
				processFile(t);
				// A node holding true is returned as the job's completion result; the exported
				// file itself has already gone to processFile.
				Node<Boolean> b = new Node<>();
				b.setValue(true, 0L);
				return b;
			}
			
			@Override
			public RemoteLoader getInvoker() {
				// Points the job back at the outer popup, which acts as its remote loader.
				return ExportStowingListComponent.this;
			}
			
			@Override
			public long getID() {
				return 0L;
			}
		};
	}
	
	@Override
	public Node<StowingListTemplateLight> getCurrentNode() {
		return currentStowingList;
	}
	
	@Override
	public BatchJob<StowingListTemplateLight> createBatchJob(Node<StowingListTemplateLight> value, ThreadSafeExecutable job) {
		return null;
	}
	
}
