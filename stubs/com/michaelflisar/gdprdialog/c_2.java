// Stand-in for the consent dialog library's consent state (gdprdialog), because the app calls it
// under obfuscated names that no served package has: the user's choice on the form.
package com.michaelflisar.gdprdialog;

public class c_2 {

    private final boolean agreed;

    public c_2(boolean agreed) {
        this.agreed = agreed;
    }

    @Override
    public String toString() {
        return agreed ? "personalized ads" : "non-personalized ads";
    }
}
