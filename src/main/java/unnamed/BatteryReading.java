/*
 * Serializable holder for a battery scale, level, error code and message, filled through setters
 * and read through getters.
 */
package unnamed;

import java.io.Serializable;

public class BatteryReading implements Serializable {
    public int scale;
    public int level;
    public int errorCode;
    public String message;

    public int getScale() {
        return scale;
    }

    public int getLevel() {
        return level;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only error code -101 counts as unavailable; every other code, including the default 0, gives
     * false.
     */
    public boolean isUnavailable() {
        return (this.errorCode==-101);
    }


    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
