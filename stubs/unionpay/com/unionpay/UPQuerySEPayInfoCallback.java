// Stand-in for UPQuerySEPayInfoCallback of the UnionPay SDK (com.unionpay): the answer about the phone's own pay
// service (SE pay).
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int seAppStatus, Bundle seAppDataBundle);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
