package com.aspose.email;

/** The parameters of a content line; a parameter set again replaces the one of the same name. */
class ParameterList extends Context {
    public ParameterList() {
    }

    /** Adds the parameter, replacing a parameter of the same name. */
    public final void set(HeaderParameter parameter) {
        // Replacing keeps at most one parameter of each name.
        addOrReplace(parameter);
    }
}
