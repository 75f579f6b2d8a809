/*
 * Builds an OkHttp call from a request parameter object and runs it asynchronously. request posts
 * a TraceRunnable carrying the caller's stack trace after delayMillis. When that runs, sendRequest
 * checks the lifecycle owner, builds the call, keeps it wrapped in a DelegatingCall in cache, and
 * hands it with the callback it receives to a RequestExecutor. buildCall reads the parameter
 * object's fields by reflection into a string map and a value map, joins the URL, and leaves the
 * Request itself to the subclass's createRequest. The config fields start from MapFactory defaults
 * until setConfig or setAllConfigs replace them.
 */
package http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.lifecycle.HttpLifecycleManager;

import listener.ResponseCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import util.ErrorLogger;
import util.IoUtils;
import util.MapFactory;

import annotation.Name;
import annotation.Remove;
import annotation.StringParam;

import executor.RequestExecutor;

import config.AllConfig;
import config.BodyConfig;
import config.CacheConfig;
import config.HeaderConfig;
import config.ParamsConfig;
import config.RequestConfig;
import config.RequestParam;
import config.TimeoutConfig;

import app.net.DataFormat;
import app.net.DelegatingCall;
import app.net.ExtraMap;
import app.net.StringMap;

/**
 * The HttpRequest class encapsulates a network request to specified URL and provides utility
 * methods for configuring and executing these requests.
 */
public abstract class HttpRequest {

    /**
     * Each config starts from a MapFactory default; setConfig replaces only those whose interface
     * the given parameter implements.
     */
    public RequestConfig requestConfig = MapFactory.getInstance().getRequestConfig();
    public HeaderConfig headerConfig = MapFactory.getInstance().getDefaultConfig();
    public BodyConfig bodyConfig = MapFactory.getInstance().getDefaultConfig();
    public ParamsConfig paramsConfig = MapFactory.getInstance().getDefaultConfig();
    public TimeoutConfig timeoutConfig = MapFactory.getInstance().getDefaultConfig();
    public CacheConfig cacheConfig = MapFactory.getInstance().getDefaultConfig();
    /**
     * Must be set through setConfig before buildCall, which reads its class and getApi without a
     * null check.
     */
    public RequestParam param;
    public String tag;
    public long delayMillis;
    /**
     * Holds the most recent call built by sendRequest and is replaced on every send.
     */
    public DelegatingCall cache;
    public final LifecycleOwner lifecycleOwner;

