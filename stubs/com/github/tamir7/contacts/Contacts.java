// Stand-in for the tamir7 contacts library (not served): BlockNumber calls initialize only.
package com.github.tamir7.contacts;

import android.content.Context;

public final class Contacts {

    public static void initialize(Context context) {
    }
}
