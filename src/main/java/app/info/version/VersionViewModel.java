package app.info.version;

import b.o.o;
import b.o.v;

public class VersionViewModel extends v {

    public o<String> text;

    /**
     * The version label is a literal string, not read from the package.
     */
    public VersionViewModel() {
        text = new o<>();
        text.h("Version: 1.1");
    }

}
