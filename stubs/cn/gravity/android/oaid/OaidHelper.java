/*
 * Stand-in for the OAID helper (outside code): the device's ad identifier, one identifier that
 * stays the same for the whole run.
 */
package cn.gravity.android.oaid;

import android.content.Context;

import java.util.UUID;

public class OaidHelper {

    private static final String OAID = UUID.randomUUID().toString();

    public static String getOpenAdIdentifier(Context context) {
        return OAID;
    }
}
