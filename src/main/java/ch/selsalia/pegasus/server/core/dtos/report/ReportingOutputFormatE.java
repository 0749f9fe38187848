/*
 * Lists the output formats a report can be produced in and gives each a display text taken from
 * Words.
 */
package ch.selsalia.pegasus.server.core.dtos.report;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.report.ReportingOutputFormat")
public enum ReportingOutputFormatE {

    PDF,

    HTML,

    XLS,

    XLSX,

    CSV;

    @Override
    public String toString() {

        // Because toString returns display text, storing or parsing a constant should go through
        // name() and valueOf rather than toString.
        switch (this) {

        case PDF:
            return Words.Pdf;

        case HTML:
            return Words.Html;

        case XLS:
            return Words.Xls;

        case XLSX:
            return Words.Xlsx;

        case CSV:
            return Words.Csv;

        // Only reached by a constant that has no case above. It also supplies the return the
        // compiler needs after the switch.
        default:
            return "";

        }

    }

}
