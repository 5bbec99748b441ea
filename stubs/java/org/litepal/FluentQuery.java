// Stand-in for LitePal's FluentQuery (org.litepal.guolindev:core, not served): what
// LitePal.where(...) returns; only find(Class) is offered. See LitePal.java for how far it goes.
package org.litepal;

import java.util.List;

public class FluentQuery {

    private final String selection;
    private final String[] args;

    FluentQuery(String selection, String[] args) {
        this.selection = selection;
        this.args = args;
    }

    /** The rows of the model's table that match the where-clause, as model objects. */
    public <T> List<T> find(Class<T> modelClass) {
        return LitePal.query(modelClass, selection, args);
    }
}
