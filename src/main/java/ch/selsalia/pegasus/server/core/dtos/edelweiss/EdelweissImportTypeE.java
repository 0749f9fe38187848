/*
 * Lists the two import kinds and gives `LIME_FLIGHT` a localized display text through `toString`.
 */
package ch.selsalia.pegasus.server.core.dtos.edelweiss;

import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.annotations.DTO;

@DTO(target = "ch.selsalia.pegasus.server.core.entities.flight.EdelweissImportType")
public enum EdelweissImportTypeE {
    LIME_FLIGHT, CSV;

    @Override
    public String toString() {
        // `LIME_FLIGHT` returns `Words.LimeFlight`, while `CSV` falls back to `super.toString()`,
        // which is the constant name. `name()` and `valueOf` still use the constant names.
        switch (this) {
            case LIME_FLIGHT -> {
                return Words.LimeFlight;
            }
            default -> {
                return super.toString();
            }
        }
    }

}
