/*
 * Holds one validation result, a severity and a text, and offers static helpers that build such
 * results from strings or exceptions, test lists of them for severity and render them as HTML
 * fragments. Lists are built with createList, convertList or the convert methods, checked with
 * isFatal, isError or getMessageState, and shown through createMessageString or createMessageList.
 * The helpers keep no shared state and only read the list they are given, though filter with a
 * null type hands back that same list.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.ArrayList;
import java.util.List;

public class ScreenValidationObject {

    private final String message;

    private final ValidationStateE state;

    /**
     * Severity of a result, ranked by getMessageState from FATAL (most severe) down to MESSAGE.
     */
    public enum ValidationStateE {
        FATAL, WARNING, MESSAGE;

        @Override
        public String toString() {
            return name();
        }
    }

    public ScreenValidationObject(ValidationStateE state, String message) {
        this.message = message;
        this.state = state;
    }


    /**
     * Wraps every string as a FATAL entry in input order; an empty input yields an empty list.
     */
    public static ScreenValidationList convertToScreenValidationList(List<String> strings) {
        ScreenValidationList validations = new ScreenValidationList();


        for (String string : strings) {
            validations.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, string));
        }
        return validations;
    }

    /**
     * A node counts as holding validations when its value is a List whose first element is a
     * ScreenValidationObject; only that first element is checked, and a null node, a non-list
     * value or an empty list gives false.
     */
    public static boolean isErrorList(Node n) {
        if (n != null && n.getValue() instanceof List) {
            List l = (List) n.getValue();
            if (!l.isEmpty() && l.get(0) instanceof ScreenValidationObject) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same first-element check on a list given directly; an empty list gives false.
     */
    public static boolean isErrorList(List<ScreenValidationObject> n) {
        List l = n;
        if (!l.isEmpty() && l.get(0) instanceof ScreenValidationObject) {
            return true;
        }
        return false;
    }

    public ValidationStateE getState() {
        return this.state;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Copies the varargs into a new, modifiable ArrayList in argument order.
     */
    public static List<ScreenValidationObject> createList(ScreenValidationObject... objects) {

        List<ScreenValidationObject> l = new ArrayList<ScreenValidationObject>();
        for (ScreenValidationObject o : objects) {
            l.add(o);
        }
        return l;

    }

    public static ScreenValidationList convertListFromString(List<String> list) {
        ScreenValidationList l = new ScreenValidationList();
        for (String s : list) {
            l.add(new ScreenValidationObject(ValidationStateE.FATAL, s));
        }
        return l;
    }

    /**
     * Like the single-argument form, but every entry takes the given state.
     */
    public static ScreenValidationList convertListFromString(List<String> list, ValidationStateE state) {
        ScreenValidationList l = new ScreenValidationList();
        for (String s : list) {
            l.add(new ScreenValidationObject(state, s));
        }
        return l;
    }

    /**
     * Reduces a list to its most severe state: any FATAL wins, otherwise any WARNING, otherwise
     * MESSAGE. An empty list also yields MESSAGE. Example: [MESSAGE, WARNING, MESSAGE] returns
     * WARNING.
     */
    public static ValidationStateE getMessageState(List<ScreenValidationObject> o) {
        boolean hasFatals = false;
        boolean hasWarnings = false;
        boolean hasMessages = false;

        for (ScreenValidationObject e : o) {
            switch (e.getState()) {
                case FATAL:
                    hasFatals = true;
                    break;
                case WARNING:
                    hasWarnings = true;
                    break;
                case MESSAGE:
                    hasMessages = true;
                    break;

            }
        }

        if (hasFatals) {
            return ValidationStateE.FATAL;
        }
        if (hasWarnings) {
            return ValidationStateE.WARNING;
        }
        return ValidationStateE.MESSAGE;

    }

    /**
     * Returns true at the first FATAL entry; warnings and messages alone give false.
     */
    public static boolean isFatal(List<ScreenValidationObject> o) {

        for (ScreenValidationObject e : o) {
            switch (e.getState()) {
                case FATAL:
                    return true;

            }
        }

        return false;

    }

    /**
     * Returns true at the first WARNING or FATAL entry; an empty list or one of only MESSAGE
     * entries gives false.
     */
    public static boolean isError(List<ScreenValidationObject> o) {

        for (ScreenValidationObject e : o) {
            switch (e.getState()) {
                case WARNING:
                    return true;
                case FATAL:
                    return true;

            }
        }

        return false;

    }

    /**
     * Builds one bold heading and bullet list per severity present, in the fixed order fatal,
     * warning, message. The first pass only records which severities occur; each later pass picks
     * entries of one kind in list order. Message texts are appended as they are, and an empty list
     * yields an empty string.
     */
    public static String createMessageString(List<ScreenValidationObject> o, String errorPrefix) {
        boolean hasFatals = false;
        boolean hasWarnings = false;
        boolean hasMessages = false;

        for (ScreenValidationObject e : o) {
            switch (e.getState()) {
                case FATAL:
                    hasFatals = true;
                    break;
                case WARNING:
                    hasWarnings = true;
                    break;
                case MESSAGE:
                    hasMessages = true;
                    break;

            }
        }

        StringBuilder builder = new StringBuilder();

        if (hasFatals) {
            // A non-null prefix is shown above the error section only when fatal entries exist.
            if (errorPrefix != null) {
                builder.append("<b>");
                builder.append(errorPrefix);
                builder.append("</b><br/><br/>");
            }

            builder.append("<b>" + Words.FollowingErrorsOccured + "</b><br/><ul>");
            for (ScreenValidationObject e : o) {
                if (e.getState() == ValidationStateE.FATAL) {
                    builder.append("<li>");
                    builder.append(e.getMessage());
                    builder.append("</li>");
                }
            }
            builder.append("</ul><br/><br/>");
        }

        if (hasWarnings) {
            builder.append("<b>" + Words.FollowingWarningsOccurred + "</b><br/><ul>");
            for (ScreenValidationObject e : o) {
                if (e.getState() == ValidationStateE.WARNING) {
                    builder.append("<li>");
                    builder.append(e.getMessage());
                    builder.append("</li>");
                }
            }
            builder.append("</ul><br/><br/>");
        }

        if (hasMessages) {
            // In the message section a non-null prefix, followed by a colon, replaces the default
            // heading from Words.
            if (errorPrefix != null) {
                builder.append("<b>");
                builder.append(errorPrefix);
                builder.append(":</b><br/><ul>");
            } else {
                builder.append("<b>" + Words.FollowingMessageOccurred + "</b><br/><ul>");
            }
            for (ScreenValidationObject e : o) {
                if (e.getState() == ValidationStateE.MESSAGE) {
                    builder.append("<li>");
                    builder.append(e.getMessage());
                    builder.append("</li>");
                }
            }
            builder.append("</ul>");
        }

        return builder.toString();

    }

    /**
     * Every entry becomes a bullet whatever its state; an empty list gives just the ul pair.
     */
    public static String createMessageList(List<ScreenValidationObject> o) {
        StringBuilder builder = new StringBuilder();
        builder.append("<ul>");
        for (ScreenValidationObject e : o) {
            builder.append("<li>");
            builder.append(e.getMessage());
            builder.append("</li>");
        }
        builder.append("</ul>");
        return builder.toString();
    }


    /**
     * With Words.UnableToSave as prefix, a list with fatal entries opens with that text, and a
     * messages-only list uses it as its heading.
     */
    public static String createMessageString(List<ScreenValidationObject> o) {
        return createMessageString(o, Words.UnableToSave);
    }


    public static List<ScreenValidationObject> createList(List<String> errors) {

        return createList(errors, ValidationStateE.FATAL);
    }

    public static List<ScreenValidationObject> createList(List<String> errors, ValidationStateE state) {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
        for (String t : errors) {
            a.add(new ScreenValidationObject(state, t));
        }
        return a;
    }


    /**
     * Each exception's getMessage() becomes the text of a FATAL entry, so an exception without a
     * message gives a null text.
     */
    public static List<ScreenValidationObject> convertList(List<Exception> list) {
        List<ScreenValidationObject> a = new ArrayList<ScreenValidationObject>();
        for (Exception t : list) {
            a.add(new ScreenValidationObject(ValidationStateE.FATAL, t.getMessage()));
        }
        return a;
    }


    /**
     * Keeps entries whose state equals type, in order, in a new list; a null type returns the
     * given list itself, so changes to the result reach the caller's list.
     */
    public static List<ScreenValidationObject> filter(List<ScreenValidationObject> t, ValidationStateE type) {
        if (type == null) {
            return t;
        }

        List<ScreenValidationObject> ret = new ArrayList<ScreenValidationObject>();
        for (ScreenValidationObject v : t) {
            if (v.getState().equals(type)) {
                ret.add(v);
            }
        }
        return ret;
    }
}
