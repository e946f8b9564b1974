/*
 * Tests an it holding one image asset and one text asset: its name list puts images before texts,
 * each typed lookup returns null for a name of the other type, and clicks or impressions made
 * before a handler is set are logged under the Ads tag instead of reaching it.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeTemplateAdTest {
    private final iq logo = new iq();
    /**
     * Records handler calls in the order they arrive, as click plus asset name or as impression.
     */
    private final List<String> handled = new ArrayList<>();

    private it ad() {
        SimpleArrayMap<String, iq> images = new SimpleArrayMap<>();
        images.put("logo", logo);
        SimpleArrayMap<String, String> texts = new SimpleArrayMap<>();
        texts.put("headline", "Learn Japanese");
        return new it("10104090", images, texts, new io());
    }

    private final iw handler = new iw() {
        @Override
        public void a(View view, String assetName, Bundle clickInfo, Bundle viewInfo, Bundle extras) {
            handled.add("click " + assetName);
        }

        @Override
        public void a(View view, Bundle extras) {
            handled.add("impression");
        }
    };

    @Test
    public void listsAndLooksUpItsAssets() {
        it ad = ad();
        // Images come first in the list, so logo precedes headline.
        assertEquals(Arrays.asList("logo", "headline"), ad.a());
        assertSame(logo, ad.b("logo"));
        assertEquals("Learn Japanese", ad.a("headline"));
        assertNull(ad.b("headline"));
        assertNull(ad.a("logo"));
    }

    @Test
    public void clicksAndImpressionsReachTheHandlerOnlyOnceSet() {
        it ad = ad();
        ad.c("headline");
        ad.b();
        // Two entries, one per call, and handled stays empty because no handler was set yet.
        assertEquals(2, ShadowLog.getLogsForTag("Ads").size());
        ad.a(handler);
        ad.c("headline");
        ad.b();
        assertEquals(Arrays.asList("click headline", "impression"), handled);
    }
}
