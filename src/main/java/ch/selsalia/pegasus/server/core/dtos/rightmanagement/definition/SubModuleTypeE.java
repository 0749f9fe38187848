/*
 * Kinds of sub-module, each with a numeric order and a localized label from Words. Declaration
 * order differs from the order numbers: TOOL is declared fourth but has order 1, so ordinal() and
 * getOrder give different sequences.
 */
package ch.selsalia.pegasus.server.core.dtos.rightmanagement.definition;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.rightmanagement.definition.SubModuleType")
public enum SubModuleTypeE {

    /**
     * Order numbers run from 1 to 11 with no repeats: TOOL 1, PRINT 2, EXPORT 3, INFO 4, ACTION 5,
     * ANALYSIS_EXPORT 6, ANALYSIS_PRINT 7, ANALYSIS_INFO 8, ANALYSIS_ACTION 9,
     * ANALYSIS_EXPORT_SIMPLE 10 and DELETE_RESTORE 11.
     */
    PRINT(2), EXPORT(3), ACTION(5), TOOL(1), INFO(4), ANALYSIS_EXPORT(6), ANALYSIS_EXPORT_SIMPLE(10), ANALYSIS_PRINT(7), ANALYSIS_ACTION(
            9), ANALYSIS_INFO(8), DELETE_RESTORE(11);

    private Integer order;


    private SubModuleTypeE(Integer order) {
        this.order = order;
    }


    /**
     * @return the order
     */
    public Integer getOrder() {
        return this.order;
    }


    /**
     * @param order
     *            the order to set
     */
    public void setOrder(Integer order) {
        // Enum constants are single shared instances, so this change is seen by every user of the
        // constant for the rest of the JVM run.
        this.order = order;
    }


    @Override
    public String toString() {
        switch (this) {
        case PRINT:
            return Words.Print;

        case EXPORT:
            return Words.Export;

        case ACTION:
            return Words.Action;

        case TOOL:
            return Words.Tool;

        case INFO:
            return Words.Info;

        case ANALYSIS_EXPORT:
            return Words.AnalysisExport;

        case ANALYSIS_EXPORT_SIMPLE:
            return Words.AnalysisExportSimple;

        case ANALYSIS_PRINT:
            return Words.AnalysisPrint;

        case ANALYSIS_ACTION:
            return Words.AnalysisAction;

        case ANALYSIS_INFO:
            return Words.AnalysisInfo;

        case DELETE_RESTORE:
            return Words.DeleteRestore;

        default:
            // Reached only for a constant without a case above, giving an empty label.
            return "";
        }

    }

}
