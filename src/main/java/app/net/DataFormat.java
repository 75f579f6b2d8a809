/*
 * Names the two data formats, form or JSON.
 */
package app.net;

public enum DataFormat {
    FORM,
    JSON
}
