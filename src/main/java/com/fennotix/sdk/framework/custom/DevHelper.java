/*
 * Supplies a lasting MAC-style and IMEI-style device identifier for the SDK. Each value is
 * resolved through a fallback chain: the value stored by SDKData, then an encrypted file in a
 * hidden folder on external storage, then a live query, then a generated UniqueId. The chosen
 * value is written back to both SDKData and the file on every call. This keeps later calls,
 * including ones after SDKData is cleared, returning the same identifier. A single lazily created
 * instance serves all callers.
 */
package com.fennotix.sdk.framework.custom;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.fennotix.sdk.framework.utils.DeviceUtils;
import com.fennotix.sdk.framework.utils.PhoneUtils;
import com.fennotix.sdk.platform.model.SDKData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class DevHelper {
    /**
     * volatile makes the unlocked null check in getInstance see a fully built instance that
     * another thread created inside create().
     */
    private volatile static DevHelper instance;
    private static final String ENCODE_KEY = "ENCODE_KEY_PLACEHOLDER";
    private static final String KEY_DIR = ".dev_tn";//私有文件夹
    private static final String MAC_FILE_NAME = "_Mac";
    private static final String IMEI_FILE_NAME = "_Imei";

    private DevHelper() {

    }

    /**
     * Checks again under the class lock, so two threads that both saw null in getInstance still
     * end up with the same instance.
     */
    private static DevHelper create() {
        synchronized (DevHelper.class) {
            if (null == instance) {
                instance = new DevHelper();
            }
            return instance;
        }
    }

    public static DevHelper getInstance() {
        return null == instance ? create() : instance;
    }

    /**
     * Example: SDKData is empty, the file is empty, and DeviceUtils returns "02:00:00:00:00:00".
     * That placeholder fails the last check, so a UniqueId value is used and stored in both
     * places.
     */
    public String getMacAddress(Context context) {
        String mac = SDKData.getDevMac(context);

        if (TextUtils.isEmpty(mac)) {
            mac = getLocalData(getDeviceFileName() + MAC_FILE_NAME);
        }

        if (TextUtils.isEmpty(mac)) {
            mac = DeviceUtils.getMacAddress();
        }

        // The check applies to a value from any source, so a placeholder or "null" read from the
        // cache or the file is also replaced.
        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00") || mac.equals("null")) {
            mac = UniqueId.getUniqueID();
        }

        // The write-back happens even when the value came from SDKData, which recreates the file
        // if it was deleted.
        SDKData.setDevMac(context, mac);
        setLocalData(getDeviceFileName() + MAC_FILE_NAME, mac);
        return mac;
    }

    /**
     * Same chain and write-back as getMacAddress. Only an empty value or the text "null" is
     * rejected here, since there is no placeholder check.
     */
    public String getPhoneIMEI(Context context) {
        String imei = SDKData.getDevImei(context);

        if (TextUtils.isEmpty(imei)) {
            imei = getLocalData(getDeviceFileName() + IMEI_FILE_NAME);
        }

        if (TextUtils.isEmpty(imei)) {
            imei = PhoneUtils.getIMEI();
        }

        if (TextUtils.isEmpty(imei) || imei.equals("null")) {
            imei = UniqueId.getUniqueID();
        }

        SDKData.setDevImei(context, imei);
        setLocalData(getDeviceFileName() + IMEI_FILE_NAME, imei);
        return imei;
    }

    /**
     * Prefixes the file names with the manufacturer, so a maker string "Maker" gives "Maker_Mac"
     * and "Maker_Imei". An empty maker string gives "Device_Mac" and "Device_Imei".
     */
    private String getDeviceFileName() {
        String device = DeviceUtils.getManufacturer();
        if (TextUtils.isEmpty(device))
            device = "Device";
        return device;
    }

    /**
     * Returns null when external storage is not mounted, or when the file is empty or cannot be
     * read. Otherwise it joins the lines with no separator and decrypts the result with
     * ENCODE_KEY. getFile creates a missing file empty, so a first read gives "" and thus null.
     */
    private String getLocalData(String name) {
        String data = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File f = getFile(name);
            String encodeData = "";
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new FileReader(f));
                String tempString;
                while ((tempString = reader.readLine()) != null) {
                    encodeData += tempString;
                }
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e1) {

                    }
                }
            }

            if (!encodeData.equals("")) {
                return TNSDKUtils.decryptInfo(encodeData, ENCODE_KEY);
            }
        }
        return data;
    }

    /**
     * Replaces the file's contents with the encrypted value rather than appending. An IOException
     * is only logged, which leaves SDKData as the only stored copy. Nothing is written when
     * storage is not mounted.
     */
    private void setLocalData(String name, String data) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                File f = getFile(name);
                FileWriter fileOut = new FileWriter(f.getAbsolutePath(),
                        false);
                fileOut.write(TNSDKUtils.encryptInfo(data, ENCODE_KEY));
                fileOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the file when it is absent. For an empty name or any error it returns File(""), and
     * reading that then fails inside getLocalData's catch, giving null.
     */
    private File getFile(String name) {
        File f = null;
        if (!TextUtils.isEmpty(name)) {
            try {
                String dir = getDeviceDir();
                String sdFile = dir + name;
                f = new File(sdFile);
                if (!f.exists()) {
                    f.createNewFile();
                }
            } catch (Exception e) {
                e.printStackTrace();
                f = new File("");
            }
        } else {
            f = new File("");
        }
        return f;
    }

    /**
     * The returned path ends with a separator, so callers append the file name directly. The
     * ".dev_tn" folder is created here if absent.
     */
    private String getDeviceDir() {

        File f = new File(getSDPath() + File.separator + KEY_DIR);
        if (!f.exists()) {
            f.mkdir();
        }
        return getSDPath() + File.separator + KEY_DIR + File.separator;
    }

    /**
     * Returns the absolute path of the external storage root. Errors from creating the directory
     * are only logged.
     */
    private String getSDPath() {

        File sdDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator);
        try {
            if (!sdDir.exists() || sdDir.isDirectory()) {
                sdDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdDir.getAbsolutePath();
    }
}
