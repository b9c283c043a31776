// Stand-in for android-priority-jobqueue's Configuration: only the members this app calls; the settings a JobManager is built with (none to choose here).
package com.birbit.android.jobqueue.config;

import android.content.Context;

public class Configuration {

    private Configuration() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
