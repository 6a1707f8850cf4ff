// Stand-in for the consent dialog library's form data (gdprdialog), because the app calls it
// under obfuscated names that no served package has: the ad vendors the consent form names.
package com.michaelflisar.gdprdialog.a;

public class a_2 {

    private final String[] vendors;

    public a_2(String... vendors) {
        this.vendors = vendors;
    }

    public String[] a() {
        return vendors;
    }
}
