// Stand-in for AcpListener of Acp (com.mylhyl:acp): the answer to a permission request.
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
