/*
 * Creates and initializes an OaidSdkClient once, on the first call with a non-null context, and
 * keeps whether init returned 1. Each call then returns the client's OAID only while both that
 * flag and isSupported hold, and null otherwise.
 */
package unnamed;

import android.content.Context;

public class OaidManager implements OaidProvider {

  public boolean init = false;
  public boolean isSupport = false;
  public OaidSdkClient oaidSdkClient;

  @Override
  public String getOaid(Context context) {
    if(context == null) {
      return null;
    } else {
      if(!init) {
        oaidSdkClient = new OaidSdkClient();
        isSupport = oaidSdkClient.init(context, null) == 1;
        init = true;
      }

      DebugLog.log("getOAID", "isSupported", isSupport);
      return isSupport && oaidSdkClient.isSupported() ? oaidSdkClient.getOaid() : null;
    }
  }
}
