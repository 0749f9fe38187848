/*
 * Sets up the options for the stowing list specification export and turns them into a report
 * configuration. addOptionItems creates a validity date chooser and three check boxes and
 * registers each one as an option item under a string key. getReportConfiguration later reads the
 * same widgets, so it depends on addOptionItems having run first. getReportType returns
 * StowingListSpecs, and the configuration takes its type from that method.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.stowinglisttemplate.spec;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.stowing.StowingListTemplateLight;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.GenericStowingListReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Color;
import java.awt.Font;
import java.sql.Date;
import java.sql.Timestamp;

public class StowingListSpecExportAnalysisComponent
        extends
        AsyncSimpleExportPopupInsert<StowingListTemplateLight> {
    
    private static final long serialVersionUID = 1L;
    /**
     * These widgets are set in addOptionItems, and all four are null until it runs.
     */
    private TitledItem<DateChooser> validityDate;
    private TitledItem<CheckBox> includeStowingListConfig;
    private TitledItem<CheckBox> includeMealPlan;
    private TitledItem<CheckBox> includeAllVariants;
    
    public StowingListSpecExportAnalysisComponent(AnalysisSmartExternalOpenTool<StowingListTemplateLight> subProv) {
        super(subProv);
    }
    
    @Override
    public void addOptionItems() {
        // The title font and colour come from the look-and-feel attributes default_font,
        // default_font_size, default_font_type and default_foreground_color.
        Font f = AttributesConverter.getFont4String(LafLoader.getLafLoader()
                .getAttribute("default_font"),
                LafLoader.getLafLoader().getAttribute("default_font_size"),
                LafLoader.getLafLoader().getAttribute("default_font_type"));
        Color fb = AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
                "default_foreground_color"));
        // The chooser starts on today's date, held in its node as a java.sql.Date;
        // getReportConfiguration casts the node value back to that type.
        Node<Date> dn = new Node<>();
        dn.setValue(new Date(System.currentTimeMillis()), 0L);
        validityDate = new TitledItem<>(new DateChooser(dn), Words.Validity,
                TitledItem.TitledItemOrientation.NORTH);
        // The two check box titles sit east of the box and get the look-and-feel font and colour
        // read above.
        includeStowingListConfig = new TitledItem<>(new CheckBox(), Words.IncludeStowingListConfig,
                TitledItem.TitledItemOrientation.EAST);
        includeStowingListConfig.setTitleFont(f);
        includeStowingListConfig.setTitleForeground(fb);
        includeMealPlan = new TitledItem<>(new CheckBox(), Words.IncludeMealPlan,
                TitledItem.TitledItemOrientation.EAST);
        includeMealPlan.setTitleFont(f);
        includeMealPlan.setTitleForeground(fb);
        includeAllVariants = new TitledItem<>(new CheckBox(), Words.IncludeAllVariants,
                TitledItem.TitledItemOrientation.EAST);
        addOptionsItem(new DateChooserAnalysisItem(validityDate, "dueDate"));
        addOptionsItem(new CheckBoxAnalysisItem(includeStowingListConfig, "includeStowingConfiguration"));
        addOptionsItem(new CheckBoxAnalysisItem(includeMealPlan, "includeMealPlan"));
        addOptionsItem(new CheckBoxAnalysisItem(includeAllVariants, "allVariants"));
    }
    
    @Override
    public GenericAnalysisReportType getReportType() {
        return GenericAnalysisReportType.StowingListSpecs;
    }
    
    @Override
    protected AGenericReportConfiguration getReportConfiguration() {
        // A fresh configuration is built on each call from the current state of the widgets.
        GenericStowingListReportConfiguration conf = new GenericStowingListReportConfiguration();
        Date date = (Date) validityDate.getElement().getNode().getValue();
        // Only the millisecond value of the validity date is carried over into the Timestamp due
        // date.
        conf.setDueDate(new Timestamp(date.getTime()));
        conf.setReportType(getReportType());
        // The checked state of each check box maps to one flag: all variants, meal plan and
        // stowing list configuration.
        conf.setIncludeAllVariants(includeAllVariants.getElement().isChecked());
        conf.setIncludeMealPlan(includeMealPlan.getElement().isChecked());
        conf.setIncludeStowingListConfiguration(includeStowingListConfig.getElement().isChecked());
        return conf;
    }
}
