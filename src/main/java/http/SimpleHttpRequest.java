/*
 * Turns the maps produced by HttpRequest.buildCall into an OkHttp Request. createRequest sets the
 * URL, tag and cache control and adds each string-map entry to the builder. It then picks a body
 * (the preset client field if set, otherwise createBody), applies getPath as the method,
 * optionally logs everything, and lets the request config finish the builder. createBody chooses a
 * JSON, form or multipart body from the map's multipart mark, its contents and the data format.
 */
package http;

import androidx.lifecycle.LifecycleOwner;

import listener.ResponseCallback;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Set;

import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import util.ErrorLogger;
import util.IoUtils;
import util.MapFactory;

import app.body.BaseRequestBody;
import app.body.FileRequestBody;
import app.body.JsonRequestBody;

import app.net.CachePolicy;
import app.net.DataFormat;
import app.net.ExtraMap;
import app.net.StringMap;

public abstract class SimpleHttpRequest extends HttpRequest {

    /**
     * A preset body; when non-null it is used as is and the value map plays no part in the body,
     * though it is still logged.
     */
    public RequestBody client;

    public SimpleHttpRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    public Request createRequest(String url, String tag, ExtraMap extras, StringMap params, DataFormat dataFormat) {
        Request.Builder builder = new Request.Builder();
        builder.OooOOo(url);
        ErrorLogger.logKeyValue("RequestUrl", url);
        ErrorLogger.logKeyValue("RequestMethod", getPath());
        if (tag != null) {
            builder.OooOOo0(tag);
        }
        if (getCacheConfig().getCachePolicy() == CachePolicy.NO_CACHE) {
            // Only NO_CACHE adds cache control; other policies leave the builder's default.
            builder.cacheControl(new CacheControl.Builder().OooO0Oo().OooO00o());
        }
        if (!params.isEmpty()) {
            // String-map entries are added to the builder one by one with OooO00o, in the key
            // order the map gives.
            for (String key : (Set<String>) params.keys()) {
                builder.OooO00o(key, params.get(key));
            }
        }
        RequestBody client = this.client;
        if (client == null) {
            client = createBody(extras, dataFormat);
        }
        // getPath supplies the method name passed with the body to builder.method.
        builder.method(getPath(), client);
        if (MapFactory.getInstance().isLogEnabled()) {
            // Dividers frame the logged values only when either map has entries, with a middle
            // divider only when both do.
            if (!params.isEmpty() || !extras.isEmpty()) {
                ErrorLogger.logDivider();
            }
            for (String key : (Set<String>) params.keys()) {
                ErrorLogger.logKeyValue(key, params.get(key));
            }
            if (!params.isEmpty() && !extras.isEmpty()) {
                ErrorLogger.logDivider();
            }
            // Form-like bodies log each value separately with strings in quotes, so name="bob" but
            // count=3. A JSON body is logged as its text, and any other body through toString.
            if (client instanceof FormBody || client instanceof MultipartBody || client instanceof BaseRequestBody) {
                for (String key : (Set<String>) extras.keys()) {
                    Object obj = extras.get(key);
                    if (obj instanceof String) {
                        ErrorLogger.logKeyValue(key, "\"" + obj + "\"");
                    } else {
                        ErrorLogger.logKeyValue(key, String.valueOf(obj));
                    }
                }
            } else if (client instanceof JsonRequestBody) {
                ErrorLogger.logJson(client.toString());
            } else {
                ErrorLogger.logText(client.toString());
            }
            if (!params.isEmpty() || !extras.isEmpty()) {
                ErrorLogger.logDivider();
            }
        }
        // The request config receives the owner, parameter and builder and returns the final
        // Request; a null here makes buildCall throw.
        return getRequestConfig().buildRequest(getLifecycleOwner(), getParam(), builder);
    }

    public final RequestBody createBody(ExtraMap extras, DataFormat dataFormat) {
        // A value map that is not marked multipart, or is empty, never becomes multipart. JSON
        // format wraps the values; otherwise each value's text goes into a form body, which is
        // empty when the map is.
        if (!extras.getEnabled() || extras.isEmpty()) {
            if (dataFormat == DataFormat.JSON) {
                return new JsonRequestBody(extras.getValues());
            }
            FormBody.Builder builder = new FormBody.Builder();
            if (!extras.isEmpty()) {
                for (String key : (Set<String>) extras.keys()) {
                    builder.OooO00o(key, String.valueOf(extras.get(key)));
                }
            }
            return builder.build();
        }
        MultipartBody.Builder builder2 = new MultipartBody.Builder();
        // Parts are added in key order; a File or InputStream whose part helper returns null adds
        // nothing.
        builder2.setType(MultipartBody.OooOO0O);
        for (String key : (Set<String>) extras.keys()) {
            Object obj = extras.get(key);
            if (obj instanceof File) {
                MultipartBody.Part part = IoUtils.createFilePart(key, (File) obj);
                if (part != null) {
                    builder2.addPart(part);
                }
            } else if (obj instanceof InputStream) {
                MultipartBody.Part part = IoUtils.createStreamPart(key, (InputStream) obj);
                if (part != null) {
                    builder2.addPart(part);
                }
            } else if (obj instanceof MultipartBody.Part) {
                builder2.addPart((MultipartBody.Part) obj);
            } else if (obj instanceof RequestBody) {
                if (obj instanceof FileRequestBody) {
                    // Only FileRequestBody carries a file name, encoded by IoUtils; other bodies
                    // are added with no file name.
                    builder2.addFormDataPart(key, IoUtils.encodeFileName(((FileRequestBody) obj).getFileName()), (RequestBody) obj);
                } else {
                    builder2.addFormDataPart(key, null, (RequestBody) obj);
                }
            } else if (!(obj instanceof List) || !IoUtils.isFileList((List) obj)) {
                builder2.addFormDataPart(key, String.valueOf(obj));
            } else {
                // Each file in the list becomes its own part under the same key.
                for (File file : (List<File>) obj) {
                    MultipartBody.Part part = IoUtils.createFilePart(key, file);
                    if (part != null) {
                        builder2.addPart(part);
                    }
                }
            }
        }
        try {
            return builder2.build();
        } catch (IllegalStateException e) {
            return new FormBody.Builder().build();
        }
    }

    @Override
    public void request(ResponseCallback listener) {
        super.request(listener);
    }
}
