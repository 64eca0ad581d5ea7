// Stand-in for Google Play services' App Indexing Action, which the registries here do not serve:
// a value that equals any action built from the same type, name and URLs. See README.md.
package com.google.android.gms.appindexing;

import android.net.Uri;

import java.util.Arrays;

public final class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final Object[] fields;

    private Action(Object... fields) {
        this.fields = fields;
    }

    public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
        return new Action(type, name, webUrl, appUri);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Action && Arrays.equals(fields, ((Action) o).fields);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fields);
    }
}
