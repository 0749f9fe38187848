/*
 * The four states of a batch job; toString gives the localized word for each state for display.
 * The final return of an empty string is never reached by any of the four constants.
 */
package ch.selsalia.pegasus.client.gui.batch;

import ch.selsalia.pegasus.server.core.i18n.Words;

public enum BatchWorkStateE {
    LOADING, ERROR, DONE, WAITING;

    @Override
    public String toString() {
        switch (this) {
            case LOADING:
                return Words.Loading;
            case ERROR:
                return Words.Error;
            case DONE:
                return Words.Done;
            case WAITING:
                return Words.Waiting;
        }
        return "";
    }

}
