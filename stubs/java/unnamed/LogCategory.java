// Stand-in, part of the Alx ad SDK (com.nornelix) whose helpers sit in package unnamed: the log categories.
package unnamed;

public enum LogCategory {
    OPEN, MARK, ERROR
}
