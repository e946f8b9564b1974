// Stand-in for the handler a native ad hands its clicks and impressions to once it is set.
package com.google.android.gms.b;

import android.os.Bundle;
import android.view.View;

public interface iw {
    /** A click on the named asset. */
    void a(View view, String assetName, Bundle clickInfo, Bundle viewInfo, Bundle extras);

    /** An impression. */
    void a(View view, Bundle extras);

    /** An ad that takes a handler. */
    interface a_2 {
        void a(iw handler);
    }
}
