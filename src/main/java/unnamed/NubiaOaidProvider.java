/*
 * Reads an OAID from a content provider at a fixed URI, taking the device_ids_grndid column of the
 * first row; it returns null for a null context, a null cursor or no rows.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class NubiaOaidProvider implements OaidProvider {
    @Override
    public String getOaid(Context context) {
        if (context == null) {
            return null;
        }

        String oaid = null;
        String uriStr = "content://cn.nubia.provider.deviceid.dataid/oaid";
        Uri uri = Uri.parse(uriStr);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                oaid = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
            }
            cursor.close();
        }

        return oaid;
    }
}
