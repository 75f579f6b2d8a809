/*
 * Describes a status by code, name and level, plus a message and retry count held in public fields
 * that callers can change.
 */
package model;

public class StatusInfo {
    public int code;
    public String name;
    public String message;
    public int level;
    public int retries;

    public StatusInfo(int code, String name, int level) {
        this.code = code;
        this.name = name;
        this.level = level;
        // Retries start at zero, and message stays null until it is assigned.
        this.retries = 0;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public int getRetries() {
        return retries;
    }
}
