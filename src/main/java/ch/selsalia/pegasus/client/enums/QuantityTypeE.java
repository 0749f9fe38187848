/*
 * Three quantity kinds whose toString returns the localized Words label; every constant has its
 * own case, so the empty-string default is not reached.
 */
package ch.selsalia.pegasus.client.enums;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum QuantityTypeE {

    ABSOLUT,
    LINEAR,
    STEP;

    @Override
    public String toString() {
        switch (this) {
            case ABSOLUT:
                return Words.Absolut;
            case LINEAR:
                return Words.Linear;
            case STEP:
                return Words.Step;
            default:
                return "";

        }
    }
}