    public HttpRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        // The default tag is the owner's String.valueOf form; a null owner leaves tag null.
        setTagObject(lifecycleOwner);
    }

    public static void performRequest(HttpRequest request, StackTraceElement[] stackTrace, ResponseCallback callback) {
        request.sendRequest(stackTrace, callback);
    }

    private void sendRequest(StackTraceElement[] stackTrace, ResponseCallback callback) {
        // When HttpLifecycleManager.OooO0O0 returns false for the owner, a fixed message is logged
        // and nothing is built or sent.
        if (!HttpLifecycleManager.OooO0O0(this.lifecycleOwner)) {
            ErrorLogger.logText("\u5bbf\u4e3b\u5df2\u88ab\u9500\u6bc1\uff0c\u8bf7\u6c42\u65e0\u6cd5\u8fdb\u884c");
            return;
        }
        // The stack trace was captured in request, so it shows the caller's site rather than this
        // posted runnable.
        ErrorLogger.logStackTrace(stackTrace);
        this.cache = new DelegatingCall(buildCall());
        new RequestExecutor(this).setCallback(callback).setCall(this.cache).start();
    }

    public RequestConfig getRequestConfig() {
        return this.requestConfig;
    }

    public HttpRequest setConfig(RequestParam config) {
        // One object may implement several config interfaces and then replaces each matching
        // field; for example, a class implementing both HeaderConfig and CacheConfig swaps those
        // two and leaves the other four as they were.
        this.param = config;
        if (config instanceof HeaderConfig) {
            this.headerConfig = (HeaderConfig) config;
        }
        if (config instanceof BodyConfig) {
            this.bodyConfig = (BodyConfig) config;
        }
        if (config instanceof ParamsConfig) {
            this.paramsConfig = (ParamsConfig) config;
        }
        if (config instanceof TimeoutConfig) {
            this.timeoutConfig = (TimeoutConfig) config;
        }
        if (config instanceof CacheConfig) {
            this.cacheConfig = (CacheConfig) config;
        }
        if (config instanceof RequestConfig) {
            this.requestConfig = (RequestConfig) config;
        }
        return this;
    }

    public abstract Request createRequest(String url, String tag, ExtraMap extraMap, StringMap stringMap, DataFormat format);

    public Call buildCall() {
        DataFormat type = this.timeoutConfig.getType();
        ExtraMap extraMap = new ExtraMap();
        StringMap stringMap = new StringMap();
        List<Field> fields = new ArrayList<>();
        // Fields are gathered from the class up to but not including Object, with each
        // superclass's fields inserted at the front. For C extends B extends A the order is A's,
        // then B's, then C's fields. This order matters for @Remove, which can only drop keys that
        // earlier fields put in.
        Class<?> cls = this.param.getClass();
        do {
            fields.addAll(0, Arrays.asList(cls.getDeclaredFields()));
            cls = cls.getSuperclass();
        } while (cls != null && !Object.class.equals(cls));
        // IoUtils.hasFileField decides from the field list alone whether the value map is marked
        // for multipart; createBody reads that mark later.
        extraMap.setEnabled(IoUtils.hasFileField(fields));
        // Multipart content is always sent as form data
        if (extraMap.getEnabled()) {
            type = DataFormat.FORM;
        }
        for (Field field : fields) {
            // setAccessible lets private fields be read; an IllegalAccessException is logged and
            // only that field is skipped.
            field.setAccessible(true);
            try {
                Object obj = field.get(this.param);
                String key = null;
                Name name = field.getAnnotation(Name.class);
                if (name != null) {
                    // A @Name value replaces the field name as the key, and such fields skip the
                    // synthetic-name check below.
                    key = name.value();
                } else {
                    key = field.getName();
                    // Skip synthetic outer-instance and companion fields
                    if (key.matches("this\\$\\d+") || "Companion".equals(key)) {
                        continue;
                    }
                }
                // @Remove drops the key from the map the field would have written to, whatever the
                // field's own value, and adds nothing.
                if (field.isAnnotationPresent(Remove.class)) {
                    if (field.isAnnotationPresent(StringParam.class)) {
                        stringMap.remove(key);
                    } else {
                        extraMap.remove(key);
                    }
                } else if (!IoUtils.isEmptyValue(obj)) {
                    if (field.isAnnotationPresent(StringParam.class)) {
                        // A map in a @StringParam field is spread into its own entries, with each
                        // key and value turned to text, and the field's own key is not used. Any
                        // entry whose key or value is null is skipped; for example, {a=1, b=null}
                        // adds only a -> "1".
                        if (obj instanceof Map) {
                            Map map = (Map) obj;
                            for (Object mapKey : map.keySet()) {
                                if (!(mapKey == null || map.get(mapKey) == null)) {
                                    stringMap.put(String.valueOf(mapKey), String.valueOf(map.get(mapKey)));
                                }
                            }
                        } else {
                            stringMap.put(key, String.valueOf(obj));
                        }
                    } else if (type == DataFormat.JSON) {
                        // In JSON mode, lists, maps and bean objects are converted by IoUtils to
                        // JSON forms, while any other value goes in unchanged.
                        if (obj instanceof List) {
                            extraMap.put(key, IoUtils.listToJson((List) obj));
                        } else if (obj instanceof Map) {
                            extraMap.put(key, IoUtils.mapToJson((Map) obj));
                        } else if (IoUtils.isBeanObject(obj)) {
                            extraMap.put(key, IoUtils.mapToJson(IoUtils.beanToMap(obj)));
                        } else {
                            extraMap.put(key, obj);
                        }
                    } else if (type == DataFormat.FORM) {
                        // In FORM mode a map field is likewise spread into top-level entries that
                        // keep the values' own types, so a nested key can replace a field of the
                        // same name.
                        if (obj instanceof Map) {
                            Map map = (Map) obj;
                            for (Object mapKey : map.keySet()) {
                                if (!(mapKey == null || map.get(mapKey) == null)) {
                                    extraMap.put(String.valueOf(mapKey), map.get(mapKey));
                                }
                            }
                        } else {
                            extraMap.put(key, obj);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                ErrorLogger.logThrowable(e);
            }
        }
        // The three parts are joined with no separator added, so "a/" + "v1/" + "user" gives
        // "a/v1/user"; any slash must already be in the parts.
        String url = this.headerConfig.getHost() + this.bodyConfig.getPath() + this.param.getApi();
        MapFactory.getInstance().prepare();
        Request request = createRequest(url, this.tag, extraMap, stringMap, type);
        // A null from createRequest is turned into a NullPointerException; otherwise the client
        // from paramsConfig makes the call, which is not executed here.
        if (request != null) {
            return this.paramsConfig.getClient().newCall(request);
        }
        throw new NullPointerException("The request object cannot be empty");
    }

    public LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public long getDelayMillis() {
        return this.delayMillis;
    }

    public RequestParam getParam() {
        return this.param;
    }

    public CacheConfig getCacheConfig() {
        return this.cacheConfig;
    }

    /**
     * Returns the HTTP method name of this request.
     */
    public abstract String getPath();

    /**
     * Assigns the same object to the five config fields it implements; requestConfig and param are
     * left unchanged.
     */
    public HttpRequest setAllConfigs(AllConfig config) {
        this.headerConfig = config;
        this.bodyConfig = config;
        this.paramsConfig = config;
        this.timeoutConfig = config;
        this.cacheConfig = config;
        return this;
    }

    public HttpRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest setTagObject(Object obj) {
        // A null object leaves the current tag in place rather than clearing it.
        if (obj != null) {
            return setTag(String.valueOf(obj));
        }
        return this;
    }

    public void request(ResponseCallback callback) {
        // A delay of zero or less is not logged; the value is passed to postDelayed as given.
        if (this.delayMillis > 0) {
            ErrorLogger.logKeyValue("RequestDelay", String.valueOf(this.delayMillis));
        }
        // The Throwable is made only for its stack trace, captured on the calling thread before
        // the post, so later logs point at the code that called request.
        IoUtils.postDelayed(new TraceRunnable(this, new Throwable().getStackTrace(), callback), this.delayMillis);
    }
}
