package ch.selsalia.pegasus.server.core.dtos.utils;

import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;

/**
 * Checks a new password against the password security level of the system settings: at least
 * its minimum number of characters, and at least as many kinds of characters (lower case, upper
 * case, digits, others) as its password strength.
 */
public class PasswordSecurityToolkit {

    public static boolean validatePasswordRules(final String password, final SystemSettingsComplete settings) {
        if (password == null) {
            return false;
        }
        final PasswordSecurityLevelComplete level = settings == null ? null : settings.getSecurityLevel();
        if (level == null) {
            return true;
        }
        if (level.getMinChars() != null && password.length() < level.getMinChars()) {
            return false;
        }
        if (level.getPasswordStrength() != null && getCharacterKinds(password) < level.getPasswordStrength()) {
            return false;
        }
        return true;
    }

    private static int getCharacterKinds(final String password) {
        boolean lower = false;
        boolean upper = false;
        boolean digit = false;
        boolean other = false;
        for (char c : password.toCharArray()) {
            if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else {
                other = true;
            }
        }
        return (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (other ? 1 : 0);
    }
}
