// Stand-in for the mobile ads SDK (not served by any registry here): the settings of later requests,
// which the stand-in's blank ads do not depend on.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;

    public static class Builder {
        /**
         * The tag is ignored here, unlike in the SDK.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
