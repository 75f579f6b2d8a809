/*
 * Abstract RequestBody subclass that declares no members of its own.
 */
package app.body;

import okhttp3.RequestBody;

public abstract class BaseRequestBody extends RequestBody {

}
