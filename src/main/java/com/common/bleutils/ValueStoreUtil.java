/*
 * Gives one shared access point for app-wide values. putValue, getValue and deleteValue go through
 * the Hawk key-value store, while a separate HashMap holds values only for the life of the
 * process. The string constants are the keys callers pass in, and getInstance creates the single
 * instance on first use.
 */
package com.common.bleutils;

import com.orhanobut.hawk.Hawk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class ValueStoreUtil {
    public static final String KEY_TOKEN = "token";
    public static final String KEY_BLUETOOTH = "connectedBluetooth";
    public static final String KEY_ACTIVATION_INFO = "activationInfo";
    public static final String KEY_AUTO_RECEIVE_ORDER = "autoReceiveOrder";
    public static final String KEY_IGNORE_PRINT_SETTING = "ignorePrintSetting";
    public static final String KEY_IGNORE_VOLUME = "ignoreVolume";
    public static final String KEY_NET_CONNECT_STATE = "networkConnectState";
    public static final String KEY_REPORT_LOCATION = "reportLocation";
    public static final String KEY_AUTO_RECEIVE_ORDER_THIRD = "autoReceiveOrderThird";
    public static final String KEY_SHOP_NAME = "shopName";
    public static final String KEY_SHOP_LOGO = "shopLogo";
    public static final String KEY_SEARCH_HISTORY = "searchHistory";
    public static final String KEY_PRINT_COUNT = "printCount";
    public static final String KEY_AUTO_PRINT = "autoPrint";
    public static final String KEY_USER_ACCOUNT = "userAccount";
    public static final String KEY_TANG_SHI_INSTRUCTION_LINK = "tangShiInstructionLink";
    public static final String KEY_MARK = "mark";

    private static ValueStoreUtil instance;
    /**
     * Holds memory-only values that are not written through Hawk, so they are gone when the
     * process ends and getValue cannot see them.
     */
    private final HashMap<String, Object> memoryStore;

    private ValueStoreUtil() {
        memoryStore = new HashMap<>();
    }

    public static ValueStoreUtil getInstance() {
        if (instance == null) {
            instance = new ValueStoreUtil();
        }
        return instance;
    }

    public <T> void putValue(@KeyLimit String key, T t) {
        Hawk.put(key, t);
    }

    public <T> T getValue(@KeyLimit String key) {
        // The result is cast to whatever type the caller assigns it to, so a mismatch with the
        // stored type fails at the call site with a ClassCastException.
        return Hawk.get(key);
    }

    public boolean deleteValue(String key) {
        return Hawk.delete(key);
    }

    public <T> void putValueInMemory(String key, T values) {
        memoryStore.put(key, values);
    }

    public <T> T getValueInMemory(String key) {
        // This is an unchecked cast. It returns null for an unknown key, and a wrong target type
        // fails only where the caller uses the value.
        return (T) memoryStore.get(key);
    }

    /**
     * The annotation is kept only in source, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface KeyLimit {
    }

}
