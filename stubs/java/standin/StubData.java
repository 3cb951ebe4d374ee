// Stand-in support: the folder that the stand-ins of stubs/ read their data from (-Dstub.data=<dir>,
// default the example data shipped in stubs/data).
package standin;

import java.io.File;

public class StubData {
    public static File dir() {
        return new File(System.getProperty("stub.data", "stubs/data"));
    }

    public static File file(String name) {
        return new File(dir(), name);
    }
}
