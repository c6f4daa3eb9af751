// Stand-in for the ad library's request, which no registry here serves. It carries nothing:
// the Builder only makes one for AdView.loadAd.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
