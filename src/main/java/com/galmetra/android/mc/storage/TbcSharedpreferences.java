/*
 * Reads one string from the shared utilcode preferences in TbcSPUtils and falls back to defValue
 * when the key is absent.
 */
package com.galmetra.android.mc.storage;

import com.galmetra.lib.base.utils.TbcSPUtils;

public class TbcSharedpreferences {

    public static String get(String key, String defValue) {
        return TbcSPUtils.SP.getString(key, defValue);
    }
}
