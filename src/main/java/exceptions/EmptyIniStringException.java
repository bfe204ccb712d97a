package exceptions;

/**
 * Thrown when an INI key is missing or its value is empty.
 */
public class EmptyIniStringException extends Exception {

    public EmptyIniStringException(String section, String key) {
        super("INI key " + key + " in section [" + section + "] is missing or empty");
    }
}
