/*
 * Empty CastApi.CastMarker implementation with no state or behavior of its own.
 */
package app.cast.parcel;

public final class CastStubListener implements CastApi.CastMarker {

    public CastStubListener() {}
}
