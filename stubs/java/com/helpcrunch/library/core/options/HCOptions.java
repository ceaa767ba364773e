// Stand-in for the HelpCrunch chat SDK (not served): options for its chat screen.
package com.helpcrunch.library.core.options;

public class HCOptions {
    public static HCOptions createDefault() {
        return new HCOptions();
    }
}
