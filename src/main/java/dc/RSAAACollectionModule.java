/*
 * React Native bridge module that returns collected device information to JavaScript through a
 * promise. The JS argument map is flattened into Properties. A local AsyncTask then creates an
 * RsaCollector for the current activity, applies the properties, reads the device info and closes
 * the collector on a background thread. The promise is resolved with a map holding a "deviceInfo"
 * string, or rejected with code "error" when collection fails or returns null.
 */
package dc;

import android.os.AsyncTask;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;

import java.util.Properties;

import lc.RsaCollector;

public class RSAAACollectionModule extends ReactContextBaseJavaModule {
    private static final String TAG = "RSA AA collection";
    private final ReactApplicationContext reactContext;

    RSAAACollectionModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    /**
     * Converts a `ReadableMap` into a `Properties` object.
     * Iterates through the key-value pairs in the `ReadableMap` and sets them as
     * properties in the `Properties` object.
     *
     * @param readableMap The `ReadableMap` to convert.
     * @return A `Properties` object containing the key-value pairs from the
     *         `ReadableMap`.
     */
    private Properties getCollectionProperties(ReadableMap readableMap) {
        Properties properties = new Properties();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // Each value is read as a string under its own key; an empty map gives empty
            // Properties.
            properties.setProperty(key, readableMap.getString(key));
        }
        return properties;
    }

    @ReactMethod
    public void collectDeviceInfo(ReadableMap collectionProperties, Promise promise) {
        try {
            class CollectionTask extends AsyncTask<Properties, Integer, String> {
                private String collectInfo(Properties collectionProperties) {
                    Log.i(TAG, "Starting background task");
                    RsaCollector collector = RsaCollector.create(reactContext.getCurrentActivity());
                    Log.i(TAG, "Starting RSA AA collection with the following properties: "
                            + collectionProperties.toString());
                    collector.setProperties(collectionProperties);
                    String deviceInfo = collector.getDeviceInfo();
                    Log.i(TAG, "Finished collection");
                    // Closed before the null check, so the collector is released on the null path
                    // as well.
                    collector.close();
                    if (deviceInfo == null) {
                        Log.e(TAG, "Collection error");
                        // Turning a null result into an exception routes it to the catch in
                        // doInBackground, which rejects the promise.
                        throw new RuntimeException("RSA AA collection returned null device info");
                    } else {
                        Log.i(TAG, "Collected info" + deviceInfo);
                        return deviceInfo;
                    }
                }

                @Override
                protected String doInBackground(Properties... params) {
                    String deviceInfo = null;
                    try {
                        deviceInfo = collectInfo(params[0]);
                        WritableMap params2 = Arguments.createMap();
                        params2.putString("deviceInfo", deviceInfo);
                        // The promise is settled from the background thread itself. onPostExecute
                        // is not overridden, so the returned string serves only as the task's
                        // result.
                        promise.resolve(params2);
                    } catch (Exception e) {
                        Log.e(TAG, e.toString());
                        promise.reject("error", e);
                    }
                    return deviceInfo;
                }
            }
            // doInBackground reads only the first varargs element. The outer catch covers failures
            // while converting the map or starting the task, and it rejects on the calling thread.
            new CollectionTask().execute(getCollectionProperties(collectionProperties));
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            promise.reject("error", e);
        }
    }

    @Override
    public String getName() {
        // Name under which JavaScript finds this module in NativeModules.
        return "RSAAACollectionModule";
    }
}
