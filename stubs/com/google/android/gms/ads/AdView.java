// Stand-in for the ad library's banner view, which no registry here serves. It shows no ad:
// it is an empty View that a layout can hold, and loadAd accepts a request and does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
